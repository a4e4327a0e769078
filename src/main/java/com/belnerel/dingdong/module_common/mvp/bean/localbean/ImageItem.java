/*
 * Wraps a single image path string, with no check that it is non-null or points to an existing
 * file.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * A local picture.
 */
public class ImageItem {
    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
