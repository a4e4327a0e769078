/*
 * Score history of one quiz: data.info holds one row per attempt, and aginactionurl is the address
 * used to answer the quiz again.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

/**
 * Scores of a quiz (getFractionDate): one row per attempt and the url to answer again.
 */
public class AnswerScoreData extends ResBaseBean {
    /**
     * Stays null until set, so check it before reading info or the url.
     */
    private ScoreData data;

    public ScoreData getData() {
        return data;
    }

    public void setData(ScoreData data) {
        this.data = data;
    }

    public static class ScoreData {
        /**
         * One url for the whole quiz, not one per attempt.
         */
        private String aginactionurl;
        /**
         * One element per attempt; the list may be null or empty.
         */
        private List<InfoBean> info;

        public String getAginactionurl() {
            return aginactionurl;
        }

        public void setAginactionurl(String aginactionurl) {
            this.aginactionurl = aginactionurl;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public static class InfoBean {
            /**
             * Creation time stays text as received; its format is not fixed here.
             */
            private String createtime;
            /**
             * The score is a string, so numeric comparison needs parsing first.
             */
            private String score;
            /**
             * A separate url for each attempt, used to see the details of that attempt.
             */
            private String seedetailsctionurl;

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getSeedetailsctionurl() {
                return seedetailsctionurl;
            }

            public void setSeedetailsctionurl(String seedetailsctionurl) {
                this.seedetailsctionurl = seedetailsctionurl;
            }
        }
    }
}
