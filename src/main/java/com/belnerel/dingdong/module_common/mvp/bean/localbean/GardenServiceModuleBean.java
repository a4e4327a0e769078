/*
 * Groups a garden service module's id and name with its articles. It is Serializable because
 * GetGardenServicePageData holds it as todaymodule and thememodule.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

/**
 * A module of the garden service page and its articles.
 */
public class GardenServiceModuleBean implements Serializable {
    private String moduleid;
    private String modulename;
    /**
     * Java serialization of the module also writes this list, so the list and its entries must be
     * Serializable, or the write fails with NotSerializableException.
     */
    private List<ArticlelistBean> articlelist;

    public String getModuleid() {
        return moduleid;
    }

    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public List<ArticlelistBean> getArticlelist() {
        return articlelist;
    }

    public void setArticlelist(List<ArticlelistBean> articlelist) {
        this.articlelist = articlelist;
    }
}
