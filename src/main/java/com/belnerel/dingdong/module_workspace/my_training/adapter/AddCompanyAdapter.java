/*
 * Binds each company row: convert writes the company name and shows the edit icon only when the
 * row's canedit flag is 1. A tap on that icon sends the row's layout position, company id and name
 * to the OnClick callback set through setOnClick.
 */
package com.belnerel.dingdong.module_workspace.my_training.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.CompanyListData;
import com.belnerel.dingdong.module_workspace.R;

/**
 * 添加公司的
 */
public class AddCompanyAdapter extends BaseQuickAdapter<CompanyListData.CompanyBean.ListBean, BaseViewHolder> {
    public OnClick onClick;

    public AddCompanyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CompanyListData.CompanyBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getCompanyname());
        final ImageView change = helper.getView(R.id.iv_change);
        // Any canedit value other than 1, such as 0, hides the icon with GONE, so it takes no
        // space in the row.
        if (item.getCanedit() == 1)
            change.setVisibility(View.VISIBLE);
        else
            change.setVisibility(View.GONE);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than when the row is bound, so
                // it matches the row's current place in the layout.
                onClick.edit(helper.getLayoutPosition(), item.getCompanyid(), item.getCompanyname());
            }
        });
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void edit(int position, String companyId, String companyName);
    }
}
