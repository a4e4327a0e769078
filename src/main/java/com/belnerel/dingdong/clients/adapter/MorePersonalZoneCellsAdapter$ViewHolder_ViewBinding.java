/*
 * Binds the single title field of a personal-zone cell holder to its view, and releases it again
 * through butterknife's Unbinder. The constructor must run first; unbind then nulls both the field
 * and the stored holder.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class MorePersonalZoneCellsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MorePersonalZoneCellsAdapter.ViewHolder target;

    public MorePersonalZoneCellsAdapter$ViewHolder_ViewBinding(MorePersonalZoneCellsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.morePersonalZoneCellsTitle = Utils.findRequiredViewAsType(source, R.id.more_personal_zone_cells_title, "field 'morePersonalZoneCellsTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MorePersonalZoneCellsAdapter.ViewHolder target = this.target;
        // A second unbind finds the holder already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.morePersonalZoneCellsTitle = null;
    }
}
