/*
 * Holds the user's level and scores as Strings, plus two link fields, all read and written on
 * their own.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Score (points) summary of the user: level, the score range of the level, and links.
 */
public class ScoreProfile {
    private String currentlevel;
    /**
     * Each score is a String, so numeric work needs parsing and must handle null or non-numeric
     * text; nothing here checks that currentscore lies between beginscore and endscore.
     */
    private String currentscore;
    private String beginscore;
    private String endscore;
    /**
     * Kept apart from currentscore; nothing here derives one from the other.
     */
    private String totalscore;
    private String scorerule;
    private String scorepage;

    public String getCurrentlevel() {
        return currentlevel;
    }

    public void setCurrentlevel(String currentlevel) {
        this.currentlevel = currentlevel;
    }

    public String getCurrentscore() {
        return currentscore;
    }

    public void setCurrentscore(String currentscore) {
        this.currentscore = currentscore;
    }

    public String getBeginscore() {
        return beginscore;
    }

    public void setBeginscore(String beginscore) {
        this.beginscore = beginscore;
    }

    public String getEndscore() {
        return endscore;
    }

    public void setEndscore(String endscore) {
        this.endscore = endscore;
    }

    public String getTotalscore() {
        return totalscore;
    }

    public void setTotalscore(String totalscore) {
        this.totalscore = totalscore;
    }

    public String getScorerule() {
        return scorerule;
    }

    public void setScorerule(String scorerule) {
        this.scorerule = scorerule;
    }

    public String getScorepage() {
        return scorepage;
    }

    public void setScorepage(String scorepage) {
        this.scorepage = scorepage;
    }
}
