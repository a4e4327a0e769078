/*
 * Declares a paged request filtered by stage and category ids, with an explicit page size and a
 * refresh flag.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface CourseDvdResourceListInterface {
    void doGetCourseDvdResourceList(String stageId, String categoryId, int pageSize, int pageNum, boolean isRefresh);
}
