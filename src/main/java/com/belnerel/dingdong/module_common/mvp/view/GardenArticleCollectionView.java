/*
 * Contract for a paged screen of collected articles, fed one ArticlelistBean page at a time, then
 * told when refreshing ends and whether more pages remain.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;

import java.util.List;

public interface GardenArticleCollectionView extends MvpView {

    void loadData(boolean isFirstPage, List<ArticlelistBean> items);

    void finishRefresh(boolean hasMore);

    void setLoadmoreFinished(boolean fini);

}
