/*
 * Declares five void calls: a paged fans-or-follow list chosen by isFans, two assignment calls,
 * fan deletion, and a receiver list by integer homework id.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface HomeWorkFansFollowListInterface {

    void doGetHomeWorkFansFollowList(int pageNum, int pageSize, boolean isFans);
    void doAssignToParent( String courseId,String parentId);

    void doDeleteFans(String courseId, String fansId);


    void doAssignToSome( String courseId,String leaderId,String isMaster);
    void doGetHomeWorkReceiverList( int homeworkId);

}
