/*
 * Declares one void homework-list request keyed by baby id.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface HomeWorkMyTaskListInterface {
    void doGetBabyHomeworkList(String babyId);
}
