/*
 * Binds MorePointsActivity's annotated fields to views under a given root and forwards two clicks
 * to its onClick. The constructor looks up each field by id, then wraps the detail area and the
 * refresh button in debouncing listeners and keeps both views. unbind reverses every step: it
 * forgets the target, nulls its fields and removes the two listeners. It can run only once per
 * binding.
 */
package com.belnerel.dingdong.clients.activity.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.view.FloatTextProgressBar;
import com.belnerel.dingdong.module_common.view.scroll.NoScrollListView;

/**
 * Assigns the views annotated in MorePointsActivity and sends clicks on the detail area and the
 * error page's refresh button to onClick.
 */
public class MorePointsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already released.
     */
    private MorePointsActivity target;

    /**
     * Kept so unbind can remove the listeners attached here.
     */
    private View view_detial_root;
    private View view_btn_refresh;

    public MorePointsActivity_ViewBinding(MorePointsActivity target) {
        // Searches from the decor view, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id. Each lookup throws if the view is absent, and the
     * message names the field or method the view was needed for.
     */
    public MorePointsActivity_ViewBinding(final MorePointsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also casts, so a view with the right id but another class fails
        // here instead of at first use.
        target.morePointsDetialTv = Utils.findRequiredViewAsType(source, R.id.more_points_detial_tv, "field 'morePointsDetialTv'", TextView.class);
        target.morePointsStartImg = Utils.findRequiredViewAsType(source, R.id.more_points_start_img, "field 'morePointsStartImg'", ImageView.class);
        target.morePointsStartTv = Utils.findRequiredViewAsType(source, R.id.more_points_start_tv, "field 'morePointsStartTv'", TextView.class);
        target.morePointsEndImg = Utils.findRequiredViewAsType(source, R.id.more_points_end_img, "field 'morePointsEndImg'", ImageView.class);
        target.morePointsEndTv = Utils.findRequiredViewAsType(source, R.id.more_points_end_tv, "field 'morePointsEndTv'", TextView.class);
        target.morePointsCurrentLevelTv = Utils.findRequiredViewAsType(source, R.id.more_points_current_level_tv, "field 'morePointsCurrentLevelTv'", TextView.class);
        target.morePointsProgressbar = Utils.findRequiredViewAsType(source, R.id.more_points_progressbar, "field 'morePointsProgressbar'", FloatTextProgressBar.class);
        target.morePointsMenuListview = Utils.findRequiredViewAsType(source, R.id.more_points_menu_listview, "field 'morePointsMenuListview'", NoScrollListView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        // The two click sources have no fields; both go to the one onClick, which tells them apart
        // by id.
        view = Utils.findRequiredView(source, R.id.more_points_detial_root, "method 'onClick'");
        view_detial_root = view;
        // DebouncingOnClickListener ignores clicks until a posted runnable re-enables it, so a
        // rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
        view_btn_refresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MorePointsActivity target = this.target;
        // Unbinding is one-shot; calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.morePointsDetialTv = null;
        target.morePointsStartImg = null;
        target.morePointsStartTv = null;
        target.morePointsEndImg = null;
        target.morePointsEndTv = null;
        target.morePointsCurrentLevelTv = null;
        target.morePointsProgressbar = null;
        target.morePointsMenuListview = null;
        target.toolbar = null;
        target.loadingLayout = null;
        target.errorLayout = null;
        target.appBarLayout = null;

        // Each listener holds the target, so it is removed from its view before the view reference
        // is dropped.
        view_detial_root.setOnClickListener(null);
        view_detial_root = null;
        view_btn_refresh.setOnClickListener(null);
        view_btn_refresh = null;
    }
}
