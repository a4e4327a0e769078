/*
 * Declares one paged album-list request by category, with a refresh flag.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface RadioAlbumListInterface {
    void doGetRadioAlbumList(String category, int page, boolean isRefresh);
}
