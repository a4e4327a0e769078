/*
 * Shows a two-page "my task" screen: page 0 is a task list for one year-month and page 1 is a
 * courses list, both held in listFragment and served by MyPagerAdapter. Swipes and title-button
 * taps both move the pager, and onPageSelected passes the new index to updateTab so the title
 * highlight always follows the page. A tap on the first title while page 0 is already showing goes
 * through showDateDialog. Its confirm handler rewrites date and name, relabels the first title and
 * makes the list fragment reload for the chosen month.
 */
package com.belnerel.dingdong.clients.activity.homework;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.homework.fragment.HomeWorkBabyAllCoursesFragment;
import com.belnerel.dingdong.clients.activity.homework.fragment.HomeWorkMyTaskListFragment;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.utils.DateUtil;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.view.dialog.DateSelectorDialog;
import com.belnerel.dingdong.module_common.view.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的任务
 */
public class HomeWorkMyTaskActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.homework_mytask_title_btn1_tv)
    TextView homeworkMytaskTitleBtn1Tv;
    @BindView(R.id.homework_mytask_title_btn1_underline)
    View homeworkMytaskTitleBtn1Underline;
    @BindView(R.id.homework_mytask_title_btn1)
    FrameLayout homeworkMytaskTitleBtn1;
    @BindView(R.id.homework_mytask_title_btn2_tv)
    TextView homeworkMytaskTitleBtn2Tv;
    @BindView(R.id.homework_mytask_title_btn2_underline)
    View homeworkMytaskTitleBtn2Underline;
    @BindView(R.id.homework_mytask_title_btn2)
    FrameLayout homeworkMytaskTitleBtn2;
    @BindView(R.id.homework_mytask_viewpager)
    HackyViewPager homeworkMytaskViewpager;


    /**
     * Pager indexes follow this list's order, and index 0 must stay the HomeWorkMyTaskListFragment
     * because the date confirm handler casts listFragment.get(0) to that type.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    /**
     * Year-month key handed to the task list; after a confirm it is rebuilt as the first two '-'
     * parts of the picked value.
     */
    private String date;
    /**
     * Label shown on the first title; after a confirm it is rebuilt from the same two parts as
     * year + 年 + month + 月.
     */
    private String name;
    /**
     * Recomputed from the current page on each first-title tap and cleared by a second-title tap,
     * so it never carries stale state into the next first-title tap.
     */
    private boolean isSelected = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_mytask_layout);
        ButterKnife.bind(this);

        // Both values must be ready before intiView, which passes date to the list fragment and
        // name to the first title.
        date = DateUtil.getCurrentYearMonth();
        name = DateUtil.getCurrentYearMonthName();
        intiView();
    }

    private void intiView() {
        initToolbarHelper();
        // The month is fixed at creation here; later month changes reach the fragment only through
        // setDate followed by doRefresh.
        HomeWorkMyTaskListFragment homeWorkMyTaskListFragment = HomeWorkMyTaskListFragment.getInstance(date);
        HomeWorkBabyAllCoursesFragment homeWorkBabyAllCoursesFragment = new HomeWorkBabyAllCoursesFragment();
        listFragment.add(homeWorkMyTaskListFragment);
        listFragment.add(homeWorkBabyAllCoursesFragment);
        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        homeworkMytaskViewpager.setAdapter(mPagerAdapter);
        // Only onPageSelected does work, and it fires for both swipes and setCurrentItem calls, so
        // one code path keeps the tabs in sync.
        homeworkMytaskViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updateTab(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        homeworkMytaskTitleBtn1Tv.setText(name);
    }
    protected void initToolbarHelper() {
        // The toolbar's own title is blanked before it becomes the action bar; the visible title
        // is then applied through the action bar below.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle(getString(R.string.homework_my_task));
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_homework_rule,menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // This runs whenever the menu is prepared, so the title and click listener are re-applied
        // each time; the item opens the teacher info screen with mode 2.
        MenuItem item = menu.findItem(R.id.menu_homework_rule);
        item.setTitle("我的老师");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                HomeWorkParentInfoActivity.startActivity(HomeWorkMyTaskActivity.this,2,getString(R.string.homework_teacher_info));
                return true;
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    private void showDateDialog() {
        // The stored month is the start value, with the current month as a fallback when it is
        // empty; "-01" is appended so the selector receives year-month-day, e.g. "YYYY-MM" becomes
        // "YYYY-MM-01".
        String initDate = date;
        if (TextUtils.isEmpty(initDate)) initDate = DateUtil.getCurrentYearMonth();
        if (!AsStrUtils.isEmpty(initDate)) {
            initDate = initDate + "-01";
        }
        DateSelectorDialog dialog = new DateSelectorDialog(this, initDate, true);

        LogUtil.d("HomeWorkMyTaskActivity", "setInitDateTime: " + initDate);
        dialog.setLsn(new DateSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String date) {
                // The confirmed value must contain at least year and month separated by '-'; any
                // day part after them is dropped.
                if (!AsStrUtils.isEmpty(date)) {
                    String[] arr = date.split("-");
                    HomeWorkMyTaskActivity.this.date = arr[0] + "-" + arr[1];
                    HomeWorkMyTaskActivity.this.name = arr[0] + "年" + arr[1] + "月";
                    LogUtil.d("HomeWorkMyTaskActivity", "date: " + HomeWorkMyTaskActivity.this.date + ";  dateName: " + HomeWorkMyTaskActivity.this.name);
                    homeworkMytaskTitleBtn1Tv.setText(HomeWorkMyTaskActivity.this.name);
                    // Only the task list is refreshed; the courses page does not depend on the
                    // chosen month.
                    HomeWorkMyTaskListFragment fragment = (HomeWorkMyTaskListFragment) listFragment.get(0);
                    fragment.setDate(HomeWorkMyTaskActivity.this.date);
                    fragment.doRefresh();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 更新标签TabIndex
     */
    private void updateTab(int index) {
        // Index 0 gives the first title blue text, a blue arrow and a blue underline, and greys
        // the second title. Index 1 reverses this and swaps in the plain arrow. Any other index
        // leaves the styling unchanged.
        switch (index) {
            case 0:
                homeworkMytaskTitleBtn1Tv.setTextColor(getResources().getColor(R.color.blue_button_nor));
                Drawable drawable = getResources().getDrawable(R.drawable.icon_check_down_blue);
                // setCompoundDrawables draws the drawable at its current bounds, so without this
                // call the arrow would have zero size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                homeworkMytaskTitleBtn1Tv.setCompoundDrawables(null, null, drawable, null);
                homeworkMytaskTitleBtn2Tv.setTextColor(getResources().getColor(R.color.content_text_color));
                homeworkMytaskTitleBtn1Underline.setBackgroundResource(R.color.blue_button_nor);
                homeworkMytaskTitleBtn2Underline.setBackgroundResource(R.color.white);

                break;
            case 1:
                homeworkMytaskTitleBtn2Tv.setTextColor(getResources().getColor(R.color.blue_button_nor));
                drawable = getResources().getDrawable(R.drawable.icon_check_down);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // The arrow stays on the first title in both states and only its colour variant
                // changes; the second title never gets one.
                homeworkMytaskTitleBtn1Tv.setCompoundDrawables(null, null, drawable, null);
                homeworkMytaskTitleBtn1Tv.setTextColor(getResources().getColor(R.color.content_text_color));
                homeworkMytaskTitleBtn2Underline.setBackgroundResource(R.color.blue_button_nor);
                homeworkMytaskTitleBtn1Underline.setBackgroundResource(R.color.white);

                break;
        }
    }

    /**
     * Serves the fragments already created in intiView rather than building new ones, so getItem
     * always returns the same instances.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {

            return listFragment.size();
        }

        @Override
        public Fragment getItem(int i) {
            return listFragment.get(i);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return super.isViewFromObject(view, object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * A first-tab click while that tab is already active opens the date dialog. When another page
     * is showing, a first-tab click only switches back and re-arms isSelected.
     */
    @OnClick({R.id.homework_mytask_title_btn1, R.id.homework_mytask_title_btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homework_mytask_title_btn1:
                // This is read before setCurrentItem, so it reflects the page before the tap. On
                // page 0 it is true, the pager stays put and showDateDialog runs. On page 1 it is
                // false, the pager moves to 0 and no date dialog is built.
                isSelected = homeworkMytaskViewpager.getCurrentItem() == 0;
                homeworkMytaskViewpager.setCurrentItem(0, true);
                if (isSelected) {
                    showDateDialog();
                } else {
                    isSelected = true;
                }

                break;
            case R.id.homework_mytask_title_btn2:
                homeworkMytaskViewpager.setCurrentItem(1, true);
                isSelected = false;
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
