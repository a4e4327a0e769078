/*
 * Reply holding one page of garden articles under data.articlelist.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;

import java.util.List;

/**
 * One page of garden articles.
 */
public class ResGetArticleListBean extends ResBaseBean {
    /**
     * Stays null until set, so check it before reading the list.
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
         * The row type is shared with the favourite and search lists; this list may be null or
         * empty.
         */
        private List<ArticlelistBean> articlelist;

        public List<ArticlelistBean> getArticlelist() {
            return articlelist;
        }

        public void setArticlelist(List<ArticlelistBean> articlelist) {
            this.articlelist = articlelist;
        }
    }
}
