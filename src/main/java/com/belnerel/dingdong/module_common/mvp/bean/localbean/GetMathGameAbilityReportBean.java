package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Ability report of the math game.
 */
public class GetMathGameAbilityReportBean {

    public static class RanklistBean {
        private String scorerange;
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
