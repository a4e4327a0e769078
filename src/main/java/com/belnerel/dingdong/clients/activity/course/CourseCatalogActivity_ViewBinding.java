/*
 * Sets the CourseCatalogActivity toolbar, list view, loading layout and error layout fields from
 * views under a root view. It also connects the refresh button to onViewClicked. unbind clears
 * those fields and removes the click listener, and can run only once.
 */
package com.belnerel.dingdong.clients.activity.course;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class CourseCatalogActivity_ViewBinding implements Unbinder {
    private CourseCatalogActivity target;

    private View view7f0900d1;

    public CourseCatalogActivity_ViewBinding(CourseCatalogActivity target) {
        // When no root is given, it searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CourseCatalogActivity_ViewBinding(final CourseCatalogActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.courseCatalogListview = Utils.findRequiredViewAsType(source, R.id.course_catalog_listview, "field 'courseCatalogListview'", ListView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
        view7f0900d1 = view;
        // The debouncing listener drops repeated taps that come in quick succession, so a rapid
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CourseCatalogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.courseCatalogListview = null;
        target.loadingLayout = null;
        target.errorLayout = null;

        // Removing the listener means the button no longer holds a reference to the activity
        // through the anonymous listener.
        view7f0900d1.setOnClickListener(null);
        view7f0900d1 = null;
    }
}
