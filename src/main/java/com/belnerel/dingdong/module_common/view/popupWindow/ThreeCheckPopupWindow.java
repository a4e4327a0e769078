/*
 * Shows a drop-down filter of up to three linked columns built from a GardenManagementFilter tree:
 * groups in column one, their children in column two, and grandchildren in column three. The
 * constructor builds the lists and at once shows the popup below the anchor view, sized to reach
 * the bottom of the screen on API 24 and above. Tapping an item that has nested entries fills and
 * reveals the next column. Tapping an item with no nested entries, or any item in column three,
 * reports that item's name and id together with the filter key through OnClick. Whether column two
 * starts visible depends on the filter's layer. The callback is read at click time, so setOnClick
 * must be called before the user picks an item that ends the path.
 */
package com.belnerel.dingdong.module_common.view.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.adapter.ThereeCheckOneAdpater;
import com.belnerel.dingdong.module_common.adapter.ThreeCheckThreeAdpater;
import com.belnerel.dingdong.module_common.adapter.ThreeCheckTwoAdpater;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GardenManagementFilter;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GardenManagementFilter.ItemsGroup;
import com.belnerel.dingdong.module_common.view.scroll.MyDividerItemDecoration;

import java.util.ArrayList;

/**
 * 园区管理===过滤器
 */
public class ThreeCheckPopupWindow extends PopupWindow {
    private Context context;
    private View view;
    private RecyclerView recyclerViewOne, recyclerViewTwo, recyclerViewThree;

    /**
     * Source of every column. Column one takes its groups directly, and the other columns are
     * filled from the selected item's nested lists.
     */
    private GardenManagementFilter managementFilter;
    private View popView;
    public OnClick onClick;

    /**
     * @param context           上下文
     * @param view              popWindow依靠父view
     * @param managementFilter  过滤器数据
     */

