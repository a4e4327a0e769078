/*
 * Drives a list of competitor product entries in which each row holds a company, a product, its
 * price and a service count. Rows flagged as new can be edited: their submit button and picker
 * icons show, the count field is enabled, and taps on the company, product or price areas ask the
 * OnClick callback to pick a value for that position. Submitting checks that all four values are
 * filled and then passes the product id and count to the callback. Deleting a new row removes it
 * from the adapter at once, while deleting an already submitted row first asks for confirmation
 * and leaves the removal to the callback.
 */
package com.belnerel.dingdong.module_workspace.my_training.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AddCompetingData;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;
import com.belnerel.dingdong.module_workspace.R;

/**
 * 添加竞品信息的
 */
public class AddCompetingInformationAdapter extends BaseQuickAdapter<AddCompetingData.DataBean.ListBean, BaseViewHolder> {
    /**
     * Receives every row action, so setOnClick has to be called before any row is tapped, because
     * each listener calls it directly.
     */
    public OnClick onClick;

    public AddCompetingInformationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddCompetingData.DataBean.ListBean item) {
        final TextView tv_company = helper.getView(R.id.tv_company);
        final TextView tv_goods = helper.getView(R.id.tv_goods);
        final TextView tv_price = helper.getView(R.id.tv_price);
        final ImageView iv_company = helper.getView(R.id.iv_company);
        final ImageView iv_goods = helper.getView(R.id.iv_goods);
        final ImageView iv_price = helper.getView(R.id.iv_price);
        final EditText et_num = helper.getView(R.id.et_num);

        tv_company.setText(item.getCompanyname());
        tv_goods.setText(item.getProductname());
        // A blank price is written as it is, and only a non-empty one gets the 元 suffix; for
        // example "30" shows as "30元". An empty price therefore leaves the text view blank, which
        // is what lets the price check in the submit handler catch it.
        if (TextUtils.isEmpty(item.getProductprice()))
            tv_price.setText(item.getProductprice());
        else
            tv_price.setText(item.getProductprice() + "元");
        et_num.setText(item.getServicetimes());
        Button btn_input = helper.getView(R.id.btn_input);
        // Every view is set in both branches because rows are reused, so a submitted row never
        // keeps the editable state of a new row shown earlier in the same view.
        if (item.isThisNew()) {
            btn_input.setVisibility(View.VISIBLE);
            iv_company.setVisibility(View.VISIBLE);
            iv_goods.setVisibility(View.VISIBLE);
            iv_price.setVisibility(View.VISIBLE);
            et_num.setEnabled(true);
        } else {
            btn_input.setVisibility(View.GONE);
            iv_company.setVisibility(View.GONE);
            iv_goods.setVisibility(View.GONE);
            iv_price.setVisibility(View.GONE);
            et_num.setEnabled(false);
        }

        btn_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks read the text on screen, not the item, and stop at the first blank
                // field in the order company, product, price, count, showing a toast for that
                // field.
                if (TextUtils.isEmpty(tv_company.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请先选择公司名称");
                    return;
                }
                if (TextUtils.isEmpty(tv_goods.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请先选择公司科目");
                    return;
                }
                if (TextUtils.isEmpty(tv_price.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请先选择公司科目价格");
                    return;
                }
                if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请先选择公司服务次数");
                    return;
                }
                // The product id comes from the bound item, while the count is the trimmed text
                // typed into the field.
                onClick.inputItem(helper.getLayoutPosition(), item.getProductid(), et_num.getText().toString().trim());
            }
        });
        helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new row has not been submitted, so it is removed from the adapter directly
                // with no prompt.
                if (item.isThisNew()) {
                    remove(helper.getLayoutPosition());
                } else {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                    confirmDialog.setMessageStr("此条竞品信息已提交，您确认要删除吗？");
                    confirmDialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming hands the position, the product id and the stored service
                            // count to the callback; removing the row from the list is left to the
                            // callback.
                            onClick.deleteItem(helper.getLayoutPosition(), item.getProductid(), item.getServicetimes());
                        }

                        @Override
                        public void onCancel() {
                            // Cancel only closes the dialog and changes no data.
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                }
            }
        });
        helper.getView(R.id.ll_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on submitted rows are ignored, so only a new row can change its company.
                if (item.isThisNew())
                    onClick.getCompanyStr(helper.getLayoutPosition());
            }
        });
        helper.getView(R.id.ll_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isThisNew()) {
                    // A product can only be picked once a company is shown, since the callback is
                    // given the row's company id.
                    if (TextUtils.isEmpty(tv_company.getText().toString().trim())) {
                        ToastUtil.showToast(mContext, "请先选择公司");
                        return;
                    }
                    onClick.getProjextStr(helper.getLayoutPosition(), item.getCompanyid());
                }
            }
        });
        helper.getView(R.id.ll_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard as the product area: ignored on submitted rows and refused with a
                // toast until a company is shown.
                if (item.isThisNew()) {
                    if (TextUtils.isEmpty(tv_company.getText().toString().trim())) {
                        ToastUtil.showToast(mContext, "请先选择公司");
                        return;
                    }
                    //改变价格的接口跟公司科目是一样的
                    onClick.getProjextStr(helper.getLayoutPosition(), item.getCompanyid());
                }
            }
        });
    }

    //------------------------内部抽象回调接口---------------------------
    public interface OnClick {
        /**
         * Called after the user confirms deleting a submitted row; position is the row's layout
         * position at that moment.
         */
        void deleteItem(int position, String goodsId, String serviceNum);

        /**
         * Called only once all four fields are non-empty; serviceNum is the trimmed count text.
         */
        void inputItem(int position, String goodsId, String serviceNum);

        /**
         * Asks for a company to be chosen for the row at this position.
         */
        void getCompanyStr(int position);

        /**
         * Used for both the product and the price areas, with the company id of the row at this
         * position.
         */
        void getProjextStr(int position, String companyId);
    }

    /**
     * Replaces the current receiver; the adapter holds one callback for all rows.
     */
    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }
}
