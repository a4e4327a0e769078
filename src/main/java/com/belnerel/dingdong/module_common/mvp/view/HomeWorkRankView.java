/*
 * Contract for a paged score-rank screen. Besides the ScoreRankListItemData pages, it gets a
 * banner list, the current user's own rank entry, and a rule title and body. The paging calls
 * follow the same first-page, has-more pattern as the other list screens.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.BannerData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ScoreRankListItemData;

import java.util.List;

public interface HomeWorkRankView extends MvpView {
    void loadData(boolean isFirstPage, List<ScoreRankListItemData> items);

    void finishRefresh(boolean hasMore);

    void setLoadmoreFinished(boolean fini);

    void setBannerData(List<BannerData> list);

    /**
     * The user's own entry arrives apart from the pages, so it can be shown even when it is not on
     * a loaded page.
     */
    void setMyselfData(ScoreRankListItemData data);

    void setRuleData(String title, String content);
}
