/*
 * Drives a live-program detail screen: it reads a room id from the launching intent, asks
 * LiveVideoPresenter for the program page, and fills the 16:9 cover, price bar and description tab
 * from the result. Clicks route back to the presenter to reload the page, request play data or
 * create an order. Play data arrives in loadPlayData, which chooses between opening
 * LiveVideoPlayActivity and showing a one-button dialog. Order data arrives in loadOrderData,
 * which starts a WeChat payment. A bus event tagged "live_video_refresh" with value 1 reloads the
 * page, and the bus subscription is removed in onDestroy.
 */
package com.belnerel.dingdong.clients.activity.live;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.live.fragment.LiveVideoDesFragment;
import com.belnerel.dingdong.clients.util.StatusBarUtils;
import com.belnerel.dingdong.clients.wxapi.WXPayUtils;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetLiveProgramPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MakeProductOrderBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.PlayLiveProgramBean;
import com.belnerel.dingdong.module_common.mvp.presenter.LiveVideoPresenter;
import com.belnerel.dingdong.module_common.mvp.view.LiveVideoView;
import com.belnerel.dingdong.module_common.utils.DisplayUtil;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog;
import com.belnerel.dingdong.module_common.view.widget.HackyViewPager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 视频播放页面
 */
public class LiveVideoActivity extends BaseActivity implements LiveVideoView {

