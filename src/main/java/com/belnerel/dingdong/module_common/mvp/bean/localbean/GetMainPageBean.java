package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Main page. No field of it is read by the app.
 */
public class GetMainPageBean {
}
