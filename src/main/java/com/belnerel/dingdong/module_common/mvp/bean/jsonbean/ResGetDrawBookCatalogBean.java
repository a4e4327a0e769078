/*
 * Picture book catalog reply: data.booktypelist holds the book types of one age.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookTypeListData;

import java.util.List;

/**
 * Picture book catalog: the book types of one age.
 */
public class ResGetDrawBookCatalogBean extends ResBaseBean {
    /**
     * Stays null until set, so check it before reading booktypelist.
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
         * One element per book type; the list may be null or empty.
         */
        private List<DrawBookTypeListData> booktypelist;

        public List<DrawBookTypeListData> getBooktypelist() {
            return booktypelist;
        }

        public void setBooktypelist(List<DrawBookTypeListData> booktypelist) {
            this.booktypelist = booktypelist;
        }
    }
}
