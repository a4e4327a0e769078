/*
 * Declares a paged favorite-topic request with a refresh flag.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface MoreCollectionInterface {
    void getTopicFavorite(int pageNum, boolean isRefresh);
}
