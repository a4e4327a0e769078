/*
 * Paged comment list contract: each page goes to loadData with a flag, setLoadmoreFinished marks
 * the end, and finishRefresh stops the indicator.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookCommentData;

import java.util.List;

/**
 * @Description: 绘本详情评论列表 View
 */
public interface DrawBookDetailCommentListView extends MvpView {

    void setLoadmoreFinished(boolean b);

    void loadData(boolean b, List<DrawBookCommentData> body);

    void finishRefresh(boolean b);
}
