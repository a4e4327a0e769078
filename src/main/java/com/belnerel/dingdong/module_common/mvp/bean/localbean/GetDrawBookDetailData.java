/*
 * Gathers what a picture book detail page needs in one object: the book itself, its extra, module
 * and product parts, share data and the comment list. Each field is set independently, so any of
 * them can be null while the others are filled.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Detail page of a picture book.
 */
public class GetDrawBookDetailData {
    /**
     * drawbook carries the version and download url needed to download this book.
     */
    private DrawBookDetailData drawbook;
    private DrawBookDetailExtraData drawbookextra;
    private DrawBookDetailModuleData module;
    private DrawBookDetailProductData product;
    private DrawBookDetailShareData share;
    /**
     * Null until set, so readers must check for null before iterating.
     */
    private List<DrawBookCommentData> drawbookcommentlist;

    public DrawBookDetailData getDrawbook() {
        return drawbook;
    }

    public void setDrawbook(DrawBookDetailData drawbook) {
        this.drawbook = drawbook;
    }

    public DrawBookDetailExtraData getDrawbookextra() {
        return drawbookextra;
    }

    public void setDrawbookextra(DrawBookDetailExtraData drawbookextra) {
        this.drawbookextra = drawbookextra;
    }

    public DrawBookDetailModuleData getModule() {
        return module;
    }

    public void setModule(DrawBookDetailModuleData module) {
        this.module = module;
    }

    public DrawBookDetailProductData getProduct() {
        return product;
    }

    public void setProduct(DrawBookDetailProductData product) {
        this.product = product;
    }

    public DrawBookDetailShareData getShare() {
        return share;
    }

    public void setShare(DrawBookDetailShareData share) {
        this.share = share;
    }

    public List<DrawBookCommentData> getDrawbookcommentlist() {
        return drawbookcommentlist;
    }

    public void setDrawbookcommentlist(List<DrawBookCommentData> drawbookcommentlist) {
        this.drawbookcommentlist = drawbookcommentlist;
    }
}
