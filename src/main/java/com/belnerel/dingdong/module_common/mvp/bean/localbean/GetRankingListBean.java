/*
 * Holds a homework score ranking: a title, a URL for its rules, banners, the user's own row and
 * the list of ranked rows. The user's row has the same item type as the list rows, so one type
 * serves both.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Homework score ranking.
 */
public class GetRankingListBean {
    private String ranktitle;
    private String ruleactionurl;
    private List<BannerData> bannerlist;
    /**
     * Kept apart from the ranked list. Nothing here checks whether it also appears in that list or
     * matches that entry.
     */
    private ScoreRankListItemData myself;
    private List<ScoreRankListItemData> homeworkscoreranklist;

    public String getRanktitle() {
        return ranktitle;
    }

    public void setRanktitle(String ranktitle) {
        this.ranktitle = ranktitle;
    }

    public String getRuleactionurl() {
        return ruleactionurl;
    }

    public void setRuleactionurl(String ruleactionurl) {
        this.ruleactionurl = ruleactionurl;
    }

    public List<BannerData> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<BannerData> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public ScoreRankListItemData getMyself() {
        return myself;
    }

    public void setMyself(ScoreRankListItemData myself) {
        this.myself = myself;
    }

    public List<ScoreRankListItemData> getHomeworkscoreranklist() {
        return homeworkscoreranklist;
    }

    public void setHomeworkscoreranklist(List<ScoreRankListItemData> homeworkscoreranklist) {
        this.homeworkscoreranklist = homeworkscoreranklist;
    }
}
