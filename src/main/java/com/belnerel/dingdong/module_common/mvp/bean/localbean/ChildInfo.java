package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Child found by an add-baby check. No field of it is read by the app.
 */
public class ChildInfo {
}
