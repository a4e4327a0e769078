package com.belnerel.dingdong.module_common.mvp.base;

/**
 * 新版 MVP 视图：所有请求结果都经 getDataSuccess 返回，requestType 标明是哪个请求
 */
public interface NewBaseView {

    void getDataSuccess(Object object, String requestType);
}
