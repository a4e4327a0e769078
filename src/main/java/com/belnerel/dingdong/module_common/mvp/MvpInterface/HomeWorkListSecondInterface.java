/*
 * Declares parent and teacher variants of one paged request, each keyed by baby id.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface HomeWorkListSecondInterface {
    void getParentHomeworkListSon(String babyId, int pageNum, int pageSize);

    void getTeacherHomeworkListSon(String babyId, int pageNum, int pageSize);
}
