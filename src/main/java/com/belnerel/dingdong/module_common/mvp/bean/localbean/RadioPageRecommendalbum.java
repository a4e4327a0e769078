/*
 * Holds a module name, an action string and a list of RadioPageAlbumData, with plain accessors. It
 * is Serializable with a fixed serialVersionUID, and instances compare by identity.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

public class RadioPageRecommendalbum implements Serializable{

    /**
     * modulename : 优质专辑
     * actionurl : ""
     * recommendlist : [{"albumname":"aaa","description":"","hotprogram":"2.赛道上的 Super Girl","playcount":"31662","goodcount":"30153","actionurl":""}]
     */
    private static final long serialVersionUID = 2932729609913974780L;
    private String modulename;
    private String actionurl;
    private List<RadioPageAlbumData> recommendlist;

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public List<RadioPageAlbumData> getRecommendlist() {
        return recommendlist;
    }

    /**
     * Keeps the caller's list itself, so changes made through either reference affect both.
     */
    public void setRecommendlist(List<RadioPageAlbumData> recommendlist) {
        this.recommendlist = recommendlist;
    }
}
