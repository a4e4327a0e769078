/*
 * Carries the fields entered for one other kindergarten: area code, address, id, name and the two
 * contact fields. It can be built empty and filled with setters, or filled at once by the
 * six-argument constructor.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One other kindergarten of a concentrated training, as entered and sent as JSON.
 */
public class InputConcentrateOtherKindergartenBean {
    private String areacode;
    private String address;
    private String kindergartenid;
    private String kindergartenname;
    private String name; // 园长姓名
    private String phone; // 园长电话

    /**
     * Leaves all six fields null, so each must be set before use wherever a value is needed.
     */
    public InputConcentrateOtherKindergartenBean() {
    }

    /**
     * Arguments go in declaration order and are all Strings, so swapping two of them, such as
     * kindergartenid and kindergartenname, still compiles and silently stores the wrong values.
     */
    public InputConcentrateOtherKindergartenBean(String areacode, String address, String kindergartenid, String kindergartenname, String name, String phone) {
        this.areacode = areacode;
        this.address = address;
        this.kindergartenid = kindergartenid;
        this.kindergartenname = kindergartenname;
        this.name = name;
        this.phone = phone;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getKindergartenid() {
        return kindergartenid;
    }

    public void setKindergartenid(String kindergartenid) {
        this.kindergartenid = kindergartenid;
    }

    public String getKindergartenname() {
        return kindergartenname;
    }

    public void setKindergartenname(String kindergartenname) {
        this.kindergartenname = kindergartenname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
