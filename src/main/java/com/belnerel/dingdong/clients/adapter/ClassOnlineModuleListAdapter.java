/*
 * Binds each module of the online class main page. A row shows the module name in bold, a "see
 * all" link that appears only when the module has an action URL, and a nested vertical list of the
 * module's videos. Every bind builds a new ClassOnlineModuleRecycleAdapter for the inner
 * RecyclerView and hands it the module's video list. Tapping a video passes that video's action
 * URL to UrlUtil.handelUrl, and tapping the link passes the module's action URL.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetOnlineClassMainPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.VideolistBean;
import com.belnerel.dingdong.module_common.utils.LogUtil;

public class ClassOnlineModuleListAdapter extends BaseQuickAdapter<GetOnlineClassMainPageBean.ModuleList, BaseViewHolder> {

    private Context mContext;
    public ClassOnlineModuleListAdapter( int layoutResId,Context context) {
        super( layoutResId);
        mContext=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, GetOnlineClassMainPageBean.ModuleList item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        helper.setText(R.id.tv_title,item.getModulename());
        // Fake bold thickens the strokes on the paint, so the title looks bold whatever typeface
        // the layout gives it.
        tvTitle.getPaint().setFakeBoldText(true);
        // Visibility is set in both branches because rows are recycled. A link hidden for an
        // earlier module would otherwise stay hidden.
        if (TextUtils.isEmpty(item.getActionurl())){
            helper.getView(R.id.tv_all).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_all).setVisibility(View.VISIBLE);
        }
        RecyclerView recyclerView = helper.getView(R.id.recycleView);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh inner adapter on each bind means a recycled row never keeps items or listeners
        // from the module it showed before.
        ClassOnlineModuleRecycleAdapter classOnlineModuleRecycleAdapter = new ClassOnlineModuleRecycleAdapter(R.layout.class_online_module_item, mContext);
        recyclerView.setAdapter(classOnlineModuleRecycleAdapter);
        classOnlineModuleRecycleAdapter.setNewData(item.getVideolist());
        classOnlineModuleRecycleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the inner adapter's data, which is the video list set just
                // above.
                VideolistBean videolistBean = (VideolistBean) adapter.getData().get(position);
                UrlUtil.handelUrl(mContext,videolistBean.getActionurl(),true);
            }
        });

        // The listener is replaced on every bind, so item is always the module this row currently
        // shows.
        helper.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("hththt","actionurl-->"+item.getActionurl());
                UrlUtil.handelUrl(mContext,item.getActionurl(),true);
            }
        });

    }


}
