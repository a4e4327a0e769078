/*
 * Stores a tab's index, title, initial-focus flag and icon pair from the constructor, plus the
 * ImageView and TextView that BottomBar attaches after inflating the tab's item; subclasses supply
 * performAction.
 */
package com.belnerel.dingdong.clients.widget.bottombar;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 说明： tab的抽象类
 */
public abstract class AbstractTab implements Tab {

    /**
     * Both stay null until BottomBar.addTab calls setImageView and setTextView.
     */
    private ImageView mIV;
    private TextView mTV;

    /**
     * Identifies the tab when BottomBar compares tabs in onClick and setTabVisible; it is not read
     * as a child position.
     */
    private int mIndex = 0;
    private String mTitle;
    /**
     * Read once, in addTab, to pick the tab that is shown first.
     */
    private boolean mFoucse;
    private TabSelectImage mStImage;

    public AbstractTab(int index, String title,TabSelectImage tsi,boolean focused) {
        super();
        mIndex = index;
        mTitle = title;
        mStImage=tsi;
        mFoucse=focused;
    }



	/**
     * @see Tab#getIndex()
     */
    @Override
    public int getIndex() {
        return mIndex;
    }

    /**
     * @see Tab#getText()
     */
    @Override
    public String getText() {
        return mTitle;
    }


    @Override
	public boolean isFoucesd() {
		return mFoucse;
	}



	@Override
    public ImageView getImageView(){
        return mIV;
    }

    /**
     * @see Tab#setImageView(ImageView)
     */
    @Override
    public void setImageView(ImageView iv){
        mIV=iv;
    }

    /**
     * @see Tab#getTextView()
     */
    @Override
    public TextView getTextView() {
        return mTV;
    }

    /**
     * @see Tab#setTextView(TextView)
     */
    @Override
    public void setTextView(TextView tv) {
        mTV=tv;
    }

    /**
     * @see Tab#getTabSelectImage()
     */
    @Override
    public TabSelectImage getTabSelectImage() {
        return mStImage;
    }


}
