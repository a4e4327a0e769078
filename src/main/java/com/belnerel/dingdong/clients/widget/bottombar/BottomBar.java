/*
 * Builds a bottom navigation bar in which each added Tab gets an inflated item view in the
 * tab_group row, tagged with the Tab and clicked through this class. preTab holds the highlighted
 * item; a click resets that item's styling through setState, highlights the new item and calls the
 * Tab's performAction with the FragmentManager and container ID captured by init. init must run
 * before a focused tab is added, because addTab performs that tab's action at once. tabList feeds
 * setTabVisible, which restyles tabs without switching content.
 */
package com.belnerel.dingdong.clients.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belnerel.dingdong.clients.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明： 自定义的 底部导航栏
 */
public class BottomBar extends RelativeLayout implements View.OnClickListener {

    private LayoutInflater inflater;

    /**
     * Weight 1.0 on every item, so the tabs share the row's space equally.
     */
    private LinearLayout.LayoutParams lpLl;

    private LinearLayout actionLL;

    /**
     * Item view currently highlighted; onClick and changeTabSateShow read its tag, so a focused
     * tab has to be added before either of them runs.
     */
    private View preTab = null;

    private List<Integer> hashcodes = new ArrayList<>();

    /***  BottomBar的主界面：控制Fragment切换的 ***/
    private int hostView;

    private FragmentManager fragmentManager;

    /**
     * Filled only by the single-argument addTab, so tabs added with an explicit index are skipped
     * by setTabVisible.
     */
    private List<Tab> tabList;

    public BottomBar(Context context, AttributeSet attrs){
        super(context, attrs);
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initView();
    }

    private void initView() {
        View actionbar = inflater.inflate(R.layout.bottombar, null);
        this.addView(actionbar);

        actionLL = (LinearLayout) actionbar.findViewById(R.id.tab_group);
        lpLl = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, 1.0f);

