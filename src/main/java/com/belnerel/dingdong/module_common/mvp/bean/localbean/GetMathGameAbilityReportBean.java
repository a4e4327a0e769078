/*
 * Holds a math game ability report made of three parts. The first is an overall score with a
 * comment. The second is a list of abilities, each with a score, a radar share and a comment. The
 * third is a rank table of score ranges, each with a head count and a flag for the current range.
 * The outer bean stores the lists as given and returns them by reference, and nothing here checks
 * their size or order.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Ability report of the math game.
 */
public class GetMathGameAbilityReportBean {
    /**
     * 综合得分与评语
     */
    private String score;
    private String comment;
    /**
     * Six abilities in the radar's order: math, amount, shape, time, space, aggregate.
     */
    private List<AbilitylistBean> abilitylist;
    /**
     * Rows of the rank table. Nothing here checks that exactly one row has iscurrent set, so zero
     * or several rows may be marked.
     */
    private List<RanklistBean> ranklist;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<AbilitylistBean> getAbilitylist() {
        return abilitylist;
    }

    public void setAbilitylist(List<AbilitylistBean> abilitylist) {
        this.abilitylist = abilitylist;
    }

    public List<RanklistBean> getRanklist() {
        return ranklist;
    }

    public void setRanklist(List<RanklistBean> ranklist) {
        this.ranklist = ranklist;
    }

    public static class AbilitylistBean {
        private String name;
        /**
         * Score is a String while percent is a float. They are stored apart, and nothing here
         * derives one from the other.
         */
        private String score;
        /**
         * 0 to 1, the share of the radar radius.
         */
        private float percent;
        private String comment;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        /**
         * Returns the share as stored. For example, 0.75 on a radar of radius 200 px puts the
         * point 150 px from the centre, and an unset value is 0, which is the centre.
         */
        public float getPercent() {
            return percent;
        }

        public void setPercent(float percent) {
            this.percent = percent;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }

    public static class RanklistBean {
        private String scorerange;
        /**
         * Head count as a String; parse it before summing rows.
         */
        private String peoplecount;
        /**
         * 1 for the range the child is in.
         */
        private int iscurrent;

        public String getScorerange() {
            return scorerange;
        }

        public void setScorerange(String scorerange) {
            this.scorerange = scorerange;
        }

        public String getPeoplecount() {
            return peoplecount;
        }

        public void setPeoplecount(String peoplecount) {
            this.peoplecount = peoplecount;
        }

        public int getIscurrent() {
            return iscurrent;
        }

        public void setIscurrent(int iscurrent) {
            this.iscurrent = iscurrent;
        }
    }
}