    public ThreeCheckPopupWindow(Context context, View view, GardenManagementFilter managementFilter) {
        this.context = context;
        this.view = view;
        this.managementFilter = managementFilter;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.popupwindow_three_check, null);
        // Runs before setContentView, which is fine because it only needs popView, already
        // inflated above.
        initView();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(popView);
        // 动画
        setAnimationStyle(R.style.PopupAnimation);
        // 使其聚集
        setFocusable(true);
        // 设置允许在外点击消失
        setOutsideTouchable(true);
        // 设置背景
        setBackgroundDrawable(new BitmapDrawable());
        // Goes through the override below, so the height is recalculated before showing.
        showAsDropDown(view);
    }

    private void initView() {
        recyclerViewOne = popView.findViewById(R.id.recyclerView_one);
        recyclerViewTwo = popView.findViewById(R.id.recyclerView_two);
        recyclerViewThree = popView.findViewById(R.id.recyclerView_three);

        LinearLayoutManager layoutOne = new LinearLayoutManager(context);
        LinearLayoutManager layoutTwo = new LinearLayoutManager(context);
        LinearLayoutManager layoutThree = new LinearLayoutManager(context);
        recyclerViewOne.setLayoutManager(layoutOne);
        recyclerViewTwo.setLayoutManager(layoutTwo);
        recyclerViewThree.setLayoutManager(layoutThree);
        recyclerViewOne.addItemDecoration(new MyDividerItemDecoration(context, 1));
        recyclerViewTwo.addItemDecoration(new MyDividerItemDecoration(context, 1));
        recyclerViewThree.addItemDecoration(new MyDividerItemDecoration(context, 1));

        ThereeCheckOneAdpater oneAdpater = new ThereeCheckOneAdpater();
        oneAdpater.bindToRecyclerView(recyclerViewOne);
        oneAdpater.setNewData(managementFilter.getItems());

        ThreeCheckTwoAdpater twoAdpater = new ThreeCheckTwoAdpater();
        twoAdpater.bindToRecyclerView(recyclerViewTwo);

        ThreeCheckThreeAdpater threeAdpater = new ThreeCheckThreeAdpater();
        threeAdpater.bindToRecyclerView(recyclerViewThree);


        // For a layer above 1, column two opens already filled with the children of the checked
        // group. If no group is checked, index stays 0 and the first group is used.
        if (managementFilter.getLayer() > 1) {
            recyclerViewTwo.setVisibility(View.VISIBLE);
            int index = 0;
            // The loop keeps the last match. For example, check flags of [true, false, true] give
            // index 2.
            for (int i = 0; i < oneAdpater.getData().size(); i++) {
                if (oneAdpater.getData().get(i).isCheck()) {
                    index = i;
                }
            }
            ArrayList<GardenManagementFilter.ItemsGroup.ItemsChild> items = oneAdpater.getData().get(index).getItems();
            twoAdpater.setNewData(items);
        } else {
            recyclerViewTwo.setVisibility(View.GONE);
        }

        //第一个点击事件
        oneAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every group is cleared, the tapped one is checked, and the
                // whole list is redrawn.
                for (ItemsGroup itemsGroup : oneAdpater.getData()) {
                    itemsGroup.setCheck(false);
                }
                oneAdpater.getData().get(position).setCheck(true);
                oneAdpater.notifyDataSetChanged();

                // At least one child is needed to open column two. A group with no children
                // is treated as final and reported itself.
                if (oneAdpater.getData().get(position).getItems().size() > 0) {//第二列有数据，第三列没有数据
                    recyclerViewTwo.setVisibility(View.VISIBLE);
                    // Column three is hidden because it still holds items from an earlier
                    // column-two choice.
                    recyclerViewThree.setVisibility(View.GONE);

                    ArrayList<GardenManagementFilter.ItemsGroup.ItemsChild> datas = oneAdpater.getData().get(position).getItems();
                    twoAdpater.setNewData(datas);
                } else {//第二列没有数据，第三列也没有数据
                    // With a layer of 2 or more, column two stays visible and shows its earlier
                    // contents. In every case the tapped group itself is reported with the filter
                    // key.
                    if (managementFilter.getLayer() < 2) {
                        recyclerViewTwo.setVisibility(View.GONE);
                    }
                    recyclerViewThree.setVisibility(View.GONE);
                    //这里设置第一个的名字和id
                    onClick.check(oneAdpater.getData().get(position).getName(),
                            oneAdpater.getData().get(position).getId(), managementFilter.getKey());
                }
            }
        });

        //第二个点击事件
        twoAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The same single-selection reset as column one, applied to the children list.
                for (ItemsGroup.ItemsChild item : twoAdpater.getData()) {
                    item.setCheck(false);
                }
                twoAdpater.getData().get(position).setCheck(true);
                twoAdpater.notifyDataSetChanged();
                // Same rule as column one: a child with no grandchildren is reported
                // directly.
                if (twoAdpater.getData().get(position).getItems().size() > 0) {//第三列有数据
                    // Column three is revealed and replaced with the tapped child's nested items.
                    recyclerViewThree.setVisibility(View.VISIBLE);
                    ArrayList<ItemsGroup.ItemsChild.ItemsLastChild> datas = twoAdpater.getData().get(position).getItems();
                    threeAdpater.setNewData(datas);
                } else {//第三列没数据
                    // The tapped child is reported with the filter key, and column three is
                    // hidden.
                    recyclerViewThree.setVisibility(View.GONE);
                    //这里设置第二个的名字和id
                    onClick.check(twoAdpater.getData().get(position).getName(),
                            twoAdpater.getData().get(position).getId(), managementFilter.getKey());
                }
            }
        });

        //第三个点击事件
        threeAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Column three items are reported without changing any check flags.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //这里设置第三个的名字和id
                onClick.check(threeAdpater.getData().get(position).getName(),
                        threeAdpater.getData().get(position).getId(), managementFilter.getKey());
            }
        });

    }

    /**
     * Sizes the popup so its bottom meets the bottom of the screen. Below API 24 the height stays
     * WRAP_CONTENT as set in the constructor.
     */
    public void showAsDropDown(View anchor) {
        //设置弹窗高度为锚点下方到屏幕底部的距离
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // For example, with a screen 1920px high and the anchor's visible bottom at 300, the
            // height is 1620px.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        /**
         * @param name  （选中项名称）
         * @param id    （选中项id）
         * @param key   （标示）
         */
        void check(String name, String id, String key);
    }

    /**
     * 设置popupWindow背景屏幕的透明度
     * 值越小，背景灰色越深
     *
     * @param bgAlpha
     * @param activity
     */
    public void setAlpha(float bgAlpha, Activity activity) {
        // Changes the alpha of the whole activity window, not only the area behind the popup.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
