/*
 * Declares one paged void request by baby id and class id, with no refresh flag.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface CultivateCourceInterface {
    void doGetDateList(String babyId, String classId, int pageNum);

}
