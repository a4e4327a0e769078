/*
 * Binds the four views of a picture-book grid cell to the fields of
 * MainPageModuleBookGvAdapter.ViewHolder. Utils.findRequiredViewAsType throws when a view is
 * missing or has the wrong type, so a layout without one of these ids fails at bind time. unbind
 * nulls the fields and the stored target, and a second call throws IllegalStateException.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

public class MainPageModuleBookGvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainPageModuleBookGvAdapter.ViewHolder target;

  public MainPageModuleBookGvAdapter$ViewHolder_ViewBinding(MainPageModuleBookGvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view cannot be found.
    target.drawBookLayoutPicbookItemImg = Utils.findRequiredViewAsType(source, R.id.draw_book_layout_picbook_item_img, "field 'drawBookLayoutPicbookItemImg'", RoundImageView.class);
    target.drawBookLayoutPicbookItemInstructionTv = Utils.findRequiredViewAsType(source, R.id.draw_book_layout_picbook_item_instruction_tv, "field 'drawBookLayoutPicbookItemInstructionTv'", TextView.class);
    target.drawBookLayoutPicbookItemTitleTv = Utils.findRequiredViewAsType(source, R.id.draw_book_layout_picbook_item_title_tv, "field 'drawBookLayoutPicbookItemTitleTv'", TextView.class);
    target.drawBookLayoutPicbookItemTypeTv = Utils.findRequiredViewAsType(source, R.id.draw_book_layout_picbook_item_type_tv, "field 'drawBookLayoutPicbookItemTypeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MainPageModuleBookGvAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran; calling it again is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.drawBookLayoutPicbookItemImg = null;
    target.drawBookLayoutPicbookItemInstructionTv = null;
    target.drawBookLayoutPicbookItemTitleTv = null;
    target.drawBookLayoutPicbookItemTypeTv = null;
  }
}
