/*
 * Declares one void catalog request keyed by a lesson id string.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface CourseCatalogInterface {
    void doGetCourseCatalogList(String lessonId);
}
