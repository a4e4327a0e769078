/*
 * Nests a page of homework under data, where a DataBean groups the item list with one
 * HomeWorkExtra, so callers reach the items through getData().getHomeworklist().
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkExtra;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkListItem;

import java.util.List;

/**
 * One page of homework with the list's extra data.
 */
public class ResGetHomeWorkListBean extends ResBaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both fields start null, so a reader must null-check data and then homeworklist before
     * iterating.
     */
    public static class DataBean {
        private List<HomeWorkListItem> homeworklist;
        /**
         * There is one extra for the whole page, kept apart from the per-item list entries.
         */
        private HomeWorkExtra extra;

        public List<HomeWorkListItem> getHomeworklist() {
            return homeworklist;
        }

        public void setHomeworklist(List<HomeWorkListItem> homeworklist) {
            this.homeworklist = homeworklist;
        }

        public HomeWorkExtra getExtra() {
            return extra;
        }

        public void setExtra(HomeWorkExtra extra) {
            this.extra = extra;
        }
    }
}
