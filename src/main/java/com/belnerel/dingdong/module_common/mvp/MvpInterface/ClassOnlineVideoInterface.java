/*
 * Declares one void request taking lesson, course and folder id strings.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface ClassOnlineVideoInterface {
    void doGetOnlineClassVideo(String lessonId, String courseId, String folderId);
}
