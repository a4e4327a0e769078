package com.belnerel.dingdong.module_common.mvp.model.IModel;

/**
 * Training record form: course list, basic info, and the record with or without attachments.
 */
public interface CreateTrainingRecordInterface {
    void getKindergartenCourseList(String schoolid);

    void getTrainingBasicInfo(String trainingid);

    void addTrainingRecord(String name, String date, String duration, String coursecode, String content, String exname, String longitude, String latitude);

    /**
     * Same order as addTrainingRecord, followed by attachids, feedback and advice.
     */
    void addTrainingRecordWithAttach(String name, String date, String duration, String coursecode, String content, String exname, String longitude, String latitude, String attachids, String feedback, String advice);
}
