/*
 * Holds one BasePresenter reference given at construction, which the setter can replace and
 * detachView clears.
 */
package com.belnerel.dingdong.module_common.mvp;

import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;

public class BaseModel {

    private BasePresenter basePresenter;

    public BasePresenter getBasePresenter() {
        return basePresenter;
    }

    public void setBasePresenter(BasePresenter basePresenter) {
        this.basePresenter = basePresenter;
    }

    public BaseModel(BasePresenter basePresenter) {
        this.basePresenter = basePresenter;
    }

    /**
     * After this call, getBasePresenter returns null until setBasePresenter supplies another
     * presenter.
     */
    public void detachView() {
        basePresenter = null;
    }
}
