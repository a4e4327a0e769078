/*
 * Declares one void request for a personal zone by user id.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface MorePersonalZoneInterface {
    void doGetPersonalZone(String userId);
}
