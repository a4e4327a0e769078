/*
 * Holds the user's kindergarten authentication records. Each entry has the kindergarten's name and
 * address, a name and phone, a status and an owner flag. Every field is a String, stored and
 * returned as is.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Kindergarten authentication records of the user.
 */
public class GetMyAuthRecordBean {
    private List<AuthlistBean> authlist;

    public List<AuthlistBean> getAuthlist() {
        return authlist;
    }

    public void setAuthlist(List<AuthlistBean> authlist) {
        this.authlist = authlist;
    }

    public static class AuthlistBean {
        private String kindergardenname;
        private String address;
        private String name;
        private String phone;
        /**
         * Status is text with no fixed values checked here, so code that branches on it has to
         * compare strings.
         */
        private String status;
        /**
         * The owner flag is a String, unlike the int flags in other beans. Test it with equals
         * against a string value, not as a number.
         */
        private String isowner;

        public String getKindergardenname() {
            return kindergardenname;
        }

        public void setKindergardenname(String kindergardenname) {
            this.kindergardenname = kindergardenname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIsowner() {
            return isowner;
        }

        public void setIsowner(String isowner) {
            this.isowner = isowner;
        }
    }
}
