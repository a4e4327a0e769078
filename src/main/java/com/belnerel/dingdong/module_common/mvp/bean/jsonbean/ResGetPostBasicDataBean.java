/*
 * Attaches a PostBasicData payload to ResBaseBean; getData returns the reference setData last
 * stored, or null by default.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.PostBasicData;

/**
 * Community post basic data response.
 */
public class ResGetPostBasicDataBean extends ResBaseBean {
    private PostBasicData data;

    public PostBasicData getData() {
        return data;
    }

    public void setData(PostBasicData data) {
        this.data = data;
    }
}
