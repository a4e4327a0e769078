package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Reply to creating a kindergarten: the id of the school.
 */
public class CreateKindergartenBean {
    private String schoolid;

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }
}
