/*
 * Models the response for one training record's detail: data holds a single record with trainers,
 * date, type, courses, text fields, area, counts, attachment paths, feedback and advice. The
 * nested types here carry only name-like strings, fewer fields than the request record beans, and
 * none of them are Serializable. Every getter returns the stored reference, so a field missing
 * from the source stays null, and nested reads need a null check at each level.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

/**
 * Detail of one training record (concentrated training, meeting or popularize meeting).
 */
public class TrainingDetailBean extends ResBaseBean {
    private TrainingDetailData data;

    public TrainingDetailData getData() {
        return data;
    }

    public void setData(TrainingDetailData data) {
        this.data = data;
    }

    public static class TrainingDetailData {
        private RecordBean record;

        public RecordBean getRecord() {
            return record;
        }

        public void setRecord(RecordBean record) {
            this.record = record;
        }

        public static class RecordBean {
            /**
             * Only the lead trainer's name is kept here, with no user id, so this record cannot
             * identify the trainer the way the request record's MasterBean can.
             */
            private MasterBean master;
            /**
             * Assistants use their own class holding just a name, not a subclass of MasterBean, so
             * code that takes a MasterBean does not accept them.
             */
            private List<SecondlistBean> secondlist;
            private String trainingdate;
            /**
             * Holds the same single typename as the history entry's type but is a different class,
             * so values must be copied field by field between them.
             */
            private TrainingtypeBean trainingtype;
            private List<CourselistBean> courselist;
            private String information;
            private String trainingduration;
            private String exname;
            /**
             * Keeps only areaname and no areaid, so the area cannot be matched by id from this
             * response.
             */
            private AddressBean address;
            /**
             * The counts arrive as strings; for example, "30" must be parsed with Integer.parseInt
             * to give 30, and null or non-digit text must be handled first.
             */
            private String kindergartennum;
            private String personnum;
            /**
             * Attachments here are plain path strings rather than objects with an attachpath. The
             * list is null when absent, so iterate over it only after a null check.
             */
            private List<String> attachlist;
            /**
             * Feedback and advice are free text stored unchecked, and either may be null.
             */
            private String feedback;
            private String advice;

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

            public String getTrainingdate() {
                return trainingdate;
            }

            public void setTrainingdate(String trainingdate) {
                this.trainingdate = trainingdate;
            }

            public TrainingtypeBean getTrainingtype() {
                return trainingtype;
            }

            public void setTrainingtype(TrainingtypeBean trainingtype) {
                this.trainingtype = trainingtype;
            }

            public List<CourselistBean> getCourselist() {
                return courselist;
            }

            public void setCourselist(List<CourselistBean> courselist) {
                this.courselist = courselist;
            }

            public String getInformation() {
                return information;
            }

            public void setInformation(String information) {
                this.information = information;
            }

            public String getTrainingduration() {
                return trainingduration;
            }

            public void setTrainingduration(String trainingduration) {
                this.trainingduration = trainingduration;
            }

            public String getExname() {
                return exname;
            }

            public void setExname(String exname) {
                this.exname = exname;
            }

            public AddressBean getAddress() {
                return address;
            }

            public void setAddress(AddressBean address) {
                this.address = address;
            }

            public String getKindergartennum() {
                return kindergartennum;
            }

            public void setKindergartennum(String kindergartennum) {
                this.kindergartennum = kindergartennum;
            }

            public String getPersonnum() {
                return personnum;
            }

            public void setPersonnum(String personnum) {
                this.personnum = personnum;
            }

            public List<String> getAttachlist() {
                return attachlist;
            }

            public void setAttachlist(List<String> attachlist) {
                this.attachlist = attachlist;
            }

            public String getFeedback() {
                return feedback;
            }

            public void setFeedback(String feedback) {
                this.feedback = feedback;
            }

            public String getAdvice() {
                return advice;
            }

            public void setAdvice(String advice) {
                this.advice = advice;
            }

            /**
             * Holds the lead trainer's name only. The assistant class below has the same shape but
             * is unrelated to it by type.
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

            public static class SecondlistBean {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            public static class TrainingtypeBean {
                private String typename;

                public String getTypename() {
                    return typename;
                }

                public void setTypename(String typename) {
                    this.typename = typename;
                }
            }

            public static class CourselistBean {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * This is a different class from the request beans' AddressBean and is not
             * Serializable, so it cannot be handed on as a Serializable extra.
             */
            public static class AddressBean {
                private String areaname;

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
