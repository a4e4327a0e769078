/*
 * Holds an int isvip, a user level string and a scorepage string, with accessors. It is
 * Serializable with a fixed serialVersionUID. equals and hashCode use only the two strings.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

public class PersonalCenter implements Serializable{

    /**
     * isvip : 0
     * userlevel : Lv11
     */

    private static final long serialVersionUID = -8426344974861779816L;
    /**
     * Starts at 0 when never set.
     */
    private int isvip;
    private String userlevel;
    private String scorepage;

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getScorepage() {
        return scorepage;
    }

    public void setScorepage(String scorepage) {
        this.scorepage = scorepage;
    }

    /**
     * Compares only userlevel and scorepage and ignores isvip. Two instances that differ only in
     * isvip are equal and hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PersonalCenter that = (PersonalCenter) o;

        if (userlevel != null ? !userlevel.equals(that.getUserlevel()) : that.getUserlevel() != null)
            return false;
        return scorepage != null ? scorepage.equals(that.getScorepage()) : that.getScorepage() == null;

    }

    /**
     * Example: userlevel "a" with scorepage null gives 97 * 31 = 3007.
     */
    @Override
    public int hashCode() {
        int result = userlevel != null ? userlevel.hashCode() : 0;
        result = 31 * result + (scorepage != null ? scorepage.hashCode() : 0);
        return result;
    }
}
