/*
 * Serializable item for one appraiser entry in a list, not a full response, so it does not extend
 * ResBaseBean. It holds a name, a phone, an appraised flag, time and satisfaction strings, and
 * interacted and demonstrated flags, each with a getter and setter.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.io.Serializable;

public class AppraiserlistBean implements Serializable {
    /**
     * correctinfo and kindergartenid sit apart from the sample fields below and do not appear in
     * it.
     */
    private String correctinfo;
    private String kindergartenid;

    public String getCorrectinfo() {
        return correctinfo;
    }

    public void setCorrectinfo(String correctinfo) {
        this.correctinfo = correctinfo;
    }

    public String getKindergartenid() {
        return kindergartenid;
    }

    public void setKindergartenid(String kindergartenid) {
        this.kindergartenid = kindergartenid;
    }

    /**
     * name : 爸爸
     * isappraised : 0
     * starttime :
     * endtime :
     * satisfaction :
     * isinteracted :
     * appraisetime :
     * {"start_time":"","end_time":"","satisfaction":"","is_interacted":"","appraise_time":""}
     * isdemonstrated : 0
     */

    private String name;
    /**
     * phone is not in the sample either.
     */
    private String phone;
    /**
     * isappraised is an int, 0 in the sample, while isinteracted and isdemonstrated are Strings,
     * so those two must be compared as text such as "0".
     */
    private int isappraised;
    /**
     * The time fields and satisfaction are empty strings in the sample. The nested sample object
     * uses underscored keys such as start_time, which differ from these field names.
     */
    private String starttime;
    private String endtime;
    private String satisfaction;
    private String isinteracted;
    private String appraisetime;
    private String isdemonstrated;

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

    public int getIsappraised() {
        return isappraised;
    }

    public void setIsappraised(int isappraised) {
        this.isappraised = isappraised;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(String satisfaction) {
        this.satisfaction = satisfaction;
    }

    public String getIsinteracted() {
        return isinteracted;
    }

    public void setIsinteracted(String isinteracted) {
        this.isinteracted = isinteracted;
    }

    public String getAppraisetime() {
        return appraisetime;
    }

    public void setAppraisetime(String appraisetime) {
        this.appraisetime = appraisetime;
    }

    public String getIsdemonstrated() {
        return isdemonstrated;
    }

    public void setIsdemonstrated(String isdemonstrated) {
        this.isdemonstrated = isdemonstrated;
    }
}
