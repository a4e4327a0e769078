package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

/**
 * Reply of homework_GetMyHomeworkList. No screen reads its data, so only the status from
 * ResBaseBean is held.
 */
public class ResGetMyHomeworkListBean extends ResBaseBean {
}
