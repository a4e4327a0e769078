/*
 * Catalog "view all" callbacks: loading and error toggles around the request, and loadData
 * receiving the more-list bean.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetDrawBookMoreListBean;

/**
 * @Description: 绘本目录查看全部 View
 */
public interface DrawBookCatalogMoreView extends MvpView {

    void showLoadingView();

    void hideLoadingView();

    void showErrorView();

    void hideErrorView();

    void loadData(GetDrawBookMoreListBean data);
}
