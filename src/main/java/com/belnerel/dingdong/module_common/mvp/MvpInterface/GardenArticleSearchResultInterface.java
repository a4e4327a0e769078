/*
 * Declares a paged search request by filter string, with a refresh flag.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface GardenArticleSearchResultInterface {

    void doGetSearchResult( String filter,int pageNum, boolean isRefresh);
}
