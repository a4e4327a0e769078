/*
 * Stores a numeric code with a matching name as two plain fields with accessors.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

public class AgeData {
    /**
     * Being a primitive int, an unset code reads as 0 and cannot be told apart from a real code of
     * 0.
     */
    private int agecode;//年龄层编号
    private String agename;//年龄层名称


    public int getAgecode() {
        return agecode;
    }

    public String getAgename() {
        return agename;
    }

    public void setAgename(String agename) {
        this.agename = agename;
    }

    public void setAgecode(int agecode) {
        this.agecode = agecode;
    }


}
