package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

/**
 * Response to assigning homework; data carries the action URL of the assigned task.
 */
public class ResHomeworkAssignBean extends ResBaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String actionurl;

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }
    }
}
