/*
 * Shows one radio anchor's home page: a zooming header with cover, avatar, name, play count, fans
 * and follow state, above that anchor's album list. onCreate reads the anchor id from the intent,
 * measures the header, builds the header and list, then asks the presenter to load the page. The
 * presenter answers through the loading, error and loadData callbacks. While the list scrolls,
 * onScroll fades the app bar from transparent to white, and switches the back icon, title colour
 * and status bar style once the header has scrolled up to the toolbar. The refresh button reruns
 * the same load.
 */
package com.belnerel.dingdong.clients.activity.radio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.player.fragment.PlayerToolbarFragment;
import com.belnerel.dingdong.clients.adapter.RadioAlbumListAdapter;
import com.belnerel.dingdong.clients.util.StatusBarUtils;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.clients.view.scroll.PullToZoomListView;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioAnchorInfo;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageAlbumData;
import com.belnerel.dingdong.module_common.mvp.presenter.RadioAnchorHomePagePresenter;
import com.belnerel.dingdong.module_common.mvp.view.RadioAnchorHomePageView;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

import java.util.List;

/**
 * 主播主页
 */
public class RadioAnchorHomePageActivity extends BaseActivity implements RadioAnchorHomePageView, AbsListView.OnScrollListener {
    @BindView(R.id.transparency_toolbar)
    Toolbar toolbar;
    @BindView(R.id.transparency_app_bar_layout)
    AppBarLayout transparencyAppBarLayout;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.radio_album_home_page_list)
    PullToZoomListView radioAlbumHomePageList;

    /**
     * Anchor id read from the "anchorid" extra; it stays null when there is no intent or no such
     * extra, and is passed unchanged to the presenter.
     */
    private String anchorid;

    /**
     * Header widgets are found in the layout inflated in initView, not bound by ButterKnife, and
     * are filled only by updateView.
     */
    private RoundImageView radioAlbumProgramAvatarImg;
    private TextView radioAlbumProgramNameTv;
    private TextView radioAlbumProgramPlayTimesTv;
    private TextView radioAlbumProgramFansTv;
    private ImageView radioAlbumProgramBannerFollowBtn;

    /**
     * Expanded header height and toolbar height in pixels, read once in initMeasure; their
     * difference is the scroll distance over which the app bar fades in.
     */
    private float headerHeight;
    private float minHeaderHeight;
    private RadioAlbumListAdapter adapter;
    private RadioAnchorHomePagePresenter presenter;
    /**
     * Anchor name kept from the last loadData so onScroll can show it as the toolbar title; it
     * stays null until a non-empty name arrives.
     */
    private String radioname;

    /**
     * Only anchorId is put into the intent, under the key that parseIntent reads; albumTitle is
     * not passed on.
     */
    public static void startActivity(Context context, String anchorId, String albumTitle) {
        Intent intent = new Intent(context, RadioAnchorHomePageActivity.class);
        intent.putExtra("anchorid", anchorId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radio_album_home_page_layout);
        // Binding must come before initView, which uses the bound toolbar and list. initMeasure
        // must also come first, because initView sizes the header from headerHeight.
        ButterKnife.bind(this);
        parseIntent();
        initMeasure();
        initView();
        presenter = new RadioAnchorHomePagePresenter(this, this);
        doGetRadioAlbumProgram();
    }

    /**
     * Shared by the first load and the refresh button: it clears any earlier error and shows the
     * loading layout before requesting the page. Hiding the loading layout or showing the error is
     * left to the presenter's callbacks.
     */
    private void doGetRadioAlbumProgram() {
        hideErrorView();
        showLoadingView();
        presenter.doGetAnchorHomePage(anchorid);
    }

    private void parseIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            anchorid = intent.getStringExtra("anchorid");
        }
    }

    private void initMeasure() {
        headerHeight = this.getResources().getDimension(R.dimen.radio_program_banner_height);
        minHeaderHeight = this.getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
    }

    private void initView() {
        initToolbarHelper();
        // Puts the player toolbar fragment into its container, replacing any fragment already
        // there.
        getSupportFragmentManager().beginTransaction().replace(R.id.radio_album_home_page_fm, PlayerToolbarFragment.getInstance()).commit();

        View view = View.inflate(getApplicationContext(), R.layout.radio_album_program_header, null);
        radioAlbumProgramAvatarImg = view.findViewById(R.id.radio_album_program_avatar_img);
        radioAlbumProgramNameTv = view.findViewById(R.id.radio_album_program_name_tv);
        radioAlbumProgramPlayTimesTv = view.findViewById(R.id.radio_album_program_play_times_tv);
        radioAlbumProgramFansTv = view.findViewById(R.id.radio_album_program_fans_tv);
        radioAlbumProgramBannerFollowBtn = view.findViewById(R.id.radio_album_program_banner_follow_btn);

        // The header container is given full width and the banner height before the header layout
        // is added to it.
        radioAlbumHomePageList.setHeaderViewSize(ViewGroup.LayoutParams.MATCH_PARENT, (int) headerHeight);
        radioAlbumHomePageList.getHeaderContainer().addView(view);
        radioAlbumHomePageList.setHeaderView();
        adapter = new RadioAlbumListAdapter(this, false);
        radioAlbumHomePageList.setAdapter(adapter);
        radioAlbumHomePageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the list header, so clicks on it are ignored, and other positions
                // are shifted by one to index the adapter; for example, position 3 reads adapter
                // item 2.
                if (position < 1) {
                    return;
                }
                RadioPageAlbumData data = adapter.getItem(position - 1);
                String actionurl = data.getActionurl();
                // Items with no action URL do nothing when clicked.
                if (!AsStrUtils.isEmpty(actionurl)) {
                    UrlUtil.handelUrl(RadioAnchorHomePageActivity.this, actionurl, true);
                }
            }
        });
        radioAlbumHomePageList.setOnScrollListener(this);
    }

    /**
     * Text fields are set only when their value is non-empty, so an empty name, play count or fan
     * count keeps the earlier text. A follow value of 1 shows the followed icon, and any other
     * value shows the unfollow icon.
     */
    private void updateView(RadioAnchorInfo radioAnchorInfo) {
        // White back icon over the expanded header; onScroll swaps it as the page scrolls.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_white));
        String radiocover = radioAnchorInfo.getRadiocover();
        String radioavatar = radioAnchorInfo.getRadioavatar();
        String radioname = radioAnchorInfo.getRadioname();
        String playcount = radioAnchorInfo.getPlaycount();
        String fans = radioAnchorInfo.getFans();
        int follow = radioAnchorInfo.getFollow();

        // The cover goes into the list's zooming header image; if it fails to load, the radio top
        // background is shown instead.
        Glide.with(this).load(radiocover).dontAnimate()
                .placeholder(R.drawable.icon_pic_holder).error(R.drawable.icon_radio_top_bg).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(radioAlbumHomePageList.getHeaderView());

        Glide.with(this).load(radioavatar).dontAnimate()
                .placeholder(R.drawable.icon_pic_holder).error(R.drawable.icon_pic_holder).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(radioAlbumProgramAvatarImg);

        if (!AsStrUtils.isEmpty(radioname)) {
            this.radioname = radioname;
            radioAlbumProgramNameTv.setText(radioname);
        }
        if (!AsStrUtils.isEmpty(playcount)) {
            radioAlbumProgramPlayTimesTv.setText(String.format(getResources().getString(R.string.radio_album_play_times_format), playcount));
        }
        if (!AsStrUtils.isEmpty(fans)) {
            radioAlbumProgramFansTv.setText(String.format(getResources().getString(R.string.radio_album_fans_format), fans));
        }
        if (follow == 1) {
            radioAlbumProgramBannerFollowBtn.setImageResource(R.drawable.icon_radio_album_followed);
        } else {
            radioAlbumProgramBannerFollowBtn.setImageResource(R.drawable.icon_radio_album_unfollow);
        }
    }

    /**
     * 初始化toolbar
     */
    protected void initToolbarHelper() {
        // Starts with an empty title and the blue back icon; updateView and onScroll replace the
        // icon once data arrives and the list scrolls.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_blue));
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("");
        //使左上角图标可点击
        getSupportActionBar().setHomeButtonEnabled(true);
        //给左上角图标的左边加上一个返回的图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void showLoadingView() {
        // This and the other view callbacks do nothing when the bound field is null, as it is
        // after the bindings are cleared.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the adapter before appending, so a reload replaces the albums instead of adding
     * duplicates.
     */
    @Override
    public void loadData(RadioAnchorInfo radioAnchorInfo, List<RadioPageAlbumData> lists) {
        updateView(radioAnchorInfo);
        adapter.clearAll();
        adapter.appendToList(lists);
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
                         final int visibleItemCount, final int totalItemCount) {
        float scrollY = getScrollY(view);
        // ratio goes from 0 at the top to 1 when scrollY reaches headerHeight - minHeaderHeight,
        // and Math.max holds it at 1 beyond that. For example, with a 300 px header and a 100 px
        // toolbar, scrollY 50 gives 1 - 150/200 = 0.25, an alpha of 63.
        float ratio = 1 - Math.max((headerHeight - minHeaderHeight - scrollY) / (headerHeight - minHeaderHeight), 0f);
        transparencyAppBarLayout.setBackgroundColor(Color.argb((int) (ratio * 255), 255, 255, 255));
        // The title is set again on every scroll event, from the name stored by updateView.
        if (!AsStrUtils.isEmpty(radioname)) {
            toolbar.setTitle(radioname);
        } else {
            toolbar.setTitle("");
        }
        // Past the fade distance the bar is opaque white, so the toolbar gets the blue back icon
        // and a fully opaque dark title. Before that point it keeps the white icon, and the title
        // fades in with the same alpha as the bar.
        if (scrollY > headerHeight - minHeaderHeight) {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_blue));
            toolbar.setTitleTextColor(Color.argb(255, 51, 51, 51));
        } else {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_white));
            toolbar.setTitleTextColor(Color.argb((int) (ratio * 255), 51, 51, 51));
        }
    }

    /**
     * Estimates scroll distance from the top visible child: its offset above the list top, plus
     * firstPosition times that child's height, plus headerHeight once the header is off screen.
     * For example, first position 2, child height 120 and top -30 give 30 + 240 + headerHeight. It
     * returns 0 when the list has no children. Each call also applies the status bar style: the
     * light status bar flag is on once the header has left the screen and off while it is visible.
     */
    public float getScrollY(final AbsListView absListView) {
        View c = absListView.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstPosition = absListView.getFirstVisiblePosition();
        int top = c.getTop();

        float headerScroll = 0F;
        if (firstPosition >= 1) {
            headerScroll = headerHeight;
            StatusBarUtils.from(RadioAnchorHomePageActivity.this)
                    .setTransparentStatusbar(true)
                    .setTransparentNavigationbar(false)
                    .setLightStatusBar(true)
                    .process();
        } else {
            StatusBarUtils.from(RadioAnchorHomePageActivity.this)
                    .setTransparentStatusbar(true)
                    .setTransparentNavigationbar(false)
                    .setLightStatusBar(false)
                    .process();
        }

        return -top + firstPosition * c.getHeight() + headerScroll;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter was given this activity as its view in onCreate; detaching ends that link.
        presenter.detachView();
    }

    /**
     * Retry from the refresh button: it reruns the full load, hiding the error view first.
     */
    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
        doGetRadioAlbumProgram();
    }
}
