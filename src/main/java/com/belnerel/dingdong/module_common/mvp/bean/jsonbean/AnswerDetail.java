/*
 * Answer sheet of a finished quiz: data.info holds one entry per question, and each question holds
 * its options in answerlist. The two int flags on each option together tell how the option was
 * marked.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

/**
 * Answer sheet of a finished quiz (getAnswerDetailed): each question with its options.
 */
public class AnswerDetail extends ResBaseBean {
    /**
     * Stays null until set, so callers must check it before reading info.
     */
    private DetailBean data;

    public DetailBean getData() {
        return data;
    }

    public void setData(DetailBean data) {
        this.data = data;
    }

    public static class DetailBean {
        /**
         * One element per question; the list may be null or empty.
         */
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public static class InfoBean {
            /**
             * Picture and title are plain strings, and either may be null when unset.
             */
            private String subjectpicture;
            private String subjecttitle;
            /**
             * The options of this question, each carrying its own pair of flags.
             */
            private List<AnswerlistBean> answerlist;

            public String getSubjectpicture() {
                return subjectpicture;
            }

            public void setSubjectpicture(String subjectpicture) {
                this.subjectpicture = subjectpicture;
            }

            public String getSubjecttitle() {
                return subjecttitle;
            }

            public void setSubjecttitle(String subjecttitle) {
                this.subjecttitle = subjecttitle;
            }

            public List<AnswerlistBean> getAnswerlist() {
                return answerlist;
            }

            public void setAnswerlist(List<AnswerlistBean> answerlist) {
                this.answerlist = answerlist;
            }

            public static class AnswerlistBean {
                /**
                 * The text shown for this option.
                 */
                private String answertitle;
                /**
                 * 1 when this option is a correct answer.
                 */
                private int isanswer;
                /**
                 * 1 when the user chose this option.
                 */
                private int ischeck;

                public String getAnswertitle() {
                    return answertitle;
                }

                public void setAnswertitle(String answertitle) {
                    this.answertitle = answertitle;
                }

                /**
                 * Combine this with ischeck. isanswer 1 with ischeck 1 is a correct pick. isanswer
                 * 1 with ischeck 0 is a correct option the user missed. isanswer 0 with ischeck 1
                 * is a wrong pick.
                 */
                public int getIsanswer() {
                    return isanswer;
                }

                public void setIsanswer(int isanswer) {
                    this.isanswer = isanswer;
                }

                /**
                 * Reads 0 when unset, so an option with no flag counts as not chosen.
                 */
                public int getIscheck() {
                    return ischeck;
                }

                public void setIscheck(int ischeck) {
                    this.ischeck = ischeck;
                }
            }
        }
    }
}
