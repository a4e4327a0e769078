/*
 * Sets the list view and refresh layout fields on a CommunityPostFragment from views found under
 * the given root, and unbind clears them. Each lookup requires a view with that id and type.
 */
package com.belnerel.dingdong.clients.activity.community.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityPostFragment_ViewBinding implements Unbinder {
    private CommunityPostFragment target;

    public CommunityPostFragment_ViewBinding(CommunityPostFragment target, View source) {
        this.target = target;

        target.fragmentCommunityPostListview = Utils.findRequiredViewAsType(source, R.id.fragment_community_post_listview, "field 'fragmentCommunityPostListview'", ListView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_community_post_smartrefreshlayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CommunityPostFragment target = this.target;
        // Unbinding is allowed only once: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentCommunityPostListview = null;
        target.mSmartRefreshLayout = null;
    }
}
