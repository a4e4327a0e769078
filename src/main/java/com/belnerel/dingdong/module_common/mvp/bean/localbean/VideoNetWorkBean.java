package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * A message posted by the video page's JavaScript; body.type tells what it asks for.
 */
public class VideoNetWorkBean {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * "authorize": title, actions ("cancel,ok", URL-encoded) and addition (callback argument).
     * "uirefresh": currenttime and totaltime of the video, addition the callback to run at the end.
     */
    public static class BodyBean {
        private String type;
        private String title;
        private String actions;
        private String addition;
        private int currenttime;
        private int totaltime;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getActions() {
            return actions;
        }

        public void setActions(String actions) {
            this.actions = actions;
        }

        public String getAddition() {
            return addition;
        }

        public void setAddition(String addition) {
            this.addition = addition;
        }

        public int getCurrenttime() {
            return currenttime;
        }

        public void setCurrenttime(int currenttime) {
            this.currenttime = currenttime;
        }

        public int getTotaltime() {
            return totaltime;
        }

        public void setTotaltime(int totaltime) {
            this.totaltime = totaltime;
        }
    }
}
