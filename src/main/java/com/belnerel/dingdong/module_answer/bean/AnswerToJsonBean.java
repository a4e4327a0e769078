/*
 * Serializable data holder for answer records: a list of AnswerToJson entries, each pairing an
 * integer subject id with a list of Sortjson items that carry one int sort value. Each toString
 * nests its children's toString, so printing the outer bean shows the whole tree.
 */
package com.belnerel.dingdong.module_answer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Package: com.belnerel.dingdong.module_answer.bean
 * @ClassName: AnswerToJsonBean
 */
public class AnswerToJsonBean implements Serializable{

    public static class AnswerToJson implements Serializable{
        private int subjectid;
        public static class Sortjson implements Serializable{

            @Override
            public String toString() {
                return "Sortjson{" +
                        "sort=" + sort +
                        '}';
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            private int sort;
        }

        /**
         * Package-private and null until setSortjson is called, in which case toString prints null
         * for it.
         */
        List<Sortjson> sortjson;

        public int getSubjectid() {
            return subjectid;
        }

        public void setSubjectid(int subjectid) {
            this.subjectid = subjectid;
        }

        public List<Sortjson> getSortjson() {
            return sortjson;
        }

        public void setSortjson(List<Sortjson> sortjson) {
            this.sortjson = sortjson;
        }

        @Override
        public String toString() {
            return "AnswerToJson{" +
                    "subjectid=" + subjectid +
                    ", sortjson=" + sortjson +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "AnswerToJsonBean{" +
                "Recordjson=" + Recordjson +
                '}';
    }

    /**
     * Null until setRecordjson is called; the setter stores the given list reference itself, so
     * later changes to that list show through this bean.
     */
    private List<AnswerToJson> Recordjson;

    public List<AnswerToJson> getRecordjson() {
        return Recordjson;
    }

    public void setRecordjson(List<AnswerToJson> recordjson) {
        Recordjson = recordjson;
    }
}
