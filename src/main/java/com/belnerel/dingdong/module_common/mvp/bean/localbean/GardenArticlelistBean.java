package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * A garden article (ArticlelistBean) together with the name of its module, for the garden
 * service lists.
 */
public class GardenArticlelistBean extends ArticlelistBean {
    private String moduleid;
    private String modulename;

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
}
