/*
 * Hosts a two-page picture-book catalogue whose pages share one age filter. onCreate registers for
 * "agechange" bus events, reads the start page from the Intent, builds the age-code-to-label map,
 * then fills the pager with two catalogue fragments. Each age change, whether from the bus or from
 * the bottom-sheet dialog, reaches a fragment as setAgeCode followed by doRefresh. The two header
 * buttons and pager swipes both switch pages: buttons call setPageItem, and swipes restyle the
 * buttons through updateTab. The subscription registered in onCreate is removed in onDestroy under
 * the same key.
 */
package com.belnerel.dingdong.clients.activity.drawbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.drawbook.fragment.DrawBookCatalogFragment;
import com.belnerel.dingdong.module_common.base.BaseActivity;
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

public class DrawBookCatalogMainActivity extends BaseActivity {

    // RxBus事件订阅
    private Observable<Integer> ageobservable;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.draw_book_catalog_main_viewpager)
    HackyViewPager drawBookCatalogMainViewpager;

    @BindView(R.id.draw_book_catalog_title_btn1)
    Button drawBookCatalogTitleBtn1;

    @BindView(R.id.draw_book_catalog_title_btn2)
    Button drawBookCatalogTitleBtn2;
    @BindView(R.id.draw_book_catalog_tab_root_ll)
    LinearLayout drawBookCatalogTabRootLl;

    private List<BaseFragment> listFragment = new ArrayList<BaseFragment>();
    /**
     * Paired by index with ageNames, so the dialog's row position selects the code: row 1 "2-3岁"
     * gives code 4, and row 0 "全部" gives code 0.
     */
    private int[] ageCodes = new int[]{0,4,1,2,3};
    private String[] ageNames = new String[]{"全部","2-3岁","3-4岁","4-5岁","5-6岁"};
    /**
     * Filled by initAge from ageCodes/ageNames; updateAge looks up the toolbar label here, and an
     * unmapped code yields null.
     */
    private SparseArray<String> ageMap;
    /**
     * Age code the next page switch applies; starts as ageCodes[0] (0) and changes only in
     * updateAge.
     */
    private int currentAgeID ;
    private int currentItem ;//viewpager的当前页面
    private MenuItem catalogView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_book_catalog_main_layout);
        // Binding must come before the init calls, since initView touches the bound toolbar, pager
        // and tab root.
        ButterKnife.bind(this);
        initRx();
        parseIntent();
        // parseIntent runs before initView because setPageItem needs currentItem and currentAgeID
        // already set.
        initAge();
        initView();
    }

    /**
     * 初始化年龄对照
     */
    private void initAge() {
        ageMap = new SparseArray<>();
        for(int i = 0;i<ageCodes.length;i++){
            ageMap.put(ageCodes[i],ageNames[i]);
        }
    }

    /**
     * 初始化Rxjava
     */
    private void initRx() {
        // Age codes posted on the bus under "agechange" arrive here and update the shared filter
        // and label.
        ageobservable = RxBus.get().register("agechange", Integer.class);
        ageobservable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer age) throws Exception {
                updateAge(age);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors in the stream are only logged, not shown to the user.
                LogUtil.d("DrawBookCatalogMainActivity",throwable.getMessage());
            }
        });
    }

    /**
     * Starts the catalogue on the given page; parseIntent reads "position" back as currentItem, so
     * only 0 or 1 are valid pages.
     */
    public static void startActivity(Context content,int position){
        Intent intent = new Intent(content,DrawBookCatalogMainActivity.class);
        intent.putExtra("position",position);
        content.startActivity(intent);
    }

    private void initView() {
        initToolbarHelper();
        DrawBookCatalogFragment fragmentRecommed = DrawBookCatalogFragment.getInstance(1);
        DrawBookCatalogFragment fragmentHistory = DrawBookCatalogFragment.getInstance(2);
        // List order fixes page order: index 0 is getInstance(1), index 1 is getInstance(2);
        // button and tab positions rely on this.
        listFragment.add(fragmentRecommed);
        listFragment.add(fragmentHistory);
        MyPagerAdapter fragmentPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        drawBookCatalogMainViewpager.setAdapter(fragmentPagerAdapter);
        drawBookCatalogMainViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header buttons in step with swipes, which do not pass through
                // setPageItem.
                updateTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens the page requested by the Intent; a value other than 0 or 1 makes listFragment.get
        // throw.
        setPageItem(currentItem);
    }

    /**
     * 设置当前页面
     * @param currentItem
     */
    private void setPageItem(int currentItem) {
        drawBookCatalogMainViewpager.setCurrentItem(currentItem);
        DrawBookCatalogFragment fragment = (DrawBookCatalogFragment) listFragment.get(currentItem) ;
        int ageCode = fragment.getAgeCode();
        LogUtil.e("DrawBookCatalogMainActi","ageCode:"+ageCode);
        // Refreshes only when the page's own code differs from the shared filter. For example,
        // after an "agechange" to 4, switching to a page still holding 0 sets 4 and reloads it,
        // while a page already at 4 is left as is.
        if(ageCode != currentAgeID){
            fragment.setAgeCode(currentAgeID);
            fragment.doRefresh();

        }
    }

    protected void initToolbarHelper() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The header tab row is made visible only once the toolbar is set up.
        drawBookCatalogTabRootLl.setVisibility(View.VISIBLE);
    }

    /**
     * 处理传过来的参数
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if(intent != null){
            // Missing extra falls back to page 0.
            currentItem = intent.getIntExtra("position",0);
        }
        // Every start resets the filter to the first code, 0 ("全部").
        currentAgeID = ageCodes[0];
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_drawbook_catalog, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        catalogView = menu.findItem(R.id.menu_catalog_all);
        // A custom action view takes its own clicks, so it is routed back to onOptionsItemSelected
        // to open the age dialog; the listener is set again each time the menu is prepared.
        catalogView.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(catalogView);
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        switch (id){
            case R.id.menu_catalog_all:
                showAgeSelectDialog();
                break;
            default:
                return super.onOptionsItemSelected(item);

        }
        // Returning true marks the catalogue item as handled; other items go to the superclass.
        return true;
    }

    private void showAgeSelectDialog() {
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(this);
        dialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int position) {
                // Compares against the shared currentAgeID, not the page's own code. Only the
                // visible page is changed, and currentAgeID itself stays unchanged here.
                if(currentAgeID != ageCodes[position]){
                    LogUtil.e("DrawBookCatalogMainActi","currentAgeID:"+ageCodes[position]);
                    // The pager is read live, since a swipe does not update currentItem.
                    currentItem = drawBookCatalogMainViewpager.getCurrentItem();
                    DrawBookCatalogFragment fragment = (DrawBookCatalogFragment) listFragment.get(currentItem);
                    fragment.setAgeCode(ageCodes[position]);
                    fragment.doRefresh();
                }
            }

            @Override
            public void onCancelClick() {
            }
        });
        // Rows come from ageNames in order, so a row position indexes ageCodes directly.
        dialog.setList(new ArrayList<String>(Arrays.asList(ageNames)));
        dialog.show();
    }

    public void updateAge(Integer currentAge){
        this.currentAgeID = currentAge;
        // Relies on the menu having been prepared and its action view being a TextView.
        TextView actionView = (TextView) catalogView.getActionView();
        actionView.setText(ageMap.get(currentAge));
    }

    /**
     * viewpager适配器
     */
    public class MyPagerAdapter extends FragmentPagerAdapter{
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return listFragment.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment)listFragment.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return super.isViewFromObject(view, object);
        }
    }

    @OnClick({R.id.draw_book_catalog_title_btn1, R.id.draw_book_catalog_title_btn2})
    public void onClick(View view) {
        // Button 1 shows page 0 and button 2 shows page 1, applying any pending age filter through
        // setPageItem.
        switch (view.getId()) {
            case R.id.draw_book_catalog_title_btn1:
                setPageItem(0);
                break;
            case R.id.draw_book_catalog_title_btn2:
                setPageItem(1);
                break;
        }
    }

    private void updateTab(int position){
        // The selected page's button is made non-clickable with white text and a pressed
        // background, and the other button is restored. Positions other than 0 and 1 change
        // nothing.
        switch (position){
            case 0:
                drawBookCatalogTitleBtn1.setClickable(false);
                drawBookCatalogTitleBtn2.setClickable(true);
                drawBookCatalogTitleBtn1.setTextColor(getResources().getColor(R.color.white));
                drawBookCatalogTitleBtn2.setTextColor(getResources().getColor(R.color.blue_button_nor));
                drawBookCatalogTitleBtn1.setBackgroundResource(R.drawable.blue_tab_left_pressed);
                drawBookCatalogTitleBtn2.setBackgroundResource(R.drawable.blue_tab_right_normal);
                break;
            case 1:
                drawBookCatalogTitleBtn1.setClickable(true);
                drawBookCatalogTitleBtn2.setClickable(false);
                drawBookCatalogTitleBtn1.setTextColor(getResources().getColor(R.color.blue_button_nor));
                drawBookCatalogTitleBtn2.setTextColor(getResources().getColor(R.color.white));
                drawBookCatalogTitleBtn1.setBackgroundResource(R.drawable.blue_tab_left_normal);
                drawBookCatalogTitleBtn2.setBackgroundResource(R.drawable.blue_tab_right_pressed);
                break;
        }
    }

    /**
     * onDestory回收Rxbus
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same key and observable as initRx, so the bus stops delivering to this
        // destroyed activity.
        RxBus.get().unregister("agechange",ageobservable);
    }
}
