/*
 * Wraps a district's kindergarten items in one list, which is null until setList and is returned
 * as the same object.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Kindergartens of a district.
 */
public class GetKindergartenListBean {
    private List<KindergartenListItemData> list;

    public List<KindergartenListItemData> getList() {
        return list;
    }

    public void setList(List<KindergartenListItemData> list) {
        this.list = list;
    }
}
