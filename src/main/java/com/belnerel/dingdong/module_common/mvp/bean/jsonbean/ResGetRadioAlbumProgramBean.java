/*
 * Carries one GetRadioAlbumProgramBean on top of ResBaseBean; the getter and setter pass the
 * reference through directly, so data can read as null.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetRadioAlbumProgramBean;

/**
 * Radio album program list response.
 */
public class ResGetRadioAlbumProgramBean extends ResBaseBean {
    private GetRadioAlbumProgramBean data;

    public GetRadioAlbumProgramBean getData() {
        return data;
    }

    public void setData(GetRadioAlbumProgramBean data) {
        this.data = data;
    }
}
