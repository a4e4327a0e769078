/*
 * Contract for a paged favourites screen fed TopicFavoriteListData pages and told when refreshing
 * ends and whether more remain.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TopicFavoriteListData;

import java.util.List;

public interface MoreCollectionView extends MvpView {

    void loadData(boolean isFirstPage, List<TopicFavoriteListData> items);

    void finishRefresh(boolean hasMore);

    void setLoadmoreFinished(boolean fini);

}
