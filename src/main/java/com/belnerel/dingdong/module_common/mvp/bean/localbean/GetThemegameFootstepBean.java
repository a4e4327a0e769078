package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Footsteps of the theme game. No field of it is read by the app.
 */
public class GetThemegameFootstepBean {
}
