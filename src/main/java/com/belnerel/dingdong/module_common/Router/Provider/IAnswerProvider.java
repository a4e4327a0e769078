/*
 * Answer-module navigation contract, an ARouter IProvider, so callers obtain an implementation
 * through router lookup.
 */
package com.belnerel.dingdong.module_common.Router.Provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IAnswerProvider extends IProvider{
    /**
     * 跳转答题列表页面
     * @param context
     */
    void gotoAnswerListActivity(Context context);
}
