/*
 * Wraps the play info of a live program in data; getData returns the stored PlayLiveProgramBean,
 * or null until setData is called.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.PlayLiveProgramBean;

/**
 * Live program play info response.
 */
public class ResPlayLiveProgramBean extends ResBaseBean {
    private PlayLiveProgramBean data;

    public PlayLiveProgramBean getData() {
        return data;
    }

    public void setData(PlayLiveProgramBean data) {
        this.data = data;
    }
}
