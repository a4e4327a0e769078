/*
 * Puts the invitation records one level down, inside a DataBean, instead of directly in data, so
 * reading them takes getData().getList().
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeworkInvitationListBean;

import java.util.List;

/**
 * One page of homework invitation records.
 */
public class ResGetHomeworkInvitationBean extends ResBaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds only the list; both it and the outer data stay null until set, so check each before
     * use.
     */
    public static class DataBean {
        private List<HomeworkInvitationListBean> list;

        public List<HomeworkInvitationListBean> getList() {
            return list;
        }

        public void setList(List<HomeworkInvitationListBean> list) {
            this.list = list;
        }
    }
}