        tabList=new ArrayList<>();
    }

    public void init(int containViewId,FragmentActivity activity){
        hostView = containViewId;
        fragmentManager=activity.getSupportFragmentManager();
    }

    /**
     * 增加tab项
     *
     * @param tab
     */
    public void addTab(Tab tab) {
        this.addTab(tab, actionLL.getChildCount());
        tabList.add(tab);
    }

    /**
     * 添加tab项
     */
    public void addTab(Tab tab, int index) {
        View itemLayout = inflateTab(tab);
        hashcodes.add(itemLayout.hashCode());
        TextView textView= (TextView) itemLayout.findViewById(R.id.actionbar_TV);
        ImageView imageView=(ImageView) itemLayout.findViewById(R.id.actionbar_IBT);

        // Stored on the tab so setTabVisible can restyle it later without searching the row.
        tab.setImageView(imageView);
        tab.setTextView(textView);

        //设置初始选中的fragment
        if(tab.isFoucesd()){
            // If several tabs are focused, performAction runs for each of them and the last one
            // added ends up as preTab.
            preTab = itemLayout;
            tab.performAction(null, fragmentManager, hostView);
            setState(tab, imageView,textView,true);
            textView.setTextColor(getResources().getColor(R.color.blue_button_nor));
        }else{
            setState(tab, imageView,textView,false);
        }

        actionLL.addView(itemLayout, index, lpLl);
    }



    /**
     * 取消所有tab项
     */
    public void removeTab(){
        // Removes only the item views; tabList and preTab keep their references.
        actionLL.removeAllViews();
    }

    /**
     * 改变tab项的文字
     */
    public void changeTabText(int index,String text){
        // getChildAt returns null for an index outside the row, and then nothing changes.
        View item=actionLL.getChildAt(index);
        if(item!=null){
            TextView temp=(TextView) item.findViewById(R.id.actionbar_TV);
            temp.setText(text);
        }
    }


    /**
     * 点击顶部tab后，改变对应View的样式
     */
    private void setState(Tab tab,ImageView iv,TextView tv,boolean isShow) {
        if (isShow) {
            // A tab without a title shows the tab_live label only while selected and hides its
            // text otherwise.
            if(tab.getText() == null){
                tv.setVisibility(View.VISIBLE);
                tv.setText(R.string.tab_live);
            }
            tv.setTextColor(this.getResources().getColor(R.color.blue_button_nor));

        } else {
            if(tab.getText() == null){
                tv.setVisibility(View.GONE);
            }
            tv.setTextColor(this.getResources().getColor(R.color.bottombar_normal));

        }

        // Icons change only when the tab has a TabSelectImage: moveImage when selected,
        // defaultImage otherwise.
        TabSelectImage tabSelectImage=tab.getTabSelectImage();
        if(tabSelectImage != null){
            if(isShow){
                iv.setImageResource(tabSelectImage.getMoveImage());

            }else{
                iv.setImageResource(tabSelectImage.getDefaultImage());

            }
        }
    }

    /**
     * 创建底部的Tab
     */

    private View inflateTab(Tab tab) {
        // Inflated against actionLL without attaching; addTab attaches it later with lpLl at the
        // chosen index.
        View tabView = inflater.inflate(R.layout.bottombar_btn,
                actionLL, false);
        ImageView imageView = (ImageView) tabView.findViewById(R.id.actionbar_IBT);
        TextView textView = (TextView) tabView
                .findViewById(R.id.actionbar_TV);
        setState(tab, imageView,textView,false);
        if (tab.getText() == null) {
            // 无文字
            textView.setVisibility(View.GONE);
        } else{
            textView.setText(tab.getText());
            textView.setVisibility(View.VISIBLE);
        }
        // The tag lets onClick and changeTabSateShow recover the Tab from the item view.
        tabView.setTag(tab);
        tabView.setOnClickListener(this);
        return tabView;
    }

    /**
     * 隐藏tips提示
     * @param i
     */
    public void hideTipsOnTab(int i){
        // i is a child position in the row; the tips indicator is a separate ImageView inside each
        // item.
        ImageView iv = (ImageView) actionLL.getChildAt(i).findViewById(R.id.actionbar_tips);
        iv.setVisibility(View.GONE);
    }

    /**
     *  显示tips提示
     * @param i
     */
    public void showTipsOnTab(int i) {
        ImageView iv = (ImageView) actionLL.getChildAt(i).findViewById(R.id.actionbar_tips);
        iv.setVisibility(View.VISIBLE);
    }

    /**
     *  监听点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Tabs are matched by getIndex(), so tapping the selected tab does not rerun its fragment
        // transaction.
        if(((Tab) preTab.getTag()).getIndex()==((Tab) v.getTag()).getIndex()){
            //不刷新
            return;
        }
        //把之前点击过的置为原始状态
        Object obj = preTab.getTag();
        if (obj instanceof Tab) {
            Tab tab = (Tab) obj;
            TextView querytextview = (TextView) preTab.findViewById(R.id.actionbar_TV);
            ImageView imageView = (ImageView) preTab.findViewById(R.id.actionbar_IBT);
            setState(tab, imageView,querytextview,false);
        }

        TextView textView= (TextView) v.findViewById(R.id.actionbar_TV);
        ImageView imageView = (ImageView) v.findViewById(R.id.actionbar_IBT);

        //记录本次点击的
        preTab = v;

        Object tag = v.getTag();
        if (tag instanceof Tab) {
            Tab tab = (Tab) tag;
            setState(tab, imageView, textView, true);
            tab.performAction(v, fragmentManager, hostView);
        }

    }

    /**
     * Highlights the tab whose getIndex() equals index and resets the rest, e.g. index 2 selects
     * the tab created with index 2; it neither calls performAction nor moves preTab.
     */
    public void setTabVisible(int index){
        for (Tab t : tabList) {
            if(t.getIndex() == index){
                setState(t,t.getImageView(),t.getTextView(),true);

            }else{
                setState(t,t.getImageView(),t.getTextView(),false);

            }
        }
    }

    /**
     * 改变底部导航的显示
     */
    public void changeTabSateShow(int index){
        // Selects by child position without onClick's same-tab check, so performAction runs again
        // even for the current tab. An index outside the row gives a null curView; the resulting
        // exception is caught and printed after the old item has already been reset.
        try {
            //把之前点击过的置为原始状态
            TextView oldText = (TextView) preTab.findViewById(R.id.actionbar_TV);
            ImageView oldImageView = (ImageView) preTab.findViewById(R.id.actionbar_IBT);
            Object obj = preTab.getTag();
            if (obj instanceof Tab) {
                Tab tab = (Tab) obj;
                setState(tab, oldImageView, oldText, false);
            }
            //记录现在点击过的
            View curView = actionLL.getChildAt(index);
            TextView currentText = (TextView) curView.findViewById(R.id.actionbar_TV);
            ImageView currentImage = (ImageView) curView.findViewById(R.id.actionbar_IBT);
            preTab  = curView;
            Object tag = curView.getTag();
            if (tag instanceof Tab) {
                Tab tab = (Tab) tag;
                setState(tab, currentImage, currentText, true);
                tab.performAction(curView, fragmentManager, hostView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
