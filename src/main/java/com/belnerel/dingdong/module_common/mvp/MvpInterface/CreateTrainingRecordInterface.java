/*
 * Declares four void calls around training records: a course list by klassUUID, basic info by
 * babyId, and two variants that add a record.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface CreateTrainingRecordInterface {

    void getKindergartenCourseList(String klassUUID);

    void getTrainingBasicInfo(String babyId);

    void addTrainingRecord(String klassUUID, String courseId, String lessonGroupId, String lessonGroupName, String properties, String nowTime, String babyId, String courseProgress);

    /**
     * Takes the same arguments as addTrainingRecord plus a memo string placed before
     * courseProgress, so callers must keep this argument order.
     */
    void addTrainingRecordWithAttach(String klassUUID, String courseId, String lessonGroupId, String lessonGroupName, String properties, String nowTime, String babyId, String memo, String courseProgress);
}
