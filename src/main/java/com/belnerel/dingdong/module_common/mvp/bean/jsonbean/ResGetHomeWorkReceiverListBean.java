/*
 * Uses GetHomeWorkFansFollowListBean as its payload type, so code that reads fans lists can also
 * read receivers; data is null until setData runs.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetHomeWorkFansFollowListBean;

/**
 * Receivers of a homework, in the fans list shape.
 */
public class ResGetHomeWorkReceiverListBean extends ResBaseBean {
    private GetHomeWorkFansFollowListBean data;

    public GetHomeWorkFansFollowListBean getData() {
        return data;
    }

    public void setData(GetHomeWorkFansFollowListBean data) {
        this.data = data;
    }
}
