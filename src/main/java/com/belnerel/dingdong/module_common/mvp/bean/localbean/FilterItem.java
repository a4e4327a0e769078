package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One tag of the topic publish tag view.
 */
public class FilterItem {
    private String id;
    private String name;
    /**
     * "0" when the tag is not chosen.
     */
    private String active;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }
}
