/*
 * Hosts the main screen, where a BottomBar swaps fragments into fragment_content. onCreate runs in
 * a fixed order. parseIntent handles any launch bundle and reads the stored groupid. startObserver
 * subscribes to "role" events on RxBus. initView creates the fragments and builds the tabs for
 * that groupid. showVote may show a one-time image popup. initService starts location, the upgrade
 * check, the web core service, push and the database. A later "role" event rebuilds the tabs using
 * the same fragment instances, and onDestroy stops location and the web core service and
 * unregisters the observer.
 */
package com.belnerel.dingdong.clients.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.melnotro.lib.utils.AsShardPreUtils;
import com.igexin.sdk.PushManager;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.fragment.ClassOnlineMainPageFragment;
import com.belnerel.dingdong.clients.fragment.CommunityFragment;
import com.belnerel.dingdong.clients.fragment.DrawBookCatalogMainPageFragment;
import com.belnerel.dingdong.clients.fragment.GardenServiceFragment;
import com.belnerel.dingdong.clients.fragment.HomeWorkFragment;
import com.belnerel.dingdong.clients.fragment.LiveListFragment;
import com.belnerel.dingdong.clients.fragment.MathGameFragment;
import com.belnerel.dingdong.clients.fragment.MoreFragment;
import com.belnerel.dingdong.clients.fragment.ParentMainPageFragment;
import com.belnerel.dingdong.clients.fragment.RadioPageFragment;
import com.belnerel.dingdong.clients.fragment.ThemeGameFragment;
import com.belnerel.dingdong.clients.server.AppUpgradeServer;
import com.belnerel.dingdong.clients.service.AppPushIntentService;
import com.belnerel.dingdong.clients.service.AppPushService;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.clients.widget.bottombar.BottomBar;
import com.belnerel.dingdong.clients.widget.bottombar.FragmentTab;
import com.belnerel.dingdong.clients.widget.bottombar.TabSelectImage;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.download.DownloadManager;
import com.belnerel.dingdong.module_common.service.HttpWebCoreService;
import com.belnerel.dingdong.module_common.service.LocationService;
import com.belnerel.dingdong.module_common.utils.AppUtil;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.dialog.OneImageDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import net.tsz.afinal.FinalDb;

public class MainActivity extends BaseActivity {
    /**
     * Assigned in initView. updateBar and showVote both use it, so neither may run earlier.
     */
    private BottomBar bar;
    private int hostView;

    private ParentMainPageFragment mainPageFragment; //家园
    private ClassOnlineMainPageFragment classOnlineFragment;//在线课堂
    private HomeWorkFragment homeWorkFragment;//作业预习
    private GardenServiceFragment gardenServiceFragment;//园所服务
    private MoreFragment moreFragment;//更多
    private LiveListFragment liveListFragment;//直播
    private MathGameFragment mathGameFragment;//数学游戏
    private ThemeGameFragment themegameMainPageFragment;//主题游戏
    private DrawBookCatalogMainPageFragment drawBookCatalogMainPageFragment;//绘本
    private RadioPageFragment radioPageFragment;//电台
    private CommunityFragment communityFragment;//社区
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first back
     * press always shows the toast.
     */
    private long mExitTime = 0;

    private LocationService locationService;

