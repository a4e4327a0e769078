package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * One row of the homework score ranking; also the user's own row.
 */
public class ScoreRankListItemData {
    private String rankNO;
    private String name;
    private String score;

    public String getRankNO() {
        return rankNO;
    }

    public void setRankNO(String rankNO) {
        this.rankNO = rankNO;
    }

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
}
