/*
 * Holds a keyword, an unread value kept as text, and a list of ModularTab, with plain accessors.
 * There is no equals or hashCode, so instances compare by identity, and the class is not
 * Serializable.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class ModularData {
    private String keyword;
    private String unread;
    private List<com.belnerel.dingdong.module_common.mvp.bean.localbean.ModularTab> modularlist;

    public void setUnread(String unread) {
        this.unread = unread;
    }

    public String getUnread() {
        return unread;
    }

    /**
     * Stores the given list reference as is, without a copy.
     */
    public void setModularlist(List<com.belnerel.dingdong.module_common.mvp.bean.localbean.ModularTab> modularlist) {
        this.modularlist = modularlist;
    }

    public List<com.belnerel.dingdong.module_common.mvp.bean.localbean.ModularTab> getModularlist() {
        return modularlist;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
