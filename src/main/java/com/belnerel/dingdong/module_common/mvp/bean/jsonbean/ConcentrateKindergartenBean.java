/*
 * Kindergartens of one concentrate training. data holds one main kindergarten and a list of the
 * other kindergartens. Each entry uses the same MainkinderBean shape, which wraps three small
 * objects: the kindergarten's id and name, the principal's name and phone, and the area id and
 * name.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

/**
 * Kindergartens of a concentrate training (getConcentrateKindergartenList): the main
 * kindergarten and the other ones, each with its principal and district.
 */
public class ConcentrateKindergartenBean extends ResBaseBean {
    /**
     * Stays null until set; every level below it can also be null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A single entry, unlike otherkinderlist. Reaching its name takes getMainkinder, then
         * getKindergarten, then getName, and each step can return null.
         */
        private MainkinderBean mainkinder;
        /**
         * Uses the same type as mainkinder, so one display routine can serve both; the list may be
         * null or empty.
         */
        private List<MainkinderBean> otherkinderlist;

        public MainkinderBean getMainkinder() {
            return mainkinder;
        }

        public void setMainkinder(MainkinderBean mainkinder) {
            this.mainkinder = mainkinder;
        }

        public List<MainkinderBean> getOtherkinderlist() {
            return otherkinderlist;
        }

        public void setOtherkinderlist(List<MainkinderBean> otherkinderlist) {
            this.otherkinderlist = otherkinderlist;
        }

        /**
         * One kindergarten of the training; otherkinderlist holds the same shape.
         */
        public static class MainkinderBean {
            /**
             * Id and name of the kindergarten itself.
             */
            private KindergartenBean kindergarten;
            /**
             * The principal's contact; a missing principal leaves this null.
             */
            private PrincipalBean principal;
            /**
             * District of the kindergarten.
             */
            private AddressBean address;

            public KindergartenBean getKindergarten() {
                return kindergarten;
            }

            public void setKindergarten(KindergartenBean kindergarten) {
                this.kindergarten = kindergarten;
            }

            public PrincipalBean getPrincipal() {
                return principal;
            }

            public void setPrincipal(PrincipalBean principal) {
                this.principal = principal;
            }

            public AddressBean getAddress() {
                return address;
            }

            public void setAddress(AddressBean address) {
                this.address = address;
            }

            /**
             * The id is a string, so compare it with equals.
             */
            public static class KindergartenBean {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            public static class PrincipalBean {
                private String name;
                /**
                 * The phone is kept as text, so leading zeros and symbols stay as received.
                 */
                private String phone;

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

            public static class AddressBean {
                /**
                 * The area id is a string, distinct from the readable areaname beside it.
                 */
                private String areaid;
                private String areaname;

                public String getAreaid() {
                    return areaid;
                }

                public void setAreaid(String areaid) {
                    this.areaid = areaid;
                }

                public String getAreaname() {
                    return areaname;
                }

                public void setAreaname(String areaname) {
                    this.areaname = areaname;
                }
            }
        }
    }
}
