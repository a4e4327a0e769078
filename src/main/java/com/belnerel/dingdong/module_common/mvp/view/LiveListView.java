/*
 * Contract for a paged live program list, fed ProgramlistBean pages and told when refreshing ends
 * and whether more remain.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetLiveProgramListBean;

import java.util.List;

public interface LiveListView extends MvpView {
    /**
     * The first parameter is named fini, but it stands where other list screens pass their
     * first-page flag.
     */
    void loadData(boolean fini, List<GetLiveProgramListBean.ProgramlistBean> items);

    void finishRefresh(boolean hasMore);

    void setLoadmoreFinished(boolean fini);
}
