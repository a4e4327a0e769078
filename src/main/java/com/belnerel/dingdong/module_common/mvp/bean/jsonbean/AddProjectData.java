/*
 * Reply listing the competitor products of one company, with the rows under data.list. Each row
 * carries an id, a name, a price and an edit flag.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

/**
 * Competitor products of one company (getCompetitiveProductList, manageCompetitiveProduct).
 */
public class AddProjectData extends ResBaseBean {
    /**
     * Stays null until set, so check it before calling getList.
     */
    private ProjectData data;

    public ProjectData getData() {
        return data;
    }

    public void setData(ProjectData data) {
        this.data = data;
    }

    public static class ProjectData {
        /**
         * May be null or empty; each element is one product.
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
             * 1 when the user may edit or delete this product.
             */
            private int canedit;
            /**
             * The id is a string, so compare it with equals.
             */
            private String productid;
            private String productname;
            /**
             * The price stays text as received and needs parsing before any arithmetic.
             */
            private String productprice;

            /**
             * An unset canedit reads as 0, which is not 1, so such a row counts as not editable.
             */
            public int getCanedit() {
                return canedit;
            }

            public void setCanedit(int canedit) {
                this.canedit = canedit;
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
        }
    }
}
