/*
 * Reply listing competitor companies under data.list. Each row carries an id, a name and an edit
 * flag.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

/**
 * Competitor companies (getCompetitiveCompanyList, manageCompetitiveCompany).
 */
public class CompanyListData extends ResBaseBean {
    /**
     * Stays null until set, so check it before calling getList.
     */
    private CompanyBean data;

    public CompanyBean getData() {
        return data;
    }

    public void setData(CompanyBean data) {
        this.data = data;
    }

    public static class CompanyBean {
        /**
         * May be null or empty; each element is one company.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * 1 when the user may edit or delete this company.
             */
            private int canedit;
            /**
             * The company id is a string; compare it with equals.
             */
            private String companyid;
            private String companyname;

            /**
             * An unset flag reads as 0, so such a company counts as not editable.
             */
            public int getCanedit() {
                return canedit;
            }

            public void setCanedit(int canedit) {
                this.canedit = canedit;
            }

            public String getCompanyid() {
                return companyid;
            }

            public void setCompanyid(String companyid) {
                this.companyid = companyid;
            }

            public String getCompanyname() {
                return companyname;
            }

            public void setCompanyname(String companyname) {
                this.companyname = companyname;
            }
        }
    }
}
