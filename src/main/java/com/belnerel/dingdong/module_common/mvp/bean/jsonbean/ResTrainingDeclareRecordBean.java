/*
 * Models the response for one training request record: data holds a single record with the lead
 * trainer, assistant trainers, area, time range, description, attachments, status and refusal
 * reason. The record and every nested type implement Serializable, so the whole tree can be
 * written in one go. Each List field must hold a list that is serializable at runtime, such as
 * ArrayList. Assistants reuse the lead trainer's class by inheritance. Getters return the stored
 * references, which are null when unset.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * One training request record with its details.
 */
public class ResTrainingDeclareRecordBean extends ResBaseBean {
    private ResTrainingDeclareRecordData data;

    public ResTrainingDeclareRecordData getData() {
        return data;
    }

    public void setData(ResTrainingDeclareRecordData data) {
        this.data = data;
    }

    public static class ResTrainingDeclareRecordData {
        private RecordBean record;

        public RecordBean getRecord() {
            return record;
        }

        public void setRecord(RecordBean record) {
            this.record = record;
        }

        /**
         * Serializable: handed on to the screen that edits the request.
         */
        public static class RecordBean implements Serializable {
            /**
             * The fixed UID keeps a serialized record readable across compatible field changes;
             * changing it makes older serialized records throw InvalidClassException on read.
             */
            private static final long serialVersionUID = -8860750834125486140L;
            private String userid;
            private String name;
            private MasterBean master;
            /**
             * Each assistant is a SecondlistBean, which is also a MasterBean, so code written for
             * MasterBean can read assistant ids and names. The list is null when no assistants
             * were set.
             */
            private List<SecondlistBean> secondlist;
            private AddressBean address;
            private String starttime;
            private String endtime;
            private String description;
            /**
             * Attachments here are objects holding a path, unlike the plain string list in the
             * training detail response, so each path is read through getAttachpath on its element.
             */
            private List<AttachlistBean> attachlist;
            /**
             * Status is an int here, while the request list keeps it as a String, so a value moved
             * between the two must be converted; for example, Integer.parseInt("3") gives 3. An
             * absent status reads as 0.
             */
            private int status; // 1 待处理, 2 同意, 3 拒绝
            /**
             * Nothing in this class links the refusal text to status; it stays null unless set.
             */
            private String refusereason;

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public AddressBean getAddress() {
                return address;
            }

            public void setAddress(AddressBean address) {
                this.address = address;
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

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public List<AttachlistBean> getAttachlist() {
                return attachlist;
            }

            public void setAttachlist(List<AttachlistBean> attachlist) {
                this.attachlist = attachlist;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getRefusereason() {
                return refusereason;
            }

            public void setRefusereason(String refusereason) {
                this.refusereason = refusereason;
            }

            public static class MasterBean implements Serializable {
                private static final long serialVersionUID = 1589347927999137235L;
                private String userid;
                private String name;

                public String getUserid() {
                    return userid;
                }

                public void setUserid(String userid) {
                    this.userid = userid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /** An assistant trainer: the same fields as the lead trainer. */
            public static class SecondlistBean extends MasterBean {
                /**
                 * This class has its own UID, separate from MasterBean's. Because it adds no
                 * fields, its serialized data holds only the inherited userid and name.
                 */
                private static final long serialVersionUID = 8926606938702694166L;
            }

            /**
             * This is a separate class from the request list's AddressBean, even though the fields
             * and the UID match, so an instance of one cannot be assigned or deserialized as the
             * other.
             */
            public static class AddressBean implements Serializable {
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

            /**
             * Wraps one attachment path, and the path text is stored unchecked.
             */
            public static class AttachlistBean implements Serializable {
                private static final long serialVersionUID = -3200011630728445761L;
                private String attachpath;

                public String getAttachpath() {
                    return attachpath;
                }

                public void setAttachpath(String attachpath) {
                    this.attachpath = attachpath;
                }
            }
        }
    }
}
