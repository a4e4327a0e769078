/*
 * Contract for a paged article search result screen, fed ArticlelistBean pages and told when a
 * refresh ends and whether more pages can load.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;

import java.util.List;

public interface GardenArticleSearchResultView extends MvpView {

    void loadData(boolean isFirstPage, List<ArticlelistBean> items);

    void finishRefresh(boolean hasMore);

    void setLoadmoreFinished(boolean fini);

}
