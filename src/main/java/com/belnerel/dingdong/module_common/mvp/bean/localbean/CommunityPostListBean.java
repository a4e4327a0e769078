package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One row of a community post list: type 0 holds a TopicHeader, type 1 a TopicData.
 */
public class CommunityPostListBean {
    private int type;
    private Object object;

    public CommunityPostListBean(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
