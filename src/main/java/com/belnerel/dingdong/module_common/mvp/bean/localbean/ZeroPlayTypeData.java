/*
 * Wraps the list of types as ZerolistBean items, each holding one string value.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Types to choose from on the zero plan page.
 */
public class ZeroPlayTypeData {
    private List<ZerolistBean> zerolist;

    public List<ZerolistBean> getZerolist() {
        return zerolist;
    }

    public void setZerolist(List<ZerolistBean> zerolist) {
        this.zerolist = zerolist;
    }

    /**
     * Being static, ZerolistBean can be created without a ZeroPlayTypeData instance, so a parser
     * can build the items on their own.
     */
    public static class ZerolistBean {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
