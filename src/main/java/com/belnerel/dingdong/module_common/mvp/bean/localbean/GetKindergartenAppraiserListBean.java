/*
 * Holds the appraisers returned for a kindergarten as a list of name and phone pairs. The outer
 * bean only wraps the list, which stays null until setList is called.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Appraisers entered before for a kindergarten.
 */
public class GetKindergartenAppraiserListBean {
    /**
     * getList hands back this same list object, so changes made through it show up here.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String appraisername;
        private String appraiserphone;

        public String getAppraisername() {
            return appraisername;
        }

        public void setAppraisername(String appraisername) {
            this.appraisername = appraisername;
        }

        public String getAppraiserphone() {
            return appraiserphone;
        }

        public void setAppraiserphone(String appraiserphone) {
            this.appraiserphone = appraiserphone;
        }
    }
}
