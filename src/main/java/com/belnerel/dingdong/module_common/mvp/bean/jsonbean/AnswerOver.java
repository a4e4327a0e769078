/*
 * Response model for a finished quiz: the ResBaseBean status plus data wrapping one Serializable
 * info object. That object holds the score, the right and wrong counts, an image URL, an
 * evaluation text and two action URLs.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.io.Serializable;

public class AnswerOver extends ResBaseBean {
    private AnswerSuccessBean data;

    public AnswerSuccessBean getData() {
        return data;
    }

    public void setData(AnswerSuccessBean data) {
        this.data = data;
    }

    /**
     * Wraps a single InfoBean, not a list.
     */
    public static class AnswerSuccessBean implements Serializable {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean implements Serializable {
            /**
             * score : 95
             * correctsum : 8
             * errorsum : 3
             * pngurl :
             * evaluate : 拥3
             */

            private int score;
            /**
             * The counts and the score are stored as received. In the sample, correctsum 8 and
             * errorsum 3 sit beside score 95, and nothing here derives one from the others.
             */
            private int correctsum;
            private int errorsum;
            /**
             * Empty in the sample, and typed String like evaluate.
             */
            private String pngurl;
            private String evaluate;
            /**
             * aginactionurl and seedetailsctionurl are not in the sample response above.
             */
            private String aginactionurl;
            private String seedetailsctionurl;

            public String getAginactionurl() {
                return aginactionurl;
            }

            public void setAginactionurl(String aginactionurl) {
                this.aginactionurl = aginactionurl;
            }

            public String getSeedetailsctionurl() {
                return seedetailsctionurl;
            }

            public void setSeedetailsctionurl(String seedetailsctionurl) {
                this.seedetailsctionurl = seedetailsctionurl;
            }

            /**
             * Returns the int as it was set; no range is enforced, so any value the response holds
             * passes through.
             */
            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getCorrectsum() {
                return correctsum;
            }

            public void setCorrectsum(int correctsum) {
                this.correctsum = correctsum;
            }

            public int getErrorsum() {
                return errorsum;
            }

            public void setErrorsum(int errorsum) {
                this.errorsum = errorsum;
            }

            public String getPngurl() {
                return pngurl;
            }

            public void setPngurl(String pngurl) {
                this.pngurl = pngurl;
            }

            public String getEvaluate() {
                return evaluate;
            }

            public void setEvaluate(String evaluate) {
                this.evaluate = evaluate;
            }
        }
    }
}
