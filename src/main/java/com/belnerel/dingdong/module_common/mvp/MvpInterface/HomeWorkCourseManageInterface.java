/*
 * Declares a course request by baby id and a manage call that takes a visibility string and a list
 * position.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface HomeWorkCourseManageInterface {
    void doGetOwnCourse(String babyId, boolean isGoFirst);

    void doManageOwnCourse(String courseId, String isVisible, int position);
}
