/*
 * Wraps the theme game's reward list: one list of RewardsBean entries, each with two url strings
 * and a new-flag. The classes only store and return values, with no checks.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Rewards of the theme game.
 */
public class GetThemeRewardListBean {
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<RewardsBean> rewards;

    public List<RewardsBean> getRewards() {
        return rewards;
    }

    public void setRewards(List<RewardsBean> rewards) {
        this.rewards = rewards;
    }

    public static class RewardsBean {
        private String url;
        private String titleurl;
        /**
         * 1 for a reward not seen yet.
         */
        private int isnew;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitleurl() {
            return titleurl;
        }

        public void setTitleurl(String titleurl) {
            this.titleurl = titleurl;
        }

        /**
         * An unset value reads 0, so only an explicit 1 counts as new.
         */
        public int getIsnew() {
            return isnew;
        }

        public void setIsnew(int isnew) {
            this.isnew = isnew;
        }
    }
}
