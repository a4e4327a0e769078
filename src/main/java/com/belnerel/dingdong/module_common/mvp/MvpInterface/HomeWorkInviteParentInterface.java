/*
 * Declares one void import call keyed by a baby id string.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface HomeWorkInviteParentInterface {

    void doImportParent( String babyId);
}
