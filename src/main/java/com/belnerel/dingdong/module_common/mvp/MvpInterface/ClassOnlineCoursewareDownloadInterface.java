/*
 * Declares a paged void request taking a page number and a refresh flag.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface ClassOnlineCoursewareDownloadInterface {
    void doGetCoursewareList(int pageNum, boolean isRefresh);
}
