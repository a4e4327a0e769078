/*
 * Pairs the ResBaseBean fields with one GetPersonalWorkspaceBean; the accessors pass that
 * reference straight through, leaving data null until it is set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetPersonalWorkspaceBean;

/**
 * Personal workspace response: menu cells and banners.
 */
public class ResGetPersonalWorkspaceBean extends ResBaseBean {
    private GetPersonalWorkspaceBean data;

    public GetPersonalWorkspaceBean getData() {
        return data;
    }

    public void setData(GetPersonalWorkspaceBean data) {
        this.data = data;
    }
}
