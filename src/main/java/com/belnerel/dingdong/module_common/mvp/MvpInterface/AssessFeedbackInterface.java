/*
 * Declares two void calls: fetch feedback templates by type, and add feedback for a record id.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface AssessFeedbackInterface {

    void doGetFeedbackTempletList(String templateType);
    void addTrainingFeedback(String feedback,String recordId);
}
