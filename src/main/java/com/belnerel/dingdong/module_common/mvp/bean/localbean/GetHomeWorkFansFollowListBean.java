/*
 * Pairs a summary text, totalinfo, with the list of fans or follows held as
 * HomeWorkFansFollowListItemData entries.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Fans or follows of a homework user.
 */
public class GetHomeWorkFansFollowListBean {
    /**
     * totalinfo is a ready-made string, so no count is computed here from the list size; the two
     * are set independently and can differ.
     */
    private String totalinfo;
    private List<HomeWorkFansFollowListItemData> homeworkfansfollowlist;

    public String getTotalinfo() {
        return totalinfo;
    }

    public void setTotalinfo(String totalinfo) {
        this.totalinfo = totalinfo;
    }

    public List<HomeWorkFansFollowListItemData> getHomeworkfansfollowlist() {
        return homeworkfansfollowlist;
    }

    public void setHomeworkfansfollowlist(List<HomeWorkFansFollowListItemData> homeworkfansfollowlist) {
        this.homeworkfansfollowlist = homeworkfansfollowlist;
    }
}
