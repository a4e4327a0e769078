/*
 * Declares a paged, keyword-filtered homework list request and an assign call that takes an
 * integer homework id and a tag.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface HomeWorkListInterface {
    void doGetHomeWorkList(String channelKlassId, String keyword, int pageNum, int pageSize, boolean isPageChange);

    void homework_Assign(int homeworkid, String tag);
}
