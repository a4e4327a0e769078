/*
 * Models a page of training history: the outer bean holds one data object, whose list holds one
 * entry per past training. Each entry keeps its date, name, description and counts as strings and
 * links to a type object, a list of kindergartens and a list of courses, each carrying a single
 * name string. Unlike the request beans, none of these classes implement Serializable. Getters
 * return the stored references, which are null when unset.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

/**
 * Paged training history of an area, for basic trainings and for large meetings.
 */
public class ResTrainingHistoryBean extends ResBaseBean {
    private ResTrainingHistoryData data;

    public ResTrainingHistoryData getData() {
        return data;
    }

    public void setData(ResTrainingHistoryData data) {
        this.data = data;
    }

    public static class ResTrainingHistoryData {
        private List<ResTrainingHistoryListBean> list;

        public List<ResTrainingHistoryListBean> getList() {
            return list;
        }

        public void setList(List<ResTrainingHistoryListBean> list) {
            this.list = list;
        }

        public static class ResTrainingHistoryListBean {
            /**
             * The date is raw text, and no format is enforced here. The detail response names its
             * date field trainingdate, so code that maps by field name cannot treat the two alike.
             */
            private String traindate;
            private String name;
            /**
             * Holds only typename and is null if the entry has no type, so a call like
             * getTrainingtype().getTypename() must check the outer object first.
             */
            private TrainingtypeBean trainingtype;
            /**
             * Each kindergarten and course is an object with one name, so showing them as text
             * means joining the names; for example, kindergartens A and B joined with a comma
             * become "A, B".
             */
            private List<KindergartenlistBean> kindergartenlist;
            private List<CourselistBean> courselist;
            private String information;
            private String exname;
            /**
             * The duration is text, and this class fixes no unit for it.
             */
            private String trainingduration;
            private String description;
            /**
             * Both counts are strings and must be parsed before any arithmetic; for example,
             * Integer.parseInt("15") gives 15, while null throws NumberFormatException and so does
             * non-digit text.
             */
            private String kindergartennum;
            private String personnum;

            public String getTraindate() {
                return traindate;
            }

            public void setTraindate(String traindate) {
                this.traindate = traindate;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public TrainingtypeBean getTrainingtype() {
                return trainingtype;
            }

            public void setTrainingtype(TrainingtypeBean trainingtype) {
                this.trainingtype = trainingtype;
            }

            public List<KindergartenlistBean> getKindergartenlist() {
                return kindergartenlist;
            }

            public void setKindergartenlist(List<KindergartenlistBean> kindergartenlist) {
                this.kindergartenlist = kindergartenlist;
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

            public String getExname() {
                return exname;
            }

            public void setExname(String exname) {
                this.exname = exname;
            }

            public String getTrainingduration() {
                return trainingduration;
            }

            public void setTrainingduration(String trainingduration) {
                this.trainingduration = trainingduration;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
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
             * The kindergarten and course classes have the same shape but are separate types, so a
             * list of one cannot be passed where a list of the other is expected.
             */
            public static class KindergartenlistBean {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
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
        }
    }
}
