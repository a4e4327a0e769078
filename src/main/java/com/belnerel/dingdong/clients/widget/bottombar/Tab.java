package com.belnerel.dingdong.clients.widget.bottombar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

/**
 * 说明： Tab接口
 */
public interface Tab {

    /** @return Tab顺序索引 */
    int getIndex();

    /** @return Tab的名称 */
    String getText();

    boolean isFoucesd();

    /** @return ImageView*/
    ImageView getImageView();

    /** @param view ImageView */
    void setImageView(ImageView view);

    /** @return TextView*/
    TextView getTextView();

    /** @param view TextView */
    void setTextView(TextView view);

    /** @return tabSelectImage*/
    TabSelectImage getTabSelectImage();

    /** 当tab项被点击的时候，执行任务，即Fragment的跳转：
     * @param v 被点击的项
     * @param fragmentManager 管理早的Fragment
     * @param hostView 主界面ID：跳转Fragment的容器
     */
    void performAction(View v,FragmentManager fragmentManager,int hostView);
}
