/*
 * Response model for a set of quiz questions: the ResBaseBean status plus data holding a list of
 * questions, each carrying its own list of answer options. The question and option classes are
 * Serializable. Each option also keeps a local check flag beside its server fields.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class AnswerDetailBean extends ResBaseBean {
    private AnswerDetail data;

    public AnswerDetail getData() {
        return data;
    }

    public void setData(AnswerDetail data) {
        this.data = data;
    }

    /**
     * Holds only the question list; getInfo returns the same list object that was set, so edits
     * made through it change this bean.
     */
    public static class AnswerDetail {
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public static class InfoBean implements Serializable {
            /**
             * answerjihe : A,B,C
             * subjectid : 432923
             * subjecttitle : 正文问题内容
             * ismultis : 1
             * answerlist : [{"isanswer":1,"sort":1,"answertitle":"选项1"},{"isanswer":0,"sort":2,"answertitle":"选项2"},{"isanswer":1,"sort":3,"answertitle":"选项3"}]
             */

            private String subjectpicture;
            /**
             * The letters arrive as one comma-separated string, "A,B,C" in the sample, so callers
             * must split it themselves.
             */
            private String answerjihe;
            private int subjectid;
            private String subjecttitle;
            /**
             * A numeric flag, 1 in the sample, kept as an int rather than a boolean.
             */
            private int ismultis;
            /**
             * In the sample the options carry sort values 1, 2 and 3; the list itself keeps
             * whatever order it was set in.
             */
            private List<AnswerlistBean> answerlist;

            /**
             * subjectpicture does not appear in the sample response above.
             */
            public String getSubjectpicture() {
                return subjectpicture;
            }

            public void setSubjectpicture(String subjectpicture) {
                this.subjectpicture = subjectpicture;
            }

            public String getAnswerjihe() {
                return answerjihe;
            }

            public void setAnswerjihe(String answerjihe) {
                this.answerjihe = answerjihe;
            }

            public int getSubjectid() {
                return subjectid;
            }

            public void setSubjectid(int subjectid) {
                this.subjectid = subjectid;
            }

            public String getSubjecttitle() {
                return subjecttitle;
            }

            public void setSubjecttitle(String subjecttitle) {
                this.subjecttitle = subjecttitle;
            }

            public int getIsmultis() {
                return ismultis;
            }

            public void setIsmultis(int ismultis) {
                this.ismultis = ismultis;
            }

            public List<AnswerlistBean> getAnswerlist() {
                return answerlist;
            }

            public void setAnswerlist(List<AnswerlistBean> answerlist) {
                this.answerlist = answerlist;
            }

            /**
             * One answer option, Serializable like the question that holds it.
             */
            public static class AnswerlistBean implements Serializable {
                /**
                 * isanswer : 1
                 * sort : 1
                 * answertitle : 选项1
                 */

                private boolean isCheck;
                /**
                 * Either 1 or 0 per option in the sample: options 1 and 3 have 1, and option 2 has
                 * 0.
                 */
                private int isanswer;
                private int sort;
                private String answertitle;

                /**
                 * isCheck is not a key in the sample response; its accessors are named isCheck and
                 * setCheck.
                 */
                public boolean isCheck() {
                    return isCheck;
                }

                public void setCheck(boolean check) {
                    isCheck = check;
                }

                public int getIsanswer() {
                    return isanswer;
                }

                public void setIsanswer(int isanswer) {
                    this.isanswer = isanswer;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public String getAnswertitle() {
                    return answertitle;
                }

                public void setAnswertitle(String answertitle) {
                    this.answertitle = answertitle;
                }
            }
        }
    }
}
