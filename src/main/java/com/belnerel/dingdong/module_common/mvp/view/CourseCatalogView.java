/*
 * Catalog screen callbacks: loading and error toggles around the request, and LoadData receiving
 * the course category list data.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetCourseCategoryListData;

public interface CourseCatalogView extends MvpView {
    void showLoading();

    void dismissLoading();

    void showError();

    void hideError();

    void LoadData(GetCourseCategoryListData data);
}
