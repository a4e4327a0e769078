/*
 * Declares one call that adds a photo url to a DIY work.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface VoteSendPicInterface {
    void doAddDIYWorkPhoto(String workid, String coverurl);
}
