package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Age list. No field of it is read by the app.
 */
public class GetAgeListData {
}
