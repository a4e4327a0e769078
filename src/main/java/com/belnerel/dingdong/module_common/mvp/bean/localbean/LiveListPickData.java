/*
 * Describes one date entry with an int flag, a value string and a display text; the only
 * constructor takes all three, so there is no empty form.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One date of the live list date picker; iscurrent is 1 for the chosen date.
 */
public class LiveListPickData {
    /**
     * Setting this flag on one entry changes no other entry, so moving the chosen date means
     * updating both the old entry and the new one.
     */
    private int iscurrent;
    private String datevalue;
    private String datetext;

    public LiveListPickData(int iscurrent, String datevalue, String datetext) {
        this.iscurrent = iscurrent;
        this.datevalue = datevalue;
        this.datetext = datetext;
    }

    public int getIscurrent() {
        return iscurrent;
    }

    public void setIscurrent(int iscurrent) {
        this.iscurrent = iscurrent;
    }

    public String getDatevalue() {
        return datevalue;
    }

    public void setDatevalue(String datevalue) {
        this.datevalue = datevalue;
    }

    public String getDatetext() {
        return datetext;
    }

    public void setDatetext(String datetext) {
        this.datetext = datetext;
    }
}
