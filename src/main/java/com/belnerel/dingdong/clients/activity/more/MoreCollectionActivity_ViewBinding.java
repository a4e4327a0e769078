/*
 * Fills the four @BindView fields of a MoreCollectionActivity and clears them on unbind. Each view
 * is found by id under a root view and cast to its field type, and the one-argument constructor
 * uses the window's decor view as that root. Unbinding twice throws.
 */
package com.belnerel.dingdong.clients.activity.more;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreCollectionActivity_ViewBinding implements Unbinder {
    private MoreCollectionActivity target;


    public MoreCollectionActivity_ViewBinding(MoreCollectionActivity target) {
        // Delegates to the two-argument constructor, with the decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public MoreCollectionActivity_ViewBinding(MoreCollectionActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes the lookup fail; the quoted field name
        // identifies which binding failed.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.moreCollectionListview = Utils.findRequiredViewAsType(source, R.id.more_collection_listview, "field 'moreCollectionListview'", ListView.class);
        target.moreCollectionSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.more_collection_smartrefreshlayout, "field 'moreCollectionSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MoreCollectionActivity target = this.target;
        // The target is cleared first, so any later unbind call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBarLayout = null;
        target.moreCollectionListview = null;
        target.moreCollectionSmartRefreshLayout = null;
    }
}
