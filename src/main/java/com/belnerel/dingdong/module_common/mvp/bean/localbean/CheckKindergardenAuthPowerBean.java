/*
 * Holds an int flag and a description string with plain accessors.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

public class CheckKindergardenAuthPowerBean {
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int haspower;
    private String description;

    public int getHaspower() {
        return haspower;
    }

    public void setHaspower(int haspower) {
        this.haspower = haspower;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
