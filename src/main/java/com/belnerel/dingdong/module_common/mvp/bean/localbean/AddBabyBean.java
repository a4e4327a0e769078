/*
 * Wraps a single SysLoginBabylistBean under the field babyobj, which is null until the setter is
 * called.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

public class AddBabyBean {
    private SysLoginBabylistBean babyobj;

    public SysLoginBabylistBean getBabyobj() {
        return babyobj;
    }

    public void setBabyobj(SysLoginBabylistBean babyobj) {
        this.babyobj = babyobj;
    }
}