    private String groupid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        ButterKnife.bind(this);
        parseIntent();
        startObserver();
        initView();
        // Must follow initView, because the popup is posted through bar.
        showVote();
        initService();
    }

    private void showVote() {
        final String popupImg = BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "start_popup");
        final String popupActionUrl = BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "start_popup_url");
        // Both the image and the action URL must be non-empty. They are cleared only after the
        // user taps the image, so the popup comes back on every launch until it is tapped.
        if (TextUtils.isEmpty(popupImg)||TextUtils.isEmpty(popupActionUrl)) {
            return;
        }
        // View.post runs the dialog on the main thread after the current work, or once the bar is
        // attached to the window if it is not yet attached.
        bar.post(new Runnable() {
            @Override
            public void run() {
                final OneImageDialog imageDialog = new OneImageDialog(mContext);
                imageDialog.setImageView(popupImg);
                imageDialog.setBackLsn(new OneImageDialog.onBackLsn() {
                    @Override
                    public void onClick() {
                        UrlUtil.handelUrl(mContext, popupActionUrl, true);
                        // Blanking both preferences makes the check above return early on later
                        // launches.
                        BaseApplication.spUtil.setStrPreference(mContext, "start_popup", "");
                        BaseApplication.spUtil.setStrPreference(mContext, "start_popup_url", "");
                        imageDialog.dismiss();
                    }
                });
                imageDialog.show();
            }
        });
    }

    private void parseIntent() {
        Bundle mainBundle = this.getIntent().getBundleExtra("launchBundle");
        if (mainBundle != null) {
            // The launch bundle's "actionurl" is handled before the tabs are built.
            UrlUtil.handelUrl(this, mainBundle.getString("actionurl"), true);
            LogUtil.d("launchParam exists, redirect to DetailActivity");
        }
        // Stored in a field because initView, which runs next, passes it to updateBar.
        groupid = AsShardPreUtils.getInstant().getStrPreferenceByParamName(this, "groupid");
    }

    private Observable<Integer> observable;

    private void startObserver() {
        // Kept in a field so that onDestroy can unregister this exact observable.
        observable = RxBus.get().register("role", Integer.class);
        // Delivery is moved to the main thread because updateBar changes views.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer aInteger) throws Exception {
                LogUtil.d("VidoMainActivity", "RX__POST_LOGIN_ROLE type:  " + aInteger);
                // Converted to text so the same "1" test in updateBar applies. For example, 1
                // gives the five-tab set and 2 gives the four-tab set.
                updateBar(aInteger.toString());
            }
        },new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("VidoMainActivity", "observable error: " + throwable.getMessage());
            }
        });
    }

    private void initView() {
        bar = (BottomBar) findViewById(R.id.bottombar);
        // Container id that the bar places the selected fragment into.
        hostView = R.id.fragment_content;
        homeWorkFragment = new HomeWorkFragment();
        classOnlineFragment = new ClassOnlineMainPageFragment();
        gardenServiceFragment = new GardenServiceFragment();
        moreFragment = new MoreFragment();
        liveListFragment = new LiveListFragment();
        // These four fragments are built with argument 0 here, while ParentMainPageActivity builds
        // the same types with 1.
        mainPageFragment = new ParentMainPageFragment(0);
        mathGameFragment = new MathGameFragment(0);
        themegameMainPageFragment = new ThemeGameFragment(0);
        drawBookCatalogMainPageFragment = new DrawBookCatalogMainPageFragment(0);
        radioPageFragment = new RadioPageFragment();
        communityFragment = new CommunityFragment();

        updateBar(groupid);
    }

    private void updateBar(String groupid) {
        // Existing tabs are removed and the bar is reinitialised before adding, so repeated role
        // events do not stack duplicate tabs. The fragment objects from initView are reused.
        bar.removeTab();
        bar.init(hostView, this);
        // Group "1" gets five tabs with indices 0 to 4. Any other group gets four tabs with
        // indices 0 to 3. In each set only the first tab passes true.
        if (groupid.equals("1")) {
            bar.addTab(new FragmentTab(mainPageFragment, 0, getString(R.string.tab_baby_paradise),
                    new TabSelectImage(R.drawable.tab_baby_paradise_nor, R.drawable.tab_baby_paradise_pre), true));
            bar.addTab(new FragmentTab(mathGameFragment, 1, getString(R.string.tab_maths_game),
                    new TabSelectImage(R.drawable.tab_math_nor, R.drawable.tab_math_pre), false));
            bar.addTab(new FragmentTab(themegameMainPageFragment, 2, getString(R.string.tab_life),
                    new TabSelectImage(R.drawable.tab_life_nor, R.drawable.tab_life_pre), false));
            bar.addTab(new FragmentTab(drawBookCatalogMainPageFragment, 3, getString(R.string.tab_book),
                    new TabSelectImage(R.drawable.tab_book_nor, R.drawable.tab_book_pre), false));
            bar.addTab(new FragmentTab(moreFragment, 4, getString(R.string.tab_mine),
                    new TabSelectImage(R.drawable.tab_mine_nor, R.drawable.tab_mine_pre), false));
        } else {
            bar.addTab(new FragmentTab(classOnlineFragment, 0, getString(R.string.tab_classonline),
                    new TabSelectImage(R.drawable.tab_class_nor, R.drawable.tab_class_pre), true));
            bar.addTab(new FragmentTab(homeWorkFragment, 1, getString(R.string.homework_extension),
                    new TabSelectImage(R.drawable.tab_homework_nor, R.drawable.tab_homework_pre), false));
            bar.addTab(new FragmentTab(gardenServiceFragment, 2, getString(R.string.tab_garden),
                    new TabSelectImage(R.drawable.tab_garden_service_nor, R.drawable.tab_garden_service_pre), false));
            bar.addTab(new FragmentTab(moreFragment, 3, getString(R.string.tab_mine),
                    new TabSelectImage(R.drawable.tab_mine_nor, R.drawable.tab_mine_pre), false));
        }
    }

    private void initService() {
        locationService = new LocationService(this);
        AppUpgradeServer.checkUpdata(this, false);
        startX5WebService();
        locationService.requestPeriodLocationUpdate();
        //注册个推
        PushManager.getInstance().initialize(this.getApplicationContext(), AppPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), AppPushIntentService.class);
        //注册数据库
        BaseApplication.db = FinalDb.create(this, "db_ddbb_2", BaseApplication.isDebug);
        DownloadManager.getInstance();
    }

    private void startX5WebService() {
        String packageNames = AppUtil.getPackgeName(this);
        LogUtil.d("packageNames:" + packageNames);
        // The web core service is started only if it is not running; onDestroy stops it.
        if (!AppUtil.isServiceRunning(this, HttpWebCoreService.class.getName())) {
            Intent intentServcie = new Intent(MainActivity.this, HttpWebCoreService.class);
            startService(intentServcie);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // A back press more than 2000 ms after the recorded time shows the toast and resets
            // the time; otherwise it terminates. For example, with mExitTime 0 a press at 10000
            // shows the toast and records 10000. A press at 11500 (1500 ms later) terminates, but
            // a press at 12500 (2500 ms later) shows the toast again. Returning true stops the
            // default back handling, so the activity is not simply finished.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                BaseApplication.getInstance().onTerminate();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes initService and startObserver. locationService is only set in initService, which
        // onCreate always reaches.
        locationService.stopLocation();
        Intent webCoreServiceIntent = new Intent(this, HttpWebCoreService.class);
        stopService(webCoreServiceIntent);
        RxBus.get().unregister("role", observable);
    }


}
