/*
 * Holds one kindergarten as five String fields: its id, name, full address, and the principal's
 * name and phone. Each field is read and written on its own with no validation, so any of them may
 * be null or empty when shown.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One kindergarten of a search result, with its principal.
 */
public class KindergartenListItemData {
    /**
     * The id is a String, so comparing two entries needs equals rather than ==.
     */
    private String kindergartenid;
    private String kindergartenname;
    private String fulladdress;
    private String principalname;
    private String principalphone;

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

    public String getFulladdress() {
        return fulladdress;
    }

    public void setFulladdress(String fulladdress) {
        this.fulladdress = fulladdress;
    }

    public String getPrincipalname() {
        return principalname;
    }

    public void setPrincipalname(String principalname) {
        this.principalname = principalname;
    }

    public String getPrincipalphone() {
        return principalphone;
    }

    public void setPrincipalphone(String principalphone) {
        this.principalphone = principalphone;
    }
}
