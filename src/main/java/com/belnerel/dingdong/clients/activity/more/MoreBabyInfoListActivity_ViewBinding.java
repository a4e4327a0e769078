/*
 * Wires a MoreBabyInfoListActivity to its layout by finding the toolbar, the app bar and the list
 * view by id and writing them into the activity's fields. unbind nulls those fields once, and a
 * second call throws IllegalStateException.
 */
package com.belnerel.dingdong.clients.activity.more;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;

public class MoreBabyInfoListActivity_ViewBinding implements Unbinder {
    private MoreBabyInfoListActivity target;

    public MoreBabyInfoListActivity_ViewBinding(MoreBabyInfoListActivity target) {
        // Searches the window's decor view, so setContentView must come first.
        this(target, target.getWindow().getDecorView());
    }

    public MoreBabyInfoListActivity_ViewBinding(MoreBabyInfoListActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.moreBabyInfoListLv = Utils.findRequiredViewAsType(source, R.id.more_baby_info_list_lv, "field 'moreBabyInfoListLv'", ListView.class);
    }

    @Override
    public void unbind() {
        MoreBabyInfoListActivity target = this.target;
        // The target is cleared before the fields so a repeated call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBarLayout = null;
        target.moreBabyInfoListLv = null;
    }
}
