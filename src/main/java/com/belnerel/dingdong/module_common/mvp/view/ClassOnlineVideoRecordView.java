/*
 * Paged video record list contract: each page goes to loadData with its refresh flag,
 * setLoadmoreFinished marks the end, and finishRefresh stops the indicator.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.VideolistBean;

import java.util.List;

/**
 * @Description: 在线课堂视频视频录制列表 View
 */
public interface ClassOnlineVideoRecordView extends MvpView {

    void setLoadmoreFinished(boolean finished);

    void loadData(boolean isRefresh, List<VideolistBean> list);

    void finishRefresh(boolean isRefresh);
}
