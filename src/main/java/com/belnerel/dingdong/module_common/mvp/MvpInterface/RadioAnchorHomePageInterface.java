/*
 * Declares one request for an anchor's home page by anchor id.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface RadioAnchorHomePageInterface {
    void doGetAnchorHomePage(String anchorId);
}
