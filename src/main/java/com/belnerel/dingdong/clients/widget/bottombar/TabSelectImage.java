/*
 * Holds the two drawable resource IDs for a tab icon, which BottomBar.setState applies:
 * defaultImage when unselected, moveImage when selected.
 */
package com.belnerel.dingdong.clients.widget.bottombar;

/**
 * 说明： Tab项目选中的时候对应的图标
 */
public class TabSelectImage {

    private int defaultImage;
    private int moveImage;

    int getDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(int defaultImage) {
        this.defaultImage = defaultImage;
    }

    int getMoveImage() {
        return moveImage;
    }

    public void setMoveImage(int moveImage) {
        this.moveImage = moveImage;
    }

    public TabSelectImage(int defaultImage, int moveImage) {
        super();
        this.defaultImage = defaultImage;
        this.moveImage = moveImage;
    }
}
