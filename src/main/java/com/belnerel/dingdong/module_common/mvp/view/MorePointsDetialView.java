/*
 * Contract for a paged points record screen fed ScoreRecordListData pages and told when refreshing
 * ends and whether more remain.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ScoreRecordListData;

import java.util.List;

public interface MorePointsDetialView extends MvpView {
    void loadData(boolean fini, List<ScoreRecordListData> scoreRecordListData);

    void finishRefresh(boolean hasMore);

    void setLoadmoreFinished(boolean fini);
}
