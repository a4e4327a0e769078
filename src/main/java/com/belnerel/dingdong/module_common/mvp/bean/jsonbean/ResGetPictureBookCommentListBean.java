/*
 * Extends ResBaseBean with a single GetPictureBookCommentListBean field; neither accessor copies
 * or validates, so a reader must allow for null data.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetPictureBookCommentListBean;

/**
 * Picture book comment list response.
 */
public class ResGetPictureBookCommentListBean extends ResBaseBean {
    private GetPictureBookCommentListBean data;

    public GetPictureBookCommentListBean getData() {
        return data;
    }

    public void setData(GetPictureBookCommentListBean data) {
        this.data = data;
    }
}
