/*
 * Declares a single no-argument void request for the modular list.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface CommunityInterface {
    void doGetModularList();
}
