/*
 * Holds one page of training records together with a menu of links shown above them. The outer
 * bean keeps two separate lists, MenulistBean entries and ListBean records. Each record nests its
 * own small beans for the area, training type, master, second-level names, kindergartens and
 * appraisers. Values are only stored and returned: getters hand back the same objects and lists,
 * setters replace them, and nothing is checked or converted.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AppraiserlistBean;

import java.util.List;

/**
 * A page of training records and the menu above them.
 */
public class GetTrainingRecordListBean {
    /**
     * Null until set; menu entries and records are unrelated lists, so their sizes need not match.
     */
    private List<MenulistBean> menulist;
    private List<ListBean> list;

    public List<MenulistBean> getMenulist() {
        return menulist;
    }

    public void setMenulist(List<MenulistBean> menulist) {
        this.menulist = menulist;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One menu link: a name, an icon string and an action url.
     */
    public static class MenulistBean {
        private String menuname;
        private String menuicon;
        private String actionurl;

        public String getMenuname() {
            return menuname;
        }

        public void setMenuname(String menuname) {
            this.menuname = menuname;
        }

        public String getMenuicon() {
            return menuicon;
        }

        public void setMenuicon(String menuicon) {
            this.menuicon = menuicon;
        }

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }
    }

    /**
     * One training record.
     */
    public static class ListBean {
        /**
         * Identifies the record as a String; nothing here checks that it is present or unique.
         */
        private String recordid;
        /**
         * basic, concentrate, popularize or greatmeeting.
         */
        private String category;
        /**
         * Role of the user in this record, such as trainer or kinder.
         */
        private String role;
        /**
         * "0" to "4"; "4" is finished.
         */
        private String status;
        /**
         * Date and time are separate strings; combining or parsing them is left to the caller.
         */
        private String traindate;
        private String traintime;
        private String information;
        private String shareactionurl;
        /**
         * Correction text; set again on this screen after it is sent.
         */
        private String correctinfo;
        /**
         * Single nested objects; each is null when absent, so read the address, type or master
         * names only after a null check.
         */
        private AddressBean address;
        private TrainingtypeBean trainingtype;
        private MasterBean master;
        /**
         * Lists of nested entries. Like the single objects they may be null, and the getters
         * return the stored list itself.
         */
        private List<SecondlistBean> secondlist;
        private List<KindergartenlistBean> kindergartenlist;
        /**
         * Elements are ListBean.AppraiserlistBean, declared below. A nested class shadows an
         * imported type of the same simple name, so removing or renaming the nested one would
         * switch this field to the imported type.
         */
        private List<AppraiserlistBean> appraiserlist;

        public String getRecordid() {
            return recordid;
        }

        public void setRecordid(String recordid) {
            this.recordid = recordid;
        }

        /**
         * Returns the raw category text; no check limits it to the four listed values, so any
         * other text passes through unchanged.
         */
        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        /**
         * Status is text, not a number. Compare with "4".equals(getStatus()), which gives false
         * rather than throwing when the field is null; == would compare references.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTraindate() {
            return traindate;
        }

        public void setTraindate(String traindate) {
            this.traindate = traindate;
        }

        public String getTraintime() {
            return traintime;
        }

        public void setTraintime(String traintime) {
            this.traintime = traintime;
        }

        public String getInformation() {
            return information;
        }

        public void setInformation(String information) {
            this.information = information;
        }

        public String getShareactionurl() {
            return shareactionurl;
        }

        public void setShareactionurl(String shareactionurl) {
            this.shareactionurl = shareactionurl;
        }

        public String getCorrectinfo() {
            return correctinfo;
        }

        public void setCorrectinfo(String correctinfo) {
            this.correctinfo = correctinfo;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        /**
         * Null when no type was set; callers reading getTypename() need to check this first.
         */
        public TrainingtypeBean getTrainingtype() {
            return trainingtype;
        }

        public void setTrainingtype(TrainingtypeBean trainingtype) {
            this.trainingtype = trainingtype;
        }

        public MasterBean getMaster() {
            return master;
        }

        public void setMaster(MasterBean master) {
            this.master = master;
        }

        public List<SecondlistBean> getSecondlist() {
            return secondlist;
        }

        public void setSecondlist(List<SecondlistBean> secondlist) {
            this.secondlist = secondlist;
        }

        public List<KindergartenlistBean> getKindergartenlist() {
            return kindergartenlist;
        }

        public void setKindergartenlist(List<KindergartenlistBean> kindergartenlist) {
            this.kindergartenlist = kindergartenlist;
        }

        public List<AppraiserlistBean> getAppraiserlist() {
            return appraiserlist;
        }

        public void setAppraiserlist(List<AppraiserlistBean> appraiserlist) {
            this.appraiserlist = appraiserlist;
        }

        /**
         * The record's area, as an id and a display name, both text.
         */
        public static class AddressBean {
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

        /**
         * Only the name of the training type is carried.
         */
        public static class TrainingtypeBean {
            private String typename;

            public String getTypename() {
                return typename;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }
        }

        /**
         * Only the master's name is carried.
         */
        public static class MasterBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One entry of the second list, carrying just a name.
         */
        public static class SecondlistBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * A kindergarten linked to the record, as an id and a name.
         */
        public static class KindergartenlistBean {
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

        /**
         * An appraiser with a name and a phone, both plain strings with no format check.
         */
        public static class AppraiserlistBean {
            private String name;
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
    }
}
