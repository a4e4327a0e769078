/*
 * Response wrapper pairing the ResBaseBean status with a GameCompareVersion payload, exposed
 * through getData and setData.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GameCompareVersion;

public class ResGameCompareVersion extends ResBaseBean{
    private GameCompareVersion data;

    public GameCompareVersion getData() {
        return data;
    }

    public void setData(GameCompareVersion data) {
        this.data = data;
    }
}
