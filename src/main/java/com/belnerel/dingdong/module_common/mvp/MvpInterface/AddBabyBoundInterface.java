/*
 * Declares one void check call keyed by a klassUUID string, returning nothing.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface AddBabyBoundInterface {
    void doAddBabyCheck(String klassUUID);
}
