/*
 * Binds the five view fields of a message-category row holder to the views in its layout, and
 * releases them again through butterknife's Unbinder. The constructor fills the holder's fields
 * from the source view. unbind nulls those same fields, so it must come after construction and may
 * be called only once.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class MessageCategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private MessageCategoryListAdapter.ViewHolder target;

    public MessageCategoryListAdapter$ViewHolder_ViewBinding(MessageCategoryListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent from the source view or the view has a different
        // type, and the message names the quoted field.
        target.messageCategoryListItemImgIv = Utils.findRequiredViewAsType(source, R.id.message_category_list_item_img_iv, "field 'messageCategoryListItemImgIv'", ImageView.class);
        target.messageCategoryListItemPointTv = Utils.findRequiredViewAsType(source, R.id.message_category_list_item_point_tv, "field 'messageCategoryListItemPointTv'", TextView.class);
        target.messageCategoryListItemTitleTv = Utils.findRequiredViewAsType(source, R.id.message_category_list_item_title_tv, "field 'messageCategoryListItemTitleTv'", TextView.class);
        target.messageCategoryListItemContentTv = Utils.findRequiredViewAsType(source, R.id.message_category_list_item_content_tv, "field 'messageCategoryListItemContentTv'", TextView.class);
        target.messageCategoryListItemTimeTv = Utils.findRequiredViewAsType(source, R.id.message_category_list_item_time_tv, "field 'messageCategoryListItemTimeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageCategoryListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageCategoryListItemImgIv = null;
        target.messageCategoryListItemPointTv = null;
        target.messageCategoryListItemTitleTv = null;
        target.messageCategoryListItemContentTv = null;
        target.messageCategoryListItemTimeTv = null;
    }
}
