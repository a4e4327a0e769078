/*
 * Holds a module name, an action string and a list of RadioPageModuleRadioData, with plain
 * accessors. It is Serializable with a fixed serialVersionUID, and there is no equals or hashCode.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

public class RadioPageModuleData implements Serializable{

    /**
     * modulename : 敬请期待
     * actionurl : ""
     * radiolist : [{"radioname":"aaa","hotprogram":"2.赛道上的 Super Girl","album":"汝南电台","story":"汝南电台","actionurl":"App://moive/id/12/24"}]
     */
    private static final long serialVersionUID = 5803100478965971228L;
    private String modulename;
    private String actionurl;
    private List<RadioPageModuleRadioData> radiolist;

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

    public List<RadioPageModuleRadioData> getRadiolist() {
        return radiolist;
    }

    /**
     * Keeps the caller's list reference without a copy, so later changes to that list show up
     * here.
     */
    public void setRadiolist(List<RadioPageModuleRadioData> radiolist) {
        this.radiolist = radiolist;
    }
}
