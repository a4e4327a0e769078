/*
 * Carries one DIY work of a kindergarten: ids, the kindergarten's name and an email as plain
 * strings, plus a list of images. Each image has its own id, URL, cover flag and status. Every
 * getter returns the stored value as is, so the image list handed out is the same object held
 * here.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * DIY works of a kindergarten.
 */
public class GetKindergartenDIYWorkInfoBean {
    private String workid;
    private String kinderid;
    private String kindername;
    private String email;
    /**
     * Null until set. An empty list and a null one are different states that a reader must handle.
     */
    private List<ImagelistBean> imagelist;

    public String getWorkid() {
        return workid;
    }

    public void setWorkid(String workid) {
        this.workid = workid;
    }

    public String getKinderid() {
        return kinderid;
    }

    public void setKinderid(String kinderid) {
        this.kinderid = kinderid;
    }

    public String getKindername() {
        return kindername;
    }

    public void setKindername(String kindername) {
        this.kindername = kindername;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<ImagelistBean> getImagelist() {
        return imagelist;
    }

    public void setImagelist(List<ImagelistBean> imagelist) {
        this.imagelist = imagelist;
    }

    /**
     * One entry of imagelist. Nothing here limits how many entries have iscover set to 1, so none,
     * one or several may be marked.
     */
    public static class ImagelistBean {
        private String imageid;
        private String imageurl;
        /**
         * 1 for the cover image.
         */
        private int iscover;
        /**
         * Kept as free text; the bean gives it no fixed set of values.
         */
        private String status;

        public String getImageid() {
            return imageid;
        }

        public void setImageid(String imageid) {
            this.imageid = imageid;
        }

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
