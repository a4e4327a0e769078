package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

/**
 * A tag group of a community module. multiple "1" allows several items. Serializable: passed in an Intent.
 */
public class TagFilter implements Serializable {
    private static final long serialVersionUID = 8165279675836261868L;
    private String name;
    private String multiple;
    private List<FilterItem> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public List<FilterItem> getItems() {
        return items;
    }

    public void setItems(List<FilterItem> items) {
        this.items = items;
    }
}
