/*
 * Shows the theme-game screen and launches a locally served web game. After the activity is
 * created, a phone-state permission request leads the presenter to fetch APK info, which comes
 * back through getGameData and opens an update dialog. For a logged-in user who grants file
 * permission, the start button runs copyAssect on an IO thread to refresh two bundled asset
 * folders by their stored version, then calls startGame on the main thread, which builds a game
 * URL from saved user data and opens it. Login state, ids and asset versions are all read from
 * BaseApplication.spUtil preferences.
 */
package com.belnerel.dingdong.clients.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.activity.themegame.ThemeGameRewardActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.OaGameActivity;
import com.belnerel.dingdong.clients.server.DownLoadGameServer;
import com.belnerel.dingdong.clients.util.CopyUtil;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResDownLoadGames;
import com.belnerel.dingdong.module_common.mvp.presenter.MathGamePresenter;
import com.belnerel.dingdong.module_common.mvp.view.MathGameView;
import com.belnerel.dingdong.module_common.service.PlaybackService;
import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RequestPermissionsHelper;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

/**
 * 主题闯关fragment
 */
public class ThemeGameFragment extends BaseFragment implements MathGameView {

    @BindView(R.id.include_fragment_title_root_text)
    TextView includeFragmentTitleRootText;
    @BindView(R.id.include_fragment_title_root_left_btn)
    ImageView includeFragmentTitleRootLeftBtn;

    /**
     * The bound playback service is set and cleared by the bind and unbind callbacks and is null
     * while unbound; startGame pauses it when it is playing.
     */
    private PlaybackService mPlayer;
    private MathGamePresenter presenter;
    /**
     * Created on the first getGameData call and reused for later ones.
     */
    private DownLoadGameServer server;
    /**
     * Holds the asset-copy subscription so onDestroy can dispose it, and startGame is not called
     * after the fragment is gone.
     */
    private Disposable copyDisposable;
    /**
     * Set only by the one-argument constructor: 1 shows a back button that finishes the host
     * activity, and any other value, including the default 0 from the no-argument constructor,
     * hides it.
     */
    private int type;

    public ThemeGameFragment() {
    }

