/*
 * Implements the workspace provider interface that other modules look up through ARouter, turning
 * each goto call into the start of one workspace screen. Each method launches its screen from the
 * Context it is given. It does this either through the screen's own startActivity helper, which
 * adds the extras that screen reads, or through a bare Intent when the screen takes no arguments.
 */
package com.belnerel.dingdong.module_workspace.router;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnerel.dingdong.module_common.Router.Provider.IWorkSpaceProvider;
import com.belnerel.dingdong.module_common.Router.RouteStr;
import com.belnerel.dingdong.module_workspace.my_training.activity.MoreWorkSpaceActivity;
import com.belnerel.dingdong.module_workspace.my_training.activity.SearchKindergartenActivity;
import com.belnerel.dingdong.module_workspace.my_training.activity.TrainingRecordActivity;
import com.belnerel.dingdong.module_workspace.my_training.activity.TrainingRecordExcelListActivity;
import com.belnerel.dingdong.module_workspace.my_training.activity.base.CreateKindergartenActvity;
import com.belnerel.dingdong.module_workspace.my_training.activity.base.CreateTrainingRecordActivity;
import com.belnerel.dingdong.module_workspace.my_training.activity.base.KindergartenDetailActivity;

/**
 * 工作台模块对外的页面入口（ARouter 服务），主模块的 UrlUtil 经它打开工作台页面
 */
@Route(path = RouteStr.WORK_SPACE_SERVICE)
public class WorkSpaceService implements IWorkSpaceProvider {
    /**
     * Nothing needs setting up when ARouter initialises this provider.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void gotoKindergartenDetailActivity(Context context, String kinderId) {
        // Passing an empty name makes the detail screen use the kindergarten name from its loaded
        // data as the title.
        KindergartenDetailActivity.startActivity(context, kinderId, "");
    }

    /**
     * 参数是进入培训记录的角色（action url 的 role）
     */
    @Override
    public void gotoTrainingRecordActivity(Context context, String role) {
        TrainingRecordActivity.Companion.startActivity(context, role);
    }

    /**
     * 参数是培训记录 id，为空时新建
     */
    @Override
    public void gotoCreateTrainingRecordActivity(Context context, String recordid) {
        CreateTrainingRecordActivity.startActivity(context, recordid);
    }

    @Override
    public void gotoTrainingRecordExcelListActivity(Context context) {
        // The export list takes no extras; it starts with the range from the first of the current
        // month to today and loads its first page itself.
        context.startActivity(new Intent(context, TrainingRecordExcelListActivity.class));
    }

    /**
     * 参数是要绑定园所的培训记录 id
     */
    @Override
    public void gotoCreateKindergartenActvity(Context context, String recordid) {
        CreateKindergartenActvity.startActivity(context, recordid);
    }

    @Override
    public void gotoMoreWorkSpaceActivity(Context context) {
        // Bare Intents like this one are started with the caller's Context exactly as given, with
        // no flags added.
        context.startActivity(new Intent(context, MoreWorkSpaceActivity.class));
    }

    @Override
    public void gotoSearchKindergartenActivity(Context context) {
        context.startActivity(new Intent(context, SearchKindergartenActivity.class));
    }
}
