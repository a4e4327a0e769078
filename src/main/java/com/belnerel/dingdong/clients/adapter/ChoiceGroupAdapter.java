/*
 * Lists the entries of a type choice dialog, one row per entry showing its value text.
 */
package com.belnerel.dingdong.clients.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ZeroPlayTypeData;

/**
 * 类型选择弹窗的列表适配器：每行显示一个类型的名称。
 */
public class ChoiceGroupAdapter extends BaseQuickAdapter<ZeroPlayTypeData.ZerolistBean, BaseViewHolder> {

    /**
     * The row layout passed in must contain item_choice_group_tv for convert to fill.
     */
    public ChoiceGroupAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZeroPlayTypeData.ZerolistBean item) {
        helper.setText(R.id.item_choice_group_tv, item.getValue());
    }
}