    public ThemeGameFragment(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.theme_game_fragment_layout, container, false);
        // Binding must happen before initTitle, which uses the bound title views.
        ButterKnife.bind(this, view);
        initTitle();
        initView();
        return view;
    }

    private void initTitle() {
        includeFragmentTitleRootText.setText(getString(R.string.tab_life));
        if(type == 1){
            includeFragmentTitleRootLeftBtn.setVisibility(View.VISIBLE);
            includeFragmentTitleRootLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }else {
            includeFragmentTitleRootLeftBtn.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        presenter = new MathGamePresenter(getContext(),this);
        // The presenter starts once the permission request answers, whatever the result, since
        // aBoolean is not checked.
        new RxPermissions(getActivity()).request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(aBoolean -> {
                    presenter.subscribe();
                    presenter.getThemeGameAPKinfo();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // copyDisposable stays null if the start button was never used.
        if (copyDisposable != null) {
            copyDisposable.dispose();
        }
    }


    private void initView() {

    }

    @Override
    public void showLoadDailog() {

    }

    @Override
    public void hideLoadDailog() {

    }

    @Override
    public void loadSucceed(int status) {

    }

    @OnClick({R.id.theme_game_fragment_reward_btn, R.id.theme_game_fragment_start_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.theme_game_fragment_reward_btn:
                // Both buttons send a user who is not logged in, according to the isLogined
                // preference, to the third-party login screen instead.
                if(BaseApplication.spUtil.getBoolPreferenceByParamName(getContext(), "isLogined")){
                    ThemeGameRewardActivity.startActivity(getContext());
                }else{
                    ThirdPartyLoginActivity.startActivity(getContext());
                }
                break;
            case R.id.theme_game_fragment_start_btn:
                if(BaseApplication.spUtil.getBoolPreferenceByParamName(getContext(), "isLogined")){
                    RequestPermissionsHelper helper = new RequestPermissionsHelper(mContext);
                    helper.requestReadFilePermissions(() -> {
                        //开放权限
                        copyDisposable = Observable.create(emitter -> {
                            copyAssect();
                            // The emitted value is only a completion signal; the success handler
                            // ignores it and calls startGame.
                            emitter.onNext(1L);
                            emitter.onComplete();
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> startGame(),
                                        throwable -> {
                                            LogUtil.d("SplashActivity", "observable error: " + throwable.getMessage());
                                            ToastUtil.showToast(getContext(), getContext().getString(R.string.game_filepath_error));
                                        });
                    });
                }else{
                    ThirdPartyLoginActivity.startActivity(getContext());
                }
                break;
        }
    }

    public void startGame() {
        File file = new File(FileUtils.getLiveMapDirectory());
        // The game starts only when the liveMap directory exists and holds at least one entry.
        // Otherwise a toast is shown.
        if (file.isDirectory()&&file.listFiles().length>0){
            // The user id, baby id and token go into the game URL's query string. The URL also
            // carries the device id, the app version code, the current time in milliseconds, the
            // fixed book id liveMap and inapp=2.
            String userid = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid");
            String babyid = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "babyid");
            String token = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "token");
            String udid = BaseApplication.deviceId;
            String gameUrl = String.format("http://0.0.0.0:7766/liveMap/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&bookid=%s&inapp=%d",
                    userid, babyid, BaseApplication.versionCode, udid, token, System.currentTimeMillis(), "liveMap", 2);
            OaGameActivity.startActivity(getContext(), gameUrl);
            // Background playback is paused after the game is launched, but only if a service is
            // bound and playing.
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
            }
        }else{
            ToastUtil.showToast(getContext(),getContext().getString(R.string.game_filepath_error));
        }
    }

    @Override
    public void onPlaybackServiceBound(PlaybackService service) {
        this.mPlayer = service;
    }

    @Override
    public void onPlaybackServiceUnbound() {
        this.mPlayer = null;

    }

    @Override
    public void getGameData(ResDownLoadGames.DataBean dataBean) {
        // The download helper is built lazily, so repeated APK-info results reuse one instance.
        if(server == null){
            server = new DownLoadGameServer();
        }
        server.showCheckUpdataDialog(mContext,dataBean.getApkinfo().getApkurl(),dataBean.getApkinfo().getApksize());
    }

    /**
     * Checks both bundled maps, mathMap against 1.14 and liveMap against 1.8, and recopies each
     * one as compareMapVersion decides. It does blocking file work, which is why it is called from
     * the IO-thread observable.
     */
    public void copyAssect() {
        float mathMapVersion = BaseApplication.spUtil.getFloatPreferenceByParamName(mContext, "cocos_math_map_verison");
        LogUtil.d("SplashActivity", "mathMapVerisonCode:  " + 1.14F + "  ;spMathMapVer:  " + mathMapVersion);
        float liveMapVersion = BaseApplication.spUtil.getFloatPreferenceByParamName(mContext, "cocos_live_map_verison");
        LogUtil.d("SplashActivity", "liveMapVerisonCode:  " + 1.8F + "  ;spLiveMapVer:  " + liveMapVersion);
        //对比版本号，删除旧版本文件，重新拷贝新版本文件
        compareMapVersion(1.14F, mathMapVersion, "mathMap", FileUtils.getMathMapDirectory());
        compareMapVersion(1.8F, liveMapVersion, "liveMap", FileUtils.getLiveMapDirectory());

    }

    /**
     * 对比版本号处理方法
     *
     * @param mapVersionCode  apk APP版本号
     * @param spMapVersion    sp MAP存储版本号
     * @param mapName         拷贝MAP的名字
     * @param mapDirectory    MAP拷贝到本地的位置
     */
    private void compareMapVersion(float mapVersionCode, float spMapVersion, String mapName, String mapDirectory) {
        File file = new File(mapDirectory);
        // A copy happens when the stored version differs from the bundled one, or when they match
        // but the stored value is -1 or the folder is missing or empty. For example, with liveMap
        // stored as 1.8, bundled as 1.8 and a non-empty folder, nothing happens. With stored -1,
        // the code copies without deleting first. With stored 1.7 and files present, the folder is
        // deleted and then copied.
        if (spMapVersion != mapVersionCode) {
            // Old files are deleted only when a version was stored and the folder holds content;
            // otherwise the copy goes straight ahead.
            if (spMapVersion != -1 && file.exists() && file.isDirectory() && file.listFiles().length != 0) {//sp已经有保存过版本号，并且本地文件存在并且有内容时，删除旧文件
                LogUtil.d("SplashActivity", mapName + "\u5220\u9664\u65e7\u7248\u672c\u6587\u4ef6");
                FileUtils.deleteFile(file);
            }
            copyMapToFile(mapVersionCode, mapName, mapDirectory);
        } else if (spMapVersion == -1 || !file.exists() || file.listFiles().length == 0) {//如果版本相同，判断本地的内容是否存在，不存在重新拷贝文件
            LogUtil.d("SplashActivity", mapName + "\u672c\u5730\u672a\u4fdd\u5b58\u7248\u672c\u65f6,\u76f4\u63a5\u62f7\u8d1d\u6587\u4ef6");
            copyMapToFile(mapVersionCode, mapName, mapDirectory);
        }
    }

    /**
     * 拷贝文件到指定本地路径
     *
     * @param mapVersionCode  要保存到sp的版本号
     * @param mapName         拷贝的文件名字
     * @param mapDirectory    MAP拷贝到本地的位置
     */
    private void copyMapToFile(float mapVersionCode, String mapName, String mapDirectory) {
        // The version preference is written only after assetsCopy returns. A failed copy therefore
        // leaves the old stored value, which still differs from the bundled one, so the next call
        // copies again.
        CopyUtil copyUtil = new CopyUtil(mContext);
        try {
            copyUtil.assetsCopy(mapName, mapDirectory);
            // Any name other than mathMap updates the liveMap version key.
            if (mapName.equals("mathMap")) {
                BaseApplication.spUtil.setFloatPreference(mContext, "cocos_math_map_verison", mapVersionCode);//存储sp版本号
            } else {
                BaseApplication.spUtil.setFloatPreference(mContext, "cocos_live_map_verison", mapVersionCode);//若拷贝成功,重新存储版本号
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The exception is rethrown unchecked so that the Observable in onViewClicked turns it
            // into an error and shows the toast.
            throw new RuntimeException(e);
        }
    }
}
