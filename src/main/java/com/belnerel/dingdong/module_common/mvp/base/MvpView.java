package com.belnerel.dingdong.module_common.mvp.base;

/**
 * 所有 MVP 视图接口的基接口，每个视图接口声明自己的方法
 */
public interface MvpView {
}
