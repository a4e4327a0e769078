/*
 * Declares one void detail request, where the homework id is a string.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface HomeWorkTaskDetialInterface {
    void getHomeWorkTaskDetail(String homeworkId);
}
