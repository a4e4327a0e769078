package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * DIY works of a kindergarten.
 */
public class GetKindergartenDIYWorkInfoBean {

    public static class ImagelistBean {
        private String imageurl;
        /**
         * 1 for the cover image.
         */
        private int iscover;
        private String status;

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public int getIscover() {
            return iscover;
        }

        public void setIscover(int iscover) {
            this.iscover = iscover;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
