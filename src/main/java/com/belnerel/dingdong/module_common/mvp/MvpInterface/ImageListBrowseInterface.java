/*
 * Declares one void delete call by topic id and file id.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface ImageListBrowseInterface {
    void deleteImage(String topicId, String fileId);
}
