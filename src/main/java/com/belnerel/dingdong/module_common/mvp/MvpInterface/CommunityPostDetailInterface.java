/*
 * Declares three void calls keyed by topic id; praise and collection also take a user id, placed
 * first.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface CommunityPostDetailInterface {
    //获取post基本数据
    void doGetPostBasicData(String topicid);

    void doPraise(String userId, String topicId);

    void doCollection(String userId, String topicId);
}
