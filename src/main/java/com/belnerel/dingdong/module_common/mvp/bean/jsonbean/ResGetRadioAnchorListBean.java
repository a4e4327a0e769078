/*
 * Nests the anchor list inside a DataBean, so callers reach the entries through
 * getData().getRadiolist() rather than through data itself.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioAnchorListData;

import java.util.List;

/**
 * Paged radio anchor list of one category.
 */
public class ResGetRadioAnchorListBean extends ResBaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds a single radiolist field, which is null until set, so check it and the outer data for
     * null before use.
     */
    public static class DataBean {
        private List<RadioAnchorListData> radiolist;

        public List<RadioAnchorListData> getRadiolist() {
            return radiolist;
        }

        public void setRadiolist(List<RadioAnchorListData> radiolist) {
            this.radiolist = radiolist;
        }
    }
}
