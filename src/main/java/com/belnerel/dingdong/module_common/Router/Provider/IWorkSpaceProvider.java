package com.belnerel.dingdong.module_common.Router.Provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter service for workspace screens; most entries take the kindergarten id that the target
 * screen works on.
 */
public interface IWorkSpaceProvider extends IProvider{

    void gotoKindergartenDetailActivity(Context context, String kinderId);

    /**
     * 跳转培训日志列表
     * @param context
     * @param kinderId
     */
    void gotoTrainingRecordActivity(Context context, String kinderId);

    /**
     * 新建培训日志
     * @param context
     * @param kinderId
     */
    void gotoCreateTrainingRecordActivity(Context context, String kinderId);

    /**
     * excel列表
     */
    void gotoTrainingRecordExcelListActivity(Context context);


    /**
     * 跳转新建幼儿园
     * @param context
     * @param kiderId
     */
    void gotoCreateKindergartenActvity(Context context,String kiderId);

    void gotoMoreWorkSpaceActivity(Context context);

    /**
     * 搜索机构
     * @param context
     */
    void gotoSearchKindergartenActivity(Context context);

}
