/*
 * Declares one void correction call sending a user id and suggestion text.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface KindergartenInfoErrorCorrectInterface {

    void doCorrectKindergartenInfo( String userId, String suggestion);
}
