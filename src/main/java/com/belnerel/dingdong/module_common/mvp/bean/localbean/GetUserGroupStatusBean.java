package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Group status of the user. No field of it is read by the app.
 */
public class GetUserGroupStatusBean {
}
