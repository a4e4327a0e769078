/*
 * Binds product rows showing a name and a price with the ¥ sign in front, for example price "25"
 * shows as "¥25". The edit icon appears only when canedit is 1, and tapping it sends the row
 * position, product id, name and price to the OnClick callback set through setOnClick.
 */
package com.belnerel.dingdong.module_workspace.my_training.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AddProjectData;
import com.belnerel.dingdong.module_workspace.R;

/**
 * 添加项目价格的
 */
public class AddProjectAndPriceAdapter extends BaseQuickAdapter<AddProjectData.ProjectData.ListBean, BaseViewHolder> {
    public OnClick onClick;

    public AddProjectAndPriceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddProjectData.ProjectData.ListBean item) {
        helper.setText(R.id.tv_name, item.getProductname());
        helper.setText(R.id.tv_price, "¥" + item.getProductprice());
        final ImageView change = helper.getView(R.id.iv_change);
        // Any canedit value other than 1 hides the icon with GONE, so the row offers no edit
        // action.
        if (item.getCanedit() == 1)
            change.setVisibility(View.VISIBLE);
        else
            change.setVisibility(View.GONE);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw price string from the item, without the ¥ sign shown in the row,
                // and reads the position at tap time.
                onClick.edit(helper.getLayoutPosition(), item.getProductid(), item.getProductname(), item.getProductprice());
            }
        });
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void edit(int position, String id, String name, String price);
    }
}
