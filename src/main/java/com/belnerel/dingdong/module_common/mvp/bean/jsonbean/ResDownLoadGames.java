/*
 * Download info for the theme game apk: data.apkinfo holds the file url and size.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

/**
 * Download info of the theme game apk.
 */
public class ResDownLoadGames extends ResBaseBean {
    /**
     * Stays null until set, so check it before calling getApkinfo.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * May be null when the reply has no apk.
         */
        private ApkinfoBean apkinfo;

        public ApkinfoBean getApkinfo() {
            return apkinfo;
        }

        public void setApkinfo(ApkinfoBean apkinfo) {
            this.apkinfo = apkinfo;
        }

        public static class ApkinfoBean {
            private String apkurl;
            /**
             * The size is text as received; its unit is not fixed here.
             */
            private String apksize;

            public String getApkurl() {
                return apkurl;
            }

            public void setApkurl(String apkurl) {
                this.apkurl = apkurl;
            }

            public String getApksize() {
                return apksize;
            }

            public void setApksize(String apksize) {
                this.apksize = apksize;
            }
        }
    }
}
