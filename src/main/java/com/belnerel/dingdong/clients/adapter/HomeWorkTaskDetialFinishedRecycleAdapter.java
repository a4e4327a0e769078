/*
 * Lists students of a homework task with a name, a time and a completion label. The label comes
 * from one adapter-wide status flag rather than from each item.
 */
package com.belnerel.dingdong.clients.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetHomeWorkTaskDetailBean;

public class HomeWorkTaskDetialFinishedRecycleAdapter extends BaseQuickAdapter<GetHomeWorkTaskDetailBean.HomeworkBean.finishedlistBean, BaseViewHolder> {

    private boolean status;

    /**
     * Affects only rows bound after the call, because the setter does not refresh rows already
     * shown.
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    public HomeWorkTaskDetialFinishedRecycleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetHomeWorkTaskDetailBean.HomeworkBean.finishedlistBean item) {
        // A null or empty name or time becomes "", so recycled rows are cleared.
        helper.setText(R.id.homework_taskdetial_finished_name_tv,TextUtils.isEmpty(item.getName())?"":item.getName());
        helper.setText(R.id.homework_taskdetial_finished_time_tv,TextUtils.isEmpty(item.getTime())?"":item.getTime());
        helper.setText(R.id.homework_taskdetial_finished_status_tv,status?"已完成":"未完成");
    }
}
