/*
 * Contract for keyword-filtered template lookup and adding feedback to a record.
 */
package com.belnerel.dingdong.module_common.mvp.model.IModel;

public interface AssessFeedbackInterface {
    void doGetFeedbackTempletList(String keyword);
    void addTrainingFeedback(String recordId,String feedback);
}
