/*
 * Declares one void call taking baby name, sex, birthday, identity and klassUUID strings.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface AddBabyBoundCompleteInterface {
    void addBaby(String babyName, String sex, String birthday, String identity,String klassUUID);
}
