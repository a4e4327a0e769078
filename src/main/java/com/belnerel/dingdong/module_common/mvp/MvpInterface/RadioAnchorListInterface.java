/*
 * Declares one paged anchor-list request by category, with a refresh flag.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface RadioAnchorListInterface {
    void doGetRadioList(String category, int page, boolean isRefresh);
}
