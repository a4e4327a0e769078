package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Summary of a training record by role. No field of it is read by the app.
 */
public class GetTrainingTotalInfoBean {
}
