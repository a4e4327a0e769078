/*
 * Declares one void import call by kindergarten id and a data string.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface MoreVipAddMemberInterface {
    void doImportVipMember(String kindergartenId, String data);
}
