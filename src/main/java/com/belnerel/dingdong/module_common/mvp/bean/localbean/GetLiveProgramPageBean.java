/*
 * Describes the page of one live program in four parts: the program, its payment details,
 * description blocks and comments. The program, payment and descriptions are typed nested beans,
 * while comments are kept as untyped objects. Only DeslistBean and its ImagelistBean are
 * Serializable, so the description blocks can go into a Bundle. ProgramBean and PayinfoBean cannot
 * be put there as objects.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

/**
 * Page of one live program: the program, how to pay for it and its descriptions.
 */
public class GetLiveProgramPageBean {
    private ProgramBean program;
    private PayinfoBean payinfo;
    private List<DeslistBean> deslist;
    /**
     * Elements are typed as Object, so a reader has to check the runtime type of each one and cast
     * it before use.
     */
    private List<Object> commentlist;

    public ProgramBean getProgram() {
        return program;
    }

    public void setProgram(ProgramBean program) {
        this.program = program;
    }

    public PayinfoBean getPayinfo() {
        return payinfo;
    }

    public void setPayinfo(PayinfoBean payinfo) {
        this.payinfo = payinfo;
    }

    public List<DeslistBean> getDeslist() {
        return deslist;
    }

    public void setDeslist(List<DeslistBean> deslist) {
        this.deslist = deslist;
    }

    public List<Object> getCommentlist() {
        return commentlist;
    }

    public void setCommentlist(List<Object> commentlist) {
        this.commentlist = commentlist;
    }

    public static class ProgramBean {
        private String title;
        private String bgimageurl;
        /**
         * A String, so any comparison or sum needs parsing. It stays separate from isfree, and
         * nothing here keeps the two consistent.
         */
        private String price;
        private String btntext;
        /**
         * 1 when the program is free.
         */
        private int isfree;
        /**
         * Null unless set, so a caller opening it has to check for that first.
         */
        private String datadownloadurl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBgimageurl() {
            return bgimageurl;
        }

        public void setBgimageurl(String bgimageurl) {
            this.bgimageurl = bgimageurl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBtntext() {
            return btntext;
        }

        public void setBtntext(String btntext) {
            this.btntext = btntext;
        }

        /**
         * Returns 0 when the flag was never set, because an int field starts at 0, and 0 reads as
         * not free under the rule on isfree.
         */
        public int getIsfree() {
            return isfree;
        }

        public void setIsfree(int isfree) {
            this.isfree = isfree;
        }

        public String getDatadownloadurl() {
            return datadownloadurl;
        }

        public void setDatadownloadurl(String datadownloadurl) {
            this.datadownloadurl = datadownloadurl;
        }
    }

    /**
     * Payment details: status, product type and id, and the app and type to pay with. All are
     * strings, with no fixed set of values here.
     */
    public static class PayinfoBean {
        private String paystatus;
        private String producttype;
        private String productid;
        private String payapp;
        private String paytype;

        public String getPaystatus() {
            return paystatus;
        }

        public void setPaystatus(String paystatus) {
            this.paystatus = paystatus;
        }

        public String getProducttype() {
            return producttype;
        }

        public void setProducttype(String producttype) {
            this.producttype = producttype;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getPayapp() {
            return payapp;
        }

        public void setPayapp(String payapp) {
            this.payapp = payapp;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }
    }

    /**
     * One description block. Passed to fragments in a Bundle, so it is Serializable.
     */
    public static class DeslistBean implements Serializable {
        private String title;
        private String description;
        /**
         * Every element must be serializable too, which is why the nested ImagelistBean implements
         * Serializable. The list object itself must also be of a serializable class when the block
         * goes into a Bundle, or writing it fails with NotSerializableException.
         */
        private List<ImagelistBean> imagelist;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<ImagelistBean> getImagelist() {
            return imagelist;
        }

        public void setImagelist(List<ImagelistBean> imagelist) {
            this.imagelist = imagelist;
        }

        /**
         * Like DeslistBean, it declares no serialVersionUID, so Java derives one from the class
         * shape. Adding, removing or retyping a field changes that value, and a copy saved before
         * the change then fails to deserialize.
         */
        public static class ImagelistBean implements Serializable {
            private String imageurl;
            /**
             * Width and height are Strings, so layout code must parse them before computing an
             * aspect ratio. For example, width "750" and height "500" give 1.5.
             */
            private String width;
            private String height;

            public String getImageurl() {
                return imageurl;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }
        }
    }
}
