/*
 * Reply listing the competitor products of one kindergarten, with the rows under data.list. The
 * screen also builds ListBean rows itself through the seven-argument constructor. It sets thisNew
 * on those rows so that rows it added can be told apart from rows that came in the reply.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

/**
 * Competitor products of one kindergarten (getKindergartenCompetitiveProductList). The rows
 * are in data.list.
 */
public class AddCompetingData extends ResBaseBean {
    /**
     * Stays null until set, so read getData before getList and check both for null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Each element is one competitor row; the list may be null or empty when nothing was set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One competitor row: company, product, price and service count.
         */
        public static class ListBean {
            /**
             * The ids are kept as strings, so compare them with equals and not by number.
             */
            private String companyid;
            private String companyname;
            private String productid;
            private String productname;
            /**
             * Price and service count are stored as text exactly as received, so any arithmetic on
             * them needs parsing first, and that parsing may fail.
             */
            private String productprice;
            private String servicetimes;
            /**
             * Set on this screen only: true for a row added here and not yet saved.
             */
            private boolean thisNew;

            /**
             * Leaves every string null and thisNew false, which is the state of a row that came
             * from the reply.
             */
            public ListBean() {
            }

            /**
             * Fills all seven fields at once. Pass thisNew true for a row created on this screen;
             * rows from the reply keep false.
             */
            public ListBean(String companyid, String companyname, String productid, String productname, String productprice, String servicetimes, boolean thisNew) {
                this.companyid = companyid;
                this.companyname = companyname;
                this.productid = productid;
                this.productname = productname;
                this.productprice = productprice;
                this.servicetimes = servicetimes;
                this.thisNew = thisNew;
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

            public String getProductid() {
                return productid;
            }

            public void setProductid(String productid) {
                this.productid = productid;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public String getProductprice() {
                return productprice;
            }

            public void setProductprice(String productprice) {
                this.productprice = productprice;
            }

            public String getServicetimes() {
                return servicetimes;
            }

            public void setServicetimes(String servicetimes) {
                this.servicetimes = servicetimes;
            }

            /**
             * Reads false unless it was set, so only rows built or marked on the screen report
             * true.
             */
            public boolean isThisNew() {
                return thisNew;
            }

            public void setThisNew(boolean thisNew) {
                this.thisNew = thisNew;
            }
        }
    }
}
