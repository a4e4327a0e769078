/*
 * Declares three void article calls, each taking a topic or article id followed by a user id.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface GardenArticleDetailInterface {
    //获取post基本数据
    void doGetArticleBasicData(String topicid, String userId);

    void doPraise(String articleId, String userId,String buryName);

    void doCollection(String articleId, String userId,String collentionName);
}
