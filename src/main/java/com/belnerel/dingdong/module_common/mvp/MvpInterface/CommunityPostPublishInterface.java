/*
 * Declares two void publish calls that share userId and image, audio and video strings; replies
 * also take topicId, replyId, content and organizationIds.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface CommunityPostPublishInterface {
    void doPublishTopic(String userId, String categoryId, String title, String image, String audio, String video);


    void doPublishReply(String userId, String topicId, String replyId, String content, String image, String audio, String video, String organizationIds);
}
