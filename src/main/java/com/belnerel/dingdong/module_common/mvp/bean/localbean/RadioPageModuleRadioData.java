/*
 * Holds a radio's cover address, subtitle and action address, and is Serializable so it can be
 * written with Java serialization.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

/**
 * One radio of a radio page module.
 */
public class RadioPageModuleRadioData implements Serializable {
    /**
     * Declared explicitly so the serialized form does not rely on the default id the JVM computes
     * from the class shape.
     */
    private static final long serialVersionUID = 1L;
    private String coverurl;
    private String subtitle;
    private String actionurl;

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
