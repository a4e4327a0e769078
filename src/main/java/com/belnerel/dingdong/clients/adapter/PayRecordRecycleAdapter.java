/*
 * Binds one payment record row with the order title, time, product, formatted price and status
 * text. The price goes through the price_format string resource. An icon view is looked up but
 * nothing is loaded into it.
 */
package com.belnerel.dingdong.clients.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetOrderListBean;

public class PayRecordRecycleAdapter extends BaseQuickAdapter<GetOrderListBean.OrderlistBean, BaseViewHolder> {
    public PayRecordRecycleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GetOrderListBean.OrderlistBean item) {
        helper.setText(R.id.pay_record_item_name_tv,item.getTitle());
        helper.setText(R.id.pay_record_item_time_tv,item.getTime());
        helper.setText(R.id.pay_record_item_product_tv,item.getPayfor());
        // price_format must take the value returned by getPrice; otherwise String.format throws at
        // bind time.
        helper.setText(R.id.pay_record_item_price_tv,String.format(mContext.getString(R.string.price_format),item.getPrice()));
        helper.setText(R.id.pay_record_item_status_tv,item.getStatustext());
        ImageView icon=helper.getView(R.id.pay_record_item_icon_iv);
    }
}
