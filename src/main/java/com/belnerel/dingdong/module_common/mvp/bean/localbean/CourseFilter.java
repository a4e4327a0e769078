/*
 * Pairs a filter choice's id with its display name; both are strings that stay null until their
 * setters run.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One course filter choice: id and name.
 */
public class CourseFilter {
    private String id;
    private String name;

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
}
