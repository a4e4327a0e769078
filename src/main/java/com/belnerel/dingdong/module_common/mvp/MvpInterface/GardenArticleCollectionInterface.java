/*
 * Declares a paged favorite-article request by user id, with a refresh flag.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface GardenArticleCollectionInterface {
    void doGetArticleFavorite(String userId, int pageNum,boolean isRefresh);
}
