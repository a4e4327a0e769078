/*
 * Shows a two-page catalogue screen with a title-bar tab switch and an age filter. onCreateView
 * binds the views and runs initView, which fills listFragment with two DrawBookCatalogFragment
 * pages once and hands them to a ViewPager whose page changes restyle the tab buttons through
 * updateTab. onActivityCreated then runs init, which builds the age lookup and subscribes
 * updateAge to the "agechange" RxBus key. The chosen age is held in currentAgeID, while each page
 * keeps its own age code; setPageItem and the age dialog push a new code into a page and refresh
 * it only when the two differ. onDestroy unregisters the bus subscription.
 */
package com.belnerel.dingdong.clients.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.drawbook.fragment.DrawBookCatalogFragment;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.belnerel.dingdong.module_common.view.widget.HackyViewPager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述：绘本库界面
 */

public class DrawBookCatalogMainPageFragment extends BaseFragment {

    /**
     * The views below are filled by ButterKnife.bind in onCreateView, so they can be used from
     * initView onward.
     */
    @BindView(R.id.draw_book_catalog_main_viewpager)
    HackyViewPager drawBookCatalogMainViewpager;
    @BindView(R.id.draw_book_catalog_title_btn1)
    Button drawBookCatalogTitleBtn1;
    @BindView(R.id.draw_book_catalog_title_btn2)
    Button drawBookCatalogTitleBtn2;
    @BindView(R.id.draw_book_catalog_main_frag_classify_btn)
    TextView drawBookCatalogMainFragClassifyBtn;
    @BindView(R.id.draw_book_catalog_main_frag_title_left_btn)
    ImageView drawBookCatalogMainFragTitleLeftBtn;

    //======================struct==========================
    private List<BaseFragment> listFragment = new ArrayList<>();
    /**
     * Written only when an age is picked in the dialog, from the ViewPager's current page.
     */
    private int currentItem;//viewpager中的Fragment位置

    //年龄层次
    private int[] ageCodes = {0, 4, 1, 2, 3};
    /**
     * ageCodes and ageNames are parallel arrays: index i in the sheet shows ageNames[i] and
     * selects ageCodes[i], e.g. position 1 shows "2-3岁" and selects code 4. ageMap holds the same
     * pairing keyed by code for updateAge and is built only in init.
     */
    private SparseArray<String> ageMap;
    private String[] ageNames = {"全部", "2-3岁", "3-4岁", "4-5岁", "5-6岁"};
    /**
     * Set to ageCodes[0], which is 0, by init; after that it changes only in updateAge, and
     * setPageItem brings each page in line with it.
     */
    private int currentAgeID;//当前选中的年龄取值，默认为全部

    /**
     * A value of 1 shows a back button that finishes the host activity; any other value, including
     * the 0 left by the no-argument constructor, hides it.
     */
    private int type;

    public DrawBookCatalogMainPageFragment() {
    }

    public DrawBookCatalogMainPageFragment(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mViewGroup = inflater.inflate(R.layout.draw_book_catalog_main_frag_layout, container, false);
        // Binding has to come before initView, which touches the bound views.
        ButterKnife.bind(this, mViewGroup);
        initView();
        return mViewGroup;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs after onCreateView, so ageMap exists before the subscription that calls
        // updateAge is set up.
        init();
    }

