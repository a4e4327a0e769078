/*
 * Holds three strings and renders them as a JSON-style object through toString.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * User-Agent
 */

public class AppUserAgent {
    private String appplatform;
    private String appversion;
    private String appua;

    public String getAppplatform() {
        return appplatform;
    }

    public void setAppplatform(String appplatform) {
        this.appplatform = appplatform;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getAppua() {
        return appua;
    }

    public void setAppua(String appua) {
        this.appua = appua;
    }

    /**
     * The only constructor, so every instance starts with all three values supplied; there is no
     * no-argument form.
     */
    public AppUserAgent(String appplatform, String appversion, String appua) {
        this.appplatform = appplatform;
        this.appversion = appversion;
        this.appua = appua;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation; for values a, b and c it yields
        // {"appplatform":"a","appversion":"b", "appua":"c"}, with a space after the second comma
        // only, and a null field appears as the quoted word null.
        return "{" +
                "\"appplatform\":" + "\"" + appplatform + "\"" +
                "," + "\"appversion\":" + "\"" + appversion + "\"" +
                ", " + "\"appua\":" + "\"" + appua + "\"" +
                '}';
    }
}
