package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * A garden article search keyword, stored by FinalDb (table of this class, primary key id).
 */
public class SearchHistoryBean {
    private int id;
    private String keyword;

    public SearchHistoryBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
