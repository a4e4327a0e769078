/*
 * Lists courses, each with a name and a switch that starts open when the course is marked as
 * selected. Each flip of a switch is reported to the listener given by setListener, together with
 * that row's course id and the new state. The listener is read when the switch is flipped, not
 * when the row is bound, so it can be set or replaced after rows are shown.
 */
package com.belnerel.dingdong.clients.adapter;

import ch.ielse.view.SwitchView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.Homework_GetOwnCourseBean;

public class HomeWorkCourseManageRecycleAdapter extends BaseQuickAdapter<Homework_GetOwnCourseBean.CourselistBean, BaseViewHolder> {

    /**
     * Overwritten on every bind, so it only ever points at the switch of the row bound last.
     */
    private SwitchView switchBtn;

    private OnSwitchCheckedChangeListener listener;

    public interface OnSwitchCheckedChangeListener{
        void onCheckedChanged(SwitchView view, String id, boolean isChecked);
    }

    public void setListener(OnSwitchCheckedChangeListener listener) {
        this.listener = listener;
    }

    public HomeWorkCourseManageRecycleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Homework_GetOwnCourseBean.CourselistBean item) {
        switchBtn = helper.getView(R.id.homework_course_manage_list_item_switch);
        helper.setText(R.id.homework_course_manage_list_item_name_tv, item.getCoursename());
        // An isselected value of exactly 1 opens the switch, and any other value closes it.
        switchBtn.setOpened(item.getIsselected() == 1);
        // A new callback is attached on each bind, so a recycled switch reports the current item's
        // course id and not the previous one's.
        switchBtn.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                if (listener != null) {
                    listener.onCheckedChanged(view, item.getCourseid(), true);
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                if (listener != null) {
                    listener.onCheckedChanged(view, item.getCourseid(), false);
                }
            }
        });
    }
}
