/*
 * Holds one training record for display. The outer bean only wraps a RecordBean, which keeps the
 * record's text fields as Strings and its courses and attachments as string lists. Nothing is
 * parsed or validated here, so the date and duration stay in whatever text form they were set
 * with. Any field left unset reads null.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Basic information of a training record.
 */
public class GetTrainingBasicInfoBean {
    /**
     * Null until setRecord runs, so callers reading record fields must check it first.
     */
    private RecordBean record;

    public RecordBean getRecord() {
        return record;
    }

    public void setRecord(RecordBean record) {
        this.record = record;
    }

    public static class RecordBean {
        private String name;
        private String exname;
        private String kindergartenname;
        /**
         * Kept as text; no date type or format is enforced here.
         */
        private String trainingdate;
        /**
         * A String, so any arithmetic on the duration needs the caller to parse it first.
         */
        private String trainingduration;
        private String information;
        private String feedback;
        private String advice;
        /**
         * Both lists are stored by reference, and the getters return the same list objects, so
         * changing them changes this record.
         */
        private List<String> courselist;
        private List<String> attachlist;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getExname() {
            return exname;
        }

        public void setExname(String exname) {
            this.exname = exname;
        }

        public String getKindergartenname() {
            return kindergartenname;
        }

        public void setKindergartenname(String kindergartenname) {
            this.kindergartenname = kindergartenname;
        }

        public String getTrainingdate() {
            return trainingdate;
        }

        public void setTrainingdate(String trainingdate) {
            this.trainingdate = trainingdate;
        }

        public String getTrainingduration() {
            return trainingduration;
        }

        public void setTrainingduration(String trainingduration) {
            this.trainingduration = trainingduration;
        }

        public String getInformation() {
            return information;
        }

        public void setInformation(String information) {
            this.information = information;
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

        public List<String> getCourselist() {
            return courselist;
        }

        public void setCourselist(List<String> courselist) {
            this.courselist = courselist;
        }

        public List<String> getAttachlist() {
            return attachlist;
        }

        public void setAttachlist(List<String> attachlist) {
            this.attachlist = attachlist;
        }
    }
}
