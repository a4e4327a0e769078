/*
 * Declares two paged void requests: a keyword search with a page size, and a category sublist
 * without one.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface CourseListInterface {
    void doGetCourseList(String keyword, String stageId, int pageSize, int pageNum, boolean isRefresh);

    void doGetCourseSubList(String categoryId, String stageId, int pageNum, boolean isRefresh);
}
