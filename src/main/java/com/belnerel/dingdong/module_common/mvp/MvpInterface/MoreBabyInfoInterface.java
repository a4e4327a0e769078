/*
 * Declares one void save call taking a field string and a data string.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface MoreBabyInfoInterface {
    void saveBabyData(String field, String dataMore);
}
