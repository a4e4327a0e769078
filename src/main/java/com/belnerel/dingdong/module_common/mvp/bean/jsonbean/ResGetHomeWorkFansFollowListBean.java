/*
 * Carries a GetHomeWorkFansFollowListBean payload on top of ResBaseBean; the receiver list
 * response uses the same payload type, so changing that type affects both.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetHomeWorkFansFollowListBean;

/**
 * Response whose data is a GetHomeWorkFansFollowListBean.
 */
public class ResGetHomeWorkFansFollowListBean extends ResBaseBean {
    private GetHomeWorkFansFollowListBean data;

    public GetHomeWorkFansFollowListBean getData() {
        return data;
    }

    public void setData(GetHomeWorkFansFollowListBean data) {
        this.data = data;
    }
}
