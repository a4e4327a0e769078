/*
 * Catalog fragment callbacks: loadData receives the list of book type data, and finishRefresh ends
 * the pull refresh.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookTypeListData;

import java.util.List;

/**
 * @Description: 绘本目录主页 Fragment View
 */
public interface DrawBookCatalogFragmentView extends MvpView {

    void finishRefresh();

    void loadData(List<DrawBookTypeListData> body);

}
