/*
 * Declares two overloads of a paged live-program request, one of which adds a date string.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface LiveListInterface {
    void getLiveProgramList(int pageNum, boolean isRefresh);

    void getLiveProgramList(int pageNum,String date, boolean isRefresh);

}
