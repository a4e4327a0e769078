/*
 * Declares a paged article-list request by category id and user id.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface GardenArticleInterface {

    void doGetArticleList(String categoryId, String userId,int pageNum, boolean isRefresh);

}
