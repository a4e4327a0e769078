/*
 * Holds what a scanned QR code leads to: an info part with one action URL, null until set.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * What a scanned QR code leads to.
 */
public class GetQRCodeInfoBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        /**
         * Stored as given; nothing here checks its form before a caller opens it.
         */
        private String actionurl;

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }
    }
}
