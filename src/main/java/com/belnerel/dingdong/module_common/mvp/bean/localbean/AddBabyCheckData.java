/*
 * Holds one ChildInfo object behind a getter and setter; it is null until assigned.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

public class AddBabyCheckData {
    private ChildInfo childInfo;

    public ChildInfo getChildInfo() {
        return childInfo;
    }

    public void setChildInfo(ChildInfo childInfo) {
        this.childInfo = childInfo;
    }
}
