/*
 * Declares one program-list request for an album, paged by a cursor string.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface RadioAlbumProgramInterface {
    void doGetRadioAlbumProgramList(String albumid, String cursor);
}
