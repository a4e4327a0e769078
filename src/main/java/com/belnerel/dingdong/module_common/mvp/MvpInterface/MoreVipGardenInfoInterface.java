/*
 * Declares one void info request keyed by kindergarten id.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface MoreVipGardenInfoInterface {
    void doGetVipKindergartenInfo(String kindergartenId);
}