    private static final String TAG = "LiveVideoActivity";
    @BindView(R.id.live_video_cover)
    ImageView liveVideoCover;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.live_video_tab_group)
    SlidingTabLayout liveVideoTabGroup;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.live_video_viewpager)
    HackyViewPager liveVideoViewpager;
    @BindView(R.id.constraintlayout)
    ConstraintLayout constraintlayout;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.live_video_price_tv)
    TextView liveVideoPriceTv;
    @BindView(R.id.live_video_buy_btn)
    Button liveVideoBuyBtn;
    @BindView(R.id.live_video_buy_root)
    ConstraintLayout liveVideoBuyRoot;

    /**
     * Supplies both the tab titles and the page count to MyPagerAdapter, while getItem indexes
     * fragmentList, so it needs one entry per fragment that loadGetData adds.
     */
    private final String[] titleArr = {
            "内容介绍"
    };
    /**
     * Filled only by loadGetData; it holds at most one description fragment.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Stays null until the first page result arrives, and until then a click on the buy button
     * does nothing.
     */
    private GetLiveProgramPageBean.PayinfoBean payinfo;
    private String title;
    private String roomid;
    /**
     * Device model string sent with every play request so the presenter can report which device is
     * asking.
     */
    private String devicename;
    private LiveVideoPresenter presenter;
    /**
     * Kept so onDestroy can unregister exactly the stream that init subscribed to under the same
     * tag.
     */
    private Observable<Integer> observable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_video_layout);
        ButterKnife.bind(this);
        // init must run before the first request because it reads roomid from the intent; the
        // false flag marks a normal load, while the bus refresh in init passes true.
        initView();
        init();
        presenter = new LiveVideoPresenter(this, this);
        presenter.getLiveProgramPage(roomid, false);
    }

    //处理回放屏幕适配
    private void initView() {
        // Integer math gives a 16:9 cover, e.g. a 1080 px wide screen gives a height of 1080 * 9 /
        // 16 = 607 px, because 9720 / 16 truncates from 607.5.
        int screen_width = BaseApplication.screenWidth;
        // Keeps the display awake for as long as this window is shown.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(screen_width, screen_width * 9 / 16);
        liveVideoCover.setLayoutParams(layoutParams);
        initToolbarHelper();
        //适应购买按钮
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) liveVideoViewpager.getLayoutParams();
        // This reads the visibility set in the layout, before any data is loaded; loadGetData sets
        // both the bar visibility and this margin again once isfree is known.
        if (liveVideoBuyRoot.getVisibility() == View.VISIBLE) {
            params.setMargins(0, 0, 0, DisplayUtil.dp2px(this, 50));
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        liveVideoViewpager.setLayoutParams(params);
    }

    protected void initToolbarHelper() {
        // Only API 19 and 21+ are handled; API 20 keeps whatever fitsSystemWindows the layout
        // sets.
        if (Build.VERSION.SDK_INT == 19) {
            LogUtil.d(TAG, "Build.VERSION.SDK_INT = Build.VERSION_CODES.KITKAT");
            this.appbar.setFitsSystemWindows(false);
            this.constraintlayout.setFitsSystemWindows(false);
        } else if (Build.VERSION.SDK_INT >= 21) {
            this.appbar.setFitsSystemWindows(true);
            this.constraintlayout.setFitsSystemWindows(true);
        }
        this.toolbar.setTitle("");
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is zero or negative, so its absolute value reaching the scroll
                // range means the app bar is fully collapsed, e.g. an offset of -500 with a range
                // of 500 shows the title, the blue back icon and dark status bar icons.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (title != null){
                        toolbar.setTitle(title);
                    }
                    toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_blue));
                    StatusBarUtils.from(LiveVideoActivity.this).setTransparentStatusbar(true)
                            .setTransparentNavigationbar(false)
                            .setLightStatusBar(true).process();
                } else {
                    // A partial collapse shows the title with the white back icon, while offset 0
                    // (fully expanded) only clears the title and leaves the icon as it was; both
                    // cases use light status bar icons.
                    if (verticalOffset != 0){
                        if (title != null){
                            toolbar.setTitle(title);
                        }
                        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_white));
                    }else{
                        toolbar.setTitle("");
                    }
                    StatusBarUtils.from(LiveVideoActivity.this).setTransparentStatusbar(true)
                            .setTransparentNavigationbar(false)
                            .setLightStatusBar(false).process();
                }
            }
        });
    }

    private void init() {
        devicename = Build.MODEL;
        if (getIntent() != null) {
            // Stays null if the launcher passed no "roomid" extra, and every presenter call then
            // receives null.
            roomid = getIntent().getStringExtra("roomid");
        }

        observable = RxBus.get().register("live_video_refresh", Integer.class);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Any value other than 1 is ignored; the true flag tells the presenter
                        // this is a refresh rather than the first load.
                        if (integer == 1) {
                            presenter.getLiveProgramPage(roomid, true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d(TAG, throwable.getMessage());
                    }
                });
    }

    @OnClick({R.id.btn_refresh, R.id.live_video_play_btn, R.id.live_video_buy_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_video_play_btn:
                // The answer arrives asynchronously in loadPlayData, which decides whether
                // playback can start.
                presenter.playLiveProgram(roomid, devicename);
                break;
            case R.id.btn_refresh:
                presenter.getLiveProgramPage(roomid, false);
                break;
            case R.id.live_video_buy_btn:
                // Guards clicks made before loadGetData has stored the pay info.
                if (payinfo == null) {
                    return;
                }
                presenter.makeProductOrder(payinfo.getProducttype(),
                        payinfo.getProductid(),
                        payinfo.getPayapp(),
                        payinfo.getPaytype());
                break;
        }
    }

    /**
     * The caller passes the live URL for status 2 and the playback URL for status 3 as
     * playbackvideourl. When isfree is 0, playback needs ispayed 1 and a device number within
     * 1..maxdevicecount; any other isfree value only needs a non-empty URL.
     */
    private void goToLiveOrPlayback(int isfree,
                                    int ispayed,
                                    int currentdevice,
                                    int maxdevicecount,
                                    int programstatus,
                                    String playbackvideourl,
                                    String screenliveurl,
                                    String room) {
        //免费
        if (isfree == 0) {
            if (ispayed == 1) {
                // Example: with maxdevicecount 2, currentdevice 3 fails and the dialog formats "3"
                // into the device-limit message; currentdevice 0 also fails.
                if (currentdevice >= 1 && currentdevice <= maxdevicecount) {
                    if (!TextUtils.isEmpty(playbackvideourl)) {
                        startActivityPlay(programstatus, playbackvideourl, screenliveurl, room);
                    } else {
                        OneBtnDialog dialog = new OneBtnDialog(this);
                        dialog.setMessageStr(getString(R.string.live_end));
                        dialog.setBtnStr(getString(R.string.user_confirm));
                        dialog.show();
                    }
                } else {
                    OneBtnDialog dialog = new OneBtnDialog(this);
                    String string = String.format(getString(R.string.live_more_then_one_phone_format), String.valueOf(currentdevice));
                    dialog.setMessageStr(string);
                    dialog.setBtnStr(getString(R.string.user_confirm));
                    dialog.show();
                }
            } else {
                OneBtnDialog dialog = new OneBtnDialog(this);
                dialog.setMessageStr(getString(R.string.live_unpayed));
                dialog.setBtnStr(getString(R.string.user_confirm));
                dialog.show();
            }
        } else {
            if (!TextUtils.isEmpty(playbackvideourl)) {
                startActivityPlay(programstatus, playbackvideourl, screenliveurl, room);
            } else {
                OneBtnDialog dialog = new OneBtnDialog(this);
                dialog.setMessageStr(getString(R.string.live_end));
                dialog.setBtnStr(getString(R.string.user_confirm));
                dialog.show();
            }
        }
    }

    /**
     * Only the chosen URL, the roomid field and the status go into the intent for the player
     * screen.
     */
    private void startActivityPlay(int programstatus, String programvideourl, String screenliveurl, String room) {
        Intent intent = new Intent(this, LiveVideoPlayActivity.class);
        intent.putExtra("play-address", programvideourl);
        intent.putExtra("roomid", roomid);
        intent.putExtra("programstatus", programstatus);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        showLoadDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadDialog();
    }

    @Override
    public void loadGetData(GetLiveProgramPageBean bean) {
        // Fills the page from the presenter result; program must be present, and pay info and the
        // description list may be null.
        GetLiveProgramPageBean.ProgramBean program = bean.getProgram();
        List<GetLiveProgramPageBean.DeslistBean> deslist = bean.getDeslist();
        bean.getCommentlist();
        payinfo = bean.getPayinfo();

        title = program.getTitle();
        String handoutmaterialurl = program.getBgimageurl();
        String datadownloadurl = program.getDatadownloadurl();
        String price = program.getPrice();
        String btntext = program.getBtntext();
        int isfree = program.getIsfree();
        if (!TextUtils.isEmpty(price)) {
            liveVideoPriceTv.setText(String.format(getString(R.string.price_format), price));
        }

        if (!TextUtils.isEmpty(btntext)) {
            liveVideoBuyBtn.setText(btntext);
        }

        if (payinfo != null) {
            String paystatus = payinfo.getPaystatus();
            // Only a pay status of exactly "1" disables the buy button; any other value, including
            // empty, enables it again. When payinfo is null, the previous clickable state stays.
            if (!TextUtils.isEmpty(paystatus) &&
                    paystatus.equals("1")) {
                liveVideoBuyBtn.setClickable(false);
            } else {
                liveVideoBuyBtn.setClickable(true);
            }
        }

        // A program with isfree 0 shows the buy bar, and the pager gets a 50 dp bottom margin so
        // the bar does not cover its last content.
        liveVideoBuyRoot.setVisibility(isfree == 0 ? View.VISIBLE : View.GONE);
        CoordinatorLayout.LayoutParams pagerParams = (CoordinatorLayout.LayoutParams) liveVideoViewpager.getLayoutParams();
        pagerParams.setMargins(0, 0, 0, isfree == 0 ? DisplayUtil.dp2px(this, 50) : 0);
        liveVideoViewpager.setLayoutParams(pagerParams);
        // The same placeholder is shown while loading and when the load fails;
        // DiskCacheStrategy.ALL caches both the source and the resized image.
        Glide.with(this)
                .load(handoutmaterialurl)
                .dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(liveVideoCover);

        // An empty or missing list keeps the previous fragment, so a refresh that returns no
        // descriptions still shows the old tab.
        if (deslist != null && !deslist.isEmpty()) {
            fragmentList.clear();
            fragmentList.add(LiveVideoDesFragment.newInstance(deslist, datadownloadurl));
        }

        //有可以显示的源才显示
        if (fragmentList.size() > 0) {
            // A fresh adapter is set on every load that has a fragment, and the tab strip is
            // rebound to the pager so it picks up the new page titles.
            MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
            liveVideoViewpager.setAdapter(adapter);
            //关联tablayout
            liveVideoTabGroup.setViewPager(liveVideoViewpager);
        }
    }

    @Override
    public void loadPlayData(PlayLiveProgramBean bean) {
        PlayLiveProgramBean.ProgramBean program = bean.getProgram();
        // A missing program only shows a toast and starts nothing.
        if (program == null) {
            ToastUtil.showToast(this, getString(R.string.refresh_error));
            return;
        }
        //isfree   0：免费    1收费
        //ispayed  0 未购买   1 已购买
        //currentdevice 1 允许播放  其他不允许打开播放  程序自动添加
        //programstatus   1预告（显示暂未开播提示，不允许播放）
        //2直播（无权限显示提示购买，有权限播放直播地址）
        //3回放（无权限显示提示购买，有权限播放回播地址）

        //maxdevice 允许最大设备数

        //programvideourl   预告视频地址
        //programliveurl   正在直播地址
        //playbackvideourl  已结束-回放地址
        int isfree = program.getIsfree();
        int ispayed = program.getIspayed();
        int programstatus = program.getProgramstatus();
        int currentdevice = program.getCurrentdevice();
        int maxdevicecount = program.getMaxdevicecount();
        String playbackvideourl = program.getPlaybackvideourl();
        String programliveurl = program.getProgramliveurl();
        String programvideourl = program.getProgramvideourl();
        String screenliveurl = program.getScreenliveurl();
        String room = program.getRoom();
        // Status 1 needs only a preview URL; statuses 2 and 3 go through the pay and device
        // checks; any other status does nothing.
        switch (programstatus) {
            case 1:
                if (!TextUtils.isEmpty(programvideourl)) {
                    startActivityPlay(programstatus, programvideourl, screenliveurl, room);
                } else {
                    OneBtnDialog dialog = new OneBtnDialog(this);
                    dialog.setMessageStr(getString(R.string.live_unstart));
                    dialog.setBtnStr(getString(R.string.user_confirm));
                    dialog.show();
                }
                break;
            case 2:
                goToLiveOrPlayback(isfree, ispayed, currentdevice, maxdevicecount, programstatus, programliveurl, screenliveurl, room);
                break;
            case 3:
                goToLiveOrPlayback(isfree, ispayed, currentdevice, maxdevicecount, programstatus, playbackvideourl, screenliveurl, room);
                break;
        }
    }

    @Override
    public void loadOrderData(MakeProductOrderBean bean) {
        MakeProductOrderBean.OrderBean order = bean.getOrder();
        if (order != null) {
            // Stores the order number under "order_num", or an empty string when none came back,
            // so other code can read it after payment.
            BaseApplication.spUtil.setStrPreference(this, "order_num", TextUtils.isEmpty(order.getOrdernumber()) ? "" : order.getOrdernumber());
            String appid = order.getAppid();
            String noncestr = order.getNoncestr();
            String packageValue = order.getPackageValue();
            String partnerid = order.getPartnerid();
            String prepayid = order.getPrepayid();
            String sign = order.getSign();
            String timestamp = order.getTimestamp();
            // Each field comes straight from the server order and is passed unchanged into the
            // WeChat pay builder.
            new WXPayUtils.WXPayBuilder()
                    .setAppId(appid)
                    .setNonceStr(noncestr)
                    .setPackageValue(packageValue)
                    .setPartnerId(partnerid)
                    .setPrepayId(prepayid)
                    .setTimeStamp(timestamp)
                    .setSign(sign)
                    .build()
                    .toWXPayNotSign(this);
        }
    }

    @Override
    public void showLoadView() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadView() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering refresh events to a destroyed screen, and
        // detachView releases the presenter's hold on this view.
        RxBus.get().unregister("live_video_refresh", observable);
        presenter.detachView();
    }

    /**
     * Reads titleArr and fragmentList from the enclosing activity, so its count and items follow
     * whatever loadGetData last stored.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleArr[position];
        }

        @Override
        public int getCount() {
            return titleArr.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id comes from the fragment instance, so a new fragment from a refresh gets a new
            // id. FragmentPagerAdapter then creates it instead of reusing the fragment it cached
            // under the old id.
            return System.identityHashCode(fragmentList.get(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
