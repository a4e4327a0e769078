/*
 * Binds each training record spreadsheet entry to a row showing its file name and its time, with
 * no click handling of its own.
 */
package com.belnerel.dingdong.module_workspace.my_training.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordExcelListBean;
import com.belnerel.dingdong.module_workspace.R;

public class TrainingRecordExcelRecycleAdapter extends BaseQuickAdapter<GetTrainingRecordExcelListBean.ListBean, BaseViewHolder> {
    public TrainingRecordExcelRecycleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetTrainingRecordExcelListBean.ListBean listBean) {
        baseViewHolder.setText(R.id.training_record_excel_item_title,listBean.getFilename());
        // The time string is shown as received, with no parsing or formatting.
        baseViewHolder.setText(R.id.training_record_excel_item_time,listBean.getTime());
    }
}
