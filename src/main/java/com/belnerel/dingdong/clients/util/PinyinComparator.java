/*
 * Orders contact entries by their sort letter; entries without one count as "#" and go after every
 * lettered entry.
 */
package com.belnerel.dingdong.clients.util;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipMemberInfoBean;

import java.util.Comparator;

/**
 * 通讯录按首字母 A-Z 排序，"#"（非字母开头）排在最后
 */
public class PinyinComparator implements Comparator<GetVipMemberInfoBean.InfoBean> {

    @Override
    public int compare(GetVipMemberInfoBean.InfoBean o1, GetVipMemberInfoBean.InfoBean o2) {
        String l1 = letter(o1);
        String l2 = letter(o2);
        // Equal letters return 0 first, so two "#" entries tie instead of both returning 1.
        if (l1.equals(l2)) {
            return 0;
        }
        if (l1.equals("#")) {
            return 1;
        }
        if (l2.equals("#")) {
            return -1;
        }
        // Plain String.compareTo, so "A" comes before "B" and uppercase sorts before lowercase.
        return l1.compareTo(l2);
    }

    private String letter(GetVipMemberInfoBean.InfoBean bean) {
        String sortLetters = bean == null ? null : bean.getSortLetters();
        return sortLetters == null || sortLetters.isEmpty() ? "#" : sortLetters;
    }
}
