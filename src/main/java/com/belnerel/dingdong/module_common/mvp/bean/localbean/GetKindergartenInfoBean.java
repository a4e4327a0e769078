/*
 * Wraps the details of one kindergarten: name, address and street, text fields such as count,
 * usetime and termfee, contacts, two course lists and a list of people with an appraised flag.
 * KindergartenBean holds the data, and its nested AppraiserlistBean holds each person. The outer
 * class only wraps the one kindergarten, which is null until set. All values are stored and
 * returned by reference, with no checks.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AppraiserlistBean;

import java.util.List;

/**
 * Information about one kindergarten.
 */
public class GetKindergartenInfoBean {
    private KindergartenBean kindergarten;

    public KindergartenBean getKindergarten() {
        return kindergarten;
    }

    public void setKindergarten(KindergartenBean kindergarten) {
        this.kindergarten = kindergarten;
    }

    /**
     * Plain holder with one getter and setter per field. Setters accept any value, including null,
     * and getters return it unchanged.
     */
    public static class KindergartenBean {
        private String kindergartenname;
        private String address;
        private String street;
        private String symbol;
        /**
         * Kept as a String, like termfee, so any arithmetic needs parsing first. A non-numeric
         * value would fail at that parse, not here.
         */
        private String count;
        private String usetime;
        private String termfee;
        private String email;
        private String weixin;
        /**
         * Course names and codes sit in two separate lists. Nothing here ties them together or
         * checks that they have the same length, so reading them side by side by index relies on
         * the data matching.
         */
        private List<String> courselist;
        private List<String> coursecodelist;
        /**
         * 园长、顾问（园所详情页的名单）
         */
        private List<AppraiserlistBean> appraiserlist;

        public String getKindergartenname() {
            return kindergartenname;
        }

        public void setKindergartenname(String kindergartenname) {
            this.kindergartenname = kindergartenname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getUsetime() {
            return usetime;
        }

        public void setUsetime(String usetime) {
            this.usetime = usetime;
        }

        public String getTermfee() {
            return termfee;
        }

        public void setTermfee(String termfee) {
            this.termfee = termfee;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public List<String> getCourselist() {
            return courselist;
        }

        public void setCourselist(List<String> courselist) {
            this.courselist = courselist;
        }

        public List<String> getCoursecodelist() {
            return coursecodelist;
        }

        public void setCoursecodelist(List<String> coursecodelist) {
            this.coursecodelist = coursecodelist;
        }

        public List<AppraiserlistBean> getAppraiserlist() {
            return appraiserlist;
        }

        public void setAppraiserlist(List<AppraiserlistBean> appraiserlist) {
            this.appraiserlist = appraiserlist;
        }

        /**
         * The elements of appraiserlist are this nested type, with a name, a phone and an
         * isappraised flag.
         */
        public static class AppraiserlistBean {
            private String name;
            private String phone;
            /**
             * 1 when this person has appraised.
             */
            private int isappraised;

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

            /**
             * Returns 0 for an entry whose flag was never set, because an int field starts at 0,
             * so an unset flag reads like any value other than 1.
             */
            public int getIsappraised() {
                return isappraised;
            }

            public void setIsappraised(int isappraised) {
                this.isappraised = isappraised;
            }
        }
    }
}
