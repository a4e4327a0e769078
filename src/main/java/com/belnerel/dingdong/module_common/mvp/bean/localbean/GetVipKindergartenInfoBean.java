/*
 * Carries one VIP kindergarten's details through a single InfoBean. It has text fields for the
 * garden, its category, address, a name and phone, a count kept as text, and a list of course
 * names. The outer bean only wraps it, so info is null until set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Information about a VIP kindergarten.
 */
public class GetVipKindergartenInfoBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private String kindergardenname;
        private String category;
        private String address;
        private String name;
        private String phone;
        /**
         * The count is a String, so parse it before doing arithmetic. Integer.parseInt throws
         * NumberFormatException on non-numeric or null text.
         */
        private String count;
        /**
         * Stored by reference; the getter returns this same list.
         */
        private List<String> courselist;

        public String getKindergardenname() {
            return kindergardenname;
        }

        public void setKindergardenname(String kindergardenname) {
            this.kindergardenname = kindergardenname;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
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

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<String> getCourselist() {
            return courselist;
        }

        public void setCourselist(List<String> courselist) {
            this.courselist = courselist;
        }
    }
}
