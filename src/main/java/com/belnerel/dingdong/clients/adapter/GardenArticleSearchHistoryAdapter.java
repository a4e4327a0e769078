/*
 * Lists article search history entries, each with its keyword and a remove button. A tap on remove
 * reports the row's current adapter position to an optional onRemoveBtnClickListener. The adapter
 * itself removes nothing; that is left to the listener.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;

import com.melnotro.lib.utils.AsStrUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SearchHistoryBean;

/**
 * 文章搜索历史列表适配器
 */

public class GardenArticleSearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> {
    /**
     * Set after construction through setListener. While it is null, remove taps are ignored.
     */
    private onRemoveBtnClickListener listener;

    public void setListener(onRemoveBtnClickListener listener) {
        this.listener = listener;
    }

    public GardenArticleSearchHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SearchHistoryBean item) {
        String searchContent = item.getKeyword();
        if (!AsStrUtils.isEmpty(searchContent)) {
            helper.setText(R.id.garden_article_search_history_list_item_text, searchContent);
        }
        // getAdapterPosition is read when the tap happens, not at bind time, so it reflects rows
        // removed earlier. It can be RecyclerView.NO_POSITION while the row itself is being
        // removed.
        helper.getView(R.id.garden_article_search_history_list_item_remove_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onRemoveBtnClick(helper.getAdapterPosition());
            }
        });
    }


    public interface onRemoveBtnClickListener{
        void onRemoveBtnClick(int position);
    }

}
