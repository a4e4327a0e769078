/*
 * Declares one void info request keyed by organization id.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface KindergartenDetailInterface {
    void doGetKindergartenInfo( String organizationId);
}
