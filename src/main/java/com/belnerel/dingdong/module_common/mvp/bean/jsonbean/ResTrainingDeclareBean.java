/*
 * Models a page of training requests: the outer bean holds one data object, its list holds the
 * requests, and each request may hold an area. The request and its area implement Serializable so
 * that a request can be passed whole. Java serialization writes every non-transient field, so any
 * new nested type added to a request must also be Serializable, or writing it throws
 * NotSerializableException. Getters return the stored references, so unset fields read as null.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged list of training requests (basic training or conference).
 */
public class ResTrainingDeclareBean extends ResBaseBean {
    private ResTrainingDeclareData data;

    public ResTrainingDeclareData getData() {
        return data;
    }

    public void setData(ResTrainingDeclareData data) {
        this.data = data;
    }

    public static class ResTrainingDeclareData {
        private List<ResTrainingDeclareListBean> list;

        public List<ResTrainingDeclareListBean> getList() {
            return list;
        }

        public void setList(List<ResTrainingDeclareListBean> list) {
            this.list = list;
        }

        /**
         * One request. Serializable: it travels as an Intent extra.
         */
        public static class ResTrainingDeclareListBean implements Serializable {
            /**
             * The fixed serialVersionUID lets a request serialized before a compatible field
             * change still be read. Changing it makes reading the older forms fail with
             * InvalidClassException.
             */
            private static final long serialVersionUID = -8030371239771518314L;
            private String recordid;
            private String userid;
            private String category;
            private String name;
            private String createtime;
            private String starttime;
            private String endtime;
            /**
             * Status is a String here, so checks must compare text, such as "2".equals(status);
             * status.equals(2) compares against an Integer and is always false.
             */
            private String status; // 1 待处理, 2 同意, 3 拒绝
            /**
             * This is an int, so a missing value reads as 0, which does not equal 1.
             */
            private int viewhistory; // 1: history can be viewed
            /**
             * May be null when no area was set. The nested AddressBean must stay Serializable
             * because it is written along with the request.
             */
            private AddressBean address;

            public String getRecordid() {
                return recordid;
            }

            public void setRecordid(String recordid) {
                this.recordid = recordid;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getViewhistory() {
                return viewhistory;
            }

            public void setViewhistory(int viewhistory) {
                this.viewhistory = viewhistory;
            }

            public AddressBean getAddress() {
                return address;
            }

            public void setAddress(AddressBean address) {
                this.address = address;
            }

            /**
             * Area of the request; areaid is the city id of province_data.json.
             */
            public static class AddressBean implements Serializable {
                /**
                 * This class has its own fixed UID, which keeps older serialized areas readable
                 * independently of the request's UID.
                 */
                private static final long serialVersionUID = 530339441354069698L;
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
