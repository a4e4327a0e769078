/*
 * Response model for a list of answer sheets: the ResBaseBean status plus data holding a list of
 * rule strings and a list of sheet entries. Each entry carries a title, an id, a completion flag,
 * an update value, a cover and four action URL strings. Every field is a plain value with a getter
 * and setter.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

public class AnswerListData extends ResBaseBean{


    private AnswerData data;

    public AnswerData getData() {
        return data;
    }

    public void setData(AnswerData data) {
        this.data = data;
    }

    public static class AnswerData {
        /**
         * The rules are plain strings, kept in the order of the list that was set.
         */
        private List<String> answerrule;
        private List<InfoBean> info;

        public List<String> getAnswerrule() {
            return answerrule;
        }

        public void setAnswerrule(List<String> answerrule) {
            this.answerrule = answerrule;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /**
         * The fields follow the sample keys; cover and the four action URL fields do not appear in
         * that sample.
         */
        public static class InfoBean {
            /**
             * title : 客观题：abcd4选1卷  1
             * vipmembername :
             * id : 5448
             * videospecialinfoid :
             * updatetime : 1523101019394
             * iscomplete : 0
             */

            private String title;
            /**
             * vipmembername and videospecialinfoid are both empty strings in the sample, and both
             * are typed String.
             */
            private String vipmembername;
            /**
             * The id is an int, 5448 in the sample, unlike the String ids in the article and
             * course beans.
             */
            private int id;
            private String videospecialinfoid;
            /**
             * Held as a String even though the sample value is all digits, so it must be parsed
             * before any numeric comparison or ordering.
             */
            private String updatetime;
            /**
             * A numeric flag, 0 in the sample, kept as an int.
             */
            private int iscomplete;
            private String cover;
            /**
             * Four separate URL fields, each set and read on its own; none is derived from
             * another.
             */
            private String seefenactionurl;
            private String seevidactionurl;
            private String actionurl;
            private String aginactionurl;

            public String getAginactionurl() {
                return aginactionurl;
            }

            public void setAginactionurl(String aginactionurl) {
                this.aginactionurl = aginactionurl;
            }

            public String getActionurl() {
                return actionurl;
            }

            public void setActionurl(String actionurl) {
                this.actionurl = actionurl;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public String getVipmembername() {
                return vipmembername;
            }

            public void setVipmembername(String vipmembername) {
                this.vipmembername = vipmembername;
            }

            public String getVideospecialinfoid() {
                return videospecialinfoid;
            }

            public void setVideospecialinfoid(String videospecialinfoid) {
                this.videospecialinfoid = videospecialinfoid;
            }

            public int getIscomplete() {
                return iscomplete;
            }

            public void setIscomplete(int iscomplete) {
                this.iscomplete = iscomplete;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSeefenactionurl() {
                return seefenactionurl;
            }

            public void setSeefenactionurl(String seefenactionurl) {
                this.seefenactionurl = seefenactionurl;
            }

            public String getSeevidactionurl() {
                return seevidactionurl;
            }

            public void setSeevidactionurl(String seevidactionurl) {
                this.seevidactionurl = seevidactionurl;
            }
        }
    }
}
