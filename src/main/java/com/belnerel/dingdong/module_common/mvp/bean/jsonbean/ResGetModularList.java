/*
 * Extends ResBaseBean with one ModularData field; getData returns the last value given to setData,
 * or null by default.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.ModularData;

/**
 * Response whose data is a ModularData.
 */
public class ResGetModularList extends ResBaseBean {
    private ModularData data;

    public ModularData getData() {
        return data;
    }

    public void setData(ModularData data) {
        this.data = data;
    }
}
