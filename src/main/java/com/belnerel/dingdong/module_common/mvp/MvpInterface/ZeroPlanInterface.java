/*
 * Declares one video-list request with a refresh value and two filter strings.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface ZeroPlanInterface {
    void getZeroPlanVideoList(int fresh, String banka, String applygroup);
}
