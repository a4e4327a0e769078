/*
 * Declares fetching the kindergarten DIY work info, then removing a photo, editing title and
 * description, or setting the cover of a work by id.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface VoteAddWorksInterface {
    void doGetKindergartenDIYWorkInfo();
    void doRemoveDIYWorkPhoto(String workid, String photoid);
    void doModifyDIYWorkInfo(String workid, String title, String describe);
    void doSetDIYWorkCover(String workid, String coverurl);
}
