package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

/**
 * One community board (tab) with its tag filters; passed to its page in a Bundle.
 */
public class ModularTab implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private List<TagFilter> filters;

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

    public List<TagFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<TagFilter> filters) {
        this.filters = filters;
    }
}