    private void init() {

        ageMap = new SparseArray<String>();
        for (int i = 0; i < ageCodes.length; i++) {
            ageMap.put(ageCodes[i], ageNames[i]);
        }
        currentAgeID = ageCodes[0];
        //添加监听事件
        if (ageobservable != null) {
            RxBus.get().unregister("agechange", ageobservable);
        }
        ageobservable = RxBus.get().register("agechange", Integer.class);
        ageobservable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer s) throws Exception {
                // Each integer posted under "agechange" becomes the current age and the label on
                // the classify button.
                updateAge(s);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors from the bus stream are only logged; the age stays as it was.
                LogUtil.d("DrawBookCatalogMainPageFragment", throwable.getMessage());
            }
        });
    }

    private void initView() {
        initTitle();

        // listFragment is a field, so the pages are created once per fragment instance even if the
        // view is rebuilt; a new adapter is still made for each new ViewPager.
        if (listFragment.isEmpty()) {
            DrawBookCatalogFragment fragment1 = DrawBookCatalogFragment.getInstance(1);
            DrawBookCatalogFragment fragment2 = DrawBookCatalogFragment.getInstance(2);

            listFragment.add(fragment1);
            listFragment.add(fragment2);
        }

        // The child fragment manager keeps the pages nested inside this fragment.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        drawBookCatalogMainViewpager.setAdapter(myPagerAdapter);
        // Selecting a page, whether by swiping or through setPageItem, restyles the title buttons
        // via updateTab.
        drawBookCatalogMainViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initTitle() {
        if (type == 1) {//显示返回键
            drawBookCatalogMainFragTitleLeftBtn.setVisibility(View.VISIBLE);
            drawBookCatalogMainFragTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            drawBookCatalogMainFragTitleLeftBtn.setVisibility(View.GONE);
        }

        // The classify button opens the age dialog whatever the value of type.
        drawBookCatalogMainFragClassifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showAgeSelectDialog();
            }
        });
    }

    //显示选择年龄的底部对话框
    private void showAgeSelectDialog() {
        MyBottomSheetDialog bottomSheet = new MyBottomSheetDialog(getContext());
        bottomSheet.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int position) {

                // Picking the age already held in currentAgeID does nothing. Otherwise only the
                // page on screen gets the new code and refreshes, e.g. with currentAgeID 0 on page
                // 0, position 2 gives page 0 code 1. currentAgeID and the button text are left
                // alone here; they change only through updateAge.
                if (currentAgeID != ageCodes[position]) {
                    LogUtil.e("DrawBookCatalogMainPageFrag", "currentAgeID:" + ageCodes[position]);
                    currentItem = drawBookCatalogMainViewpager.getCurrentItem();
                    // The cast holds because initView adds only DrawBookCatalogFragment instances.
                    DrawBookCatalogFragment fragment = (DrawBookCatalogFragment) listFragment.get(currentItem);
                    fragment.setAgeCode(ageCodes[position]);
                    fragment.doRefresh();
                }
            }

            @Override
            public void onCancelClick() {
            }
        });
        // The sheet lists ageNames in order, so the position passed back indexes ageCodes
        // directly.
        bottomSheet.setList(new ArrayList<String>(Arrays.asList(ageNames)));
        bottomSheet.show();
    }

    //更新当前年龄及分类按钮文字
    public void updateAge(Integer age) {
        currentAgeID = age;
        // ageMap turns the code back into its label, e.g. code 3 gives "5-6岁".
        drawBookCatalogMainFragClassifyBtn.setText(ageMap.get(age));
    }

    @OnClick({R.id.draw_book_catalog_title_btn1, R.id.draw_book_catalog_title_btn2})
    public void onClick(View view) {
        // Button 1 opens page 0 and button 2 opens page 1; the tab styling follows from the page
        // listener, not from here.
        switch (view.getId()) {
            case R.id.draw_book_catalog_title_btn1:
                setPageItem(0);
                break;
            case R.id.draw_book_catalog_title_btn2:
                setPageItem(1);
                break;
        }
    }

    //切换页面
    private void setPageItem(int position) {
        // setCurrentItem fires onPageSelected when the page actually changes, which calls
        // updateTab.
        drawBookCatalogMainViewpager.setCurrentItem(position);
        DrawBookCatalogFragment fragment = (DrawBookCatalogFragment) listFragment.get(position);
        int ageCode = fragment.getAgeCode();
        LogUtil.e("DrawBookCatalogMainPageFragment", "ageCode:" + ageCode);
        //切换页面时，如果年龄与当前选择年龄不一致刷新页面
        if (ageCode != currentAgeID) {
            fragment.setAgeCode(currentAgeID);
            fragment.doRefresh();
        }
    }

    //adapter
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // After initView this is 2, one per title button.
            return listFragment.size();
        }

        @Override
        public Fragment getItem(int position) {
            return listFragment.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return super.isViewFromObject(view, o);
        }

        /**
         * The empty override skips the detach that FragmentPagerAdapter.destroyItem would perform,
         * so a page moved out of range keeps its fragment attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

    }

    //更新选项卡
    private void updateTab(int currentItemIndex) {
        // The selected tab's button is made unclickable and drawn white on the pressed background,
        // while the other is clickable in the normal blue style; indices other than 0 and 1 change
        // nothing.
        if (currentItemIndex == 0) {
            drawBookCatalogTitleBtn1.setClickable(false);
            drawBookCatalogTitleBtn2.setClickable(true);
            drawBookCatalogTitleBtn1.setTextColor(getResources().getColor(R.color.white));
            drawBookCatalogTitleBtn2.setTextColor(getResources().getColor(R.color.blue_button_nor));
            drawBookCatalogTitleBtn1.setBackgroundResource(R.drawable.blue_tab_left_pressed);
            drawBookCatalogTitleBtn2.setBackgroundResource(R.drawable.blue_tab_right_normal);
        } else if (currentItemIndex == 1) {
            drawBookCatalogTitleBtn1.setClickable(true);
            drawBookCatalogTitleBtn2.setClickable(false);
            drawBookCatalogTitleBtn1.setTextColor(getResources().getColor(R.color.blue_button_nor));
            drawBookCatalogTitleBtn2.setTextColor(getResources().getColor(R.color.white));
            drawBookCatalogTitleBtn1.setBackgroundResource(R.drawable.blue_tab_left_normal);
            drawBookCatalogTitleBtn2.setBackgroundResource(R.drawable.blue_tab_right_pressed);
        }
    }

    //================================rxbus事件注册======================
    private Observable<Integer> ageobservable;

    @Override
    public void onDestroy() {
        super.onDestroy();
       // Removes the "agechange" registration made in init.
       RxBus.get().unregister("agechange", ageobservable);
    }
}
