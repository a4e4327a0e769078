/*
 * Training record list contract: list items and menu entries arrive through separate calls, along
 * with a dialog pair, refresh completion, a delete-success callback and a parameterless
 * getreMarkStr.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordListBean;

import java.util.List;

public interface TrainingRecordView extends MvpView {
    void loadListData( List<GetTrainingRecordListBean.ListBean> listBeanList);
    void showDialog();
    void dismissDialog();
    void deleteSuccedd();
    void loadMenuData(List<GetTrainingRecordListBean.MenulistBean> menulistBeanList);
    void finishRefresh();
    void getreMarkStr();
}
