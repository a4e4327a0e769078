/*
 * Shows the math game tab. It binds the title bar, creates a MathGamePresenter once the activity
 * exists, and on the start button copies bundled map assets to storage on an IO thread, then opens
 * OaGameActivity with a URL built from stored user, baby, token and device values. A logged-out
 * user who presses either button is sent to ThirdPartyLoginActivity instead. The copy step
 * compares versions kept in preferences with fixed ones and recopies when they differ or the
 * folder is empty. onDestroy detaches the presenter, unregisters the network listener and disposes
 * a pending copy.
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
import com.belnerel.dingdong.clients.activity.mathgame.MathGameEvaluationActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.OaGameActivity;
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
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public class MathGameFragment extends BaseFragment implements MathGameView {

    @BindView(R.id.include_fragment_title_root_left_btn)
    ImageView includeFragmentTitleRootLeftBtn;
    @BindView(R.id.include_fragment_title_root_text)
    TextView includeFragmentTitleRootText;
    @BindView(R.id.include_fragment_title_root_right_text_btn)
    TextView includeFragmentTitleRootRightTextBtn;
    /**
     * 为1时显示返回按钮
     */
    private int type;
    /**
     * Created in init, which runs from onActivityCreated, so it is null before then; onDestroy
     * calls detachView on it.
     */
    private MathGamePresenter presenter;
    /**
     * Set and cleared through the playback service callbacks below; startGame pauses it only while
     * it is non-null.
     */
    private PlaybackService mPlayer; // 播放服务

    /**
     * The type given here decides the back button in initView; the no-argument constructor leaves
     * it 0, so the button is hidden.
     */
    public MathGameFragment(int type) {
        this.type = type;
    }

    public MathGameFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.math_game_fragment_layout, container, false);
        // Binding must come before initView, because initView reads the bound title views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs after the view and its bindings exist; it builds the presenter with
        // getContext() and asks for permission through getActivity().
        init();
    }

    private void init() {
        presenter = new MathGamePresenter(getContext(), this);
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // The granted flag is ignored, so the presenter subscribes once the permission result
        // arrives, whether or not it was granted.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    presenter.subscribe();
                });

        //接收网络状态改变的通知
        networkobservable = RxBus.get().register("network_state_change", Integer.class);
        networkobservable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (!isHidden()) {
                    switch (integer) {
                        case -1:
                            LogUtil.d("MathGameFragment", "没有网络");
                            break;
                        case 0:
                            LogUtil.d("MathGameFragment", "移动网络");
                            break;
                        case 1:
                            LogUtil.d("MathGameFragment", "无线网络");
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }


    private void initView() {
        includeFragmentTitleRootText.setText(getContext().getText(R.string.tab_maths_game));
        // Only type 1 shows the back button, which finishes the host activity; any other value
        // hides it with GONE, so it takes no layout space.
        if (type == 1) {
            includeFragmentTitleRootLeftBtn.setVisibility(View.VISIBLE);
            includeFragmentTitleRootLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        } else {
            includeFragmentTitleRootLeftBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Kept so onDestroy can unregister this same instance from RxBus.
     */
    private Observable<Integer> networkobservable;
    /**
     * Holds the copy-then-start subscription so onDestroy can dispose it; disposing mid-copy stops
     * startGame from running on a dead fragment.
     */
    private Disposable copyDisposable;

    @OnClick({R.id.math_game_fragment_start_btn, R.id.math_game_fragment_evaluate_btn})
    public void onViewClicked(View view) {
        // Login is checked before the button id, so a logged-out user goes to login whichever
        // button was pressed.
        if (!BaseApplication.spUtil.getBoolPreferenceByParamName(getContext(), "isLogined"))
            ThirdPartyLoginActivity.startActivity(getContext());
        else
            switch (view.getId()) {
                case R.id.math_game_fragment_start_btn://开始游戏
                    // After read-file permission, copyAssect runs on an IO thread and startGame(0)
                    // runs on the main thread once it emits. Any other error is only logged, and
                    // no game opens. copyMapToFile catches its own IOException, so a failed copy
                    // still reaches startGame, which then checks the folder itself.
                    new RequestPermissionsHelper(mContext).requestReadFilePermissions(() ->
                            copyDisposable = io.reactivex.Observable.create(new ObservableOnSubscribe<Long>() {
                                @Override
                                public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                                    copyAssect();
                                    emitter.onNext(1L);
                                    emitter.onComplete();
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            startGame(0);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            LogUtil.d("SplashActivity", "observable error: " + throwable.getMessage());
                                        }
                                    }));
                    break;
                case R.id.math_game_fragment_evaluate_btn://评测
                    MathGameEvaluationActivity.startActivity(getContext());
                    break;
            }
    }

    /**
     * 跳转至数学游戏
     */
    public void startGame(int ageCode) {
        // 判断数学游戏文件是否存在
        File file = new File(FileUtils.getMathMapDirectory());
        // The game starts only if the math map directory holds at least one entry. For example,
        // when a failed copy has deleted the folder, the file path error toast is shown instead.
        if (file.isDirectory() && file.listFiles().length > 0) {

            // User id, baby id and token come from stored preferences. They go into the game URL's
            // query string along with platform, versionCode, udid, the timestamp and ageCode,
            // which the start button always passes as 0.
            String user = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid");

            String bookid = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "babyid");

            String token = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "token");

            String platform = "android";

            String udid = BaseApplication.deviceId;

            // Milliseconds since the epoch, as a decimal string.
            String timestamp = System.currentTimeMillis() + "";

            //拼接url
            String url = String.format("http://0.0.0.0:7766/mathMap/game/0_0_0/index.html?userid=%s&babyid=%s&platform=%s&version=%s&udid=%s&token=%s&timestamp=%s&agecode=%s&bookid=mathMap&inapp=2",
                    user, bookid, platform, BaseApplication.versionCode, udid, token, timestamp, ageCode);

            //跳转游戏页面
            OaGameActivity.startActivity(getContext(), url);

            // Background playback is paused so it does not overlap the game; nothing here resumes
            // it.
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                }
            }
        } else {
            ToastUtil.showToast(getContext(), getContext().getString(R.string.game_filepath_error));
        }
    }

    /**
     * Last age id reported by the presenter through loadSucceed.
     */
    private int currentAgeID;

    @Override
    public void onPlaybackServiceBound(PlaybackService service) {
        mPlayer = service;
    }

    /**
     * Clearing the reference makes startGame skip pausing once the service is unbound.
     */
    @Override
    public void onPlaybackServiceUnbound() {
        // 用户不应该在解绑后再使用该引用
        mPlayer = null;
    }

    @Override
    public void showLoadDailog() {
        showLoadDialog();
    }

    @Override
    public void hideLoadDailog() {
        dismissLoadDialog();
    }

    @Override
    public void loadSucceed(int ageID) {
        currentAgeID = ageID;
    }

    @Override
    public void getGameData(ResDownLoadGames.DataBean dataBean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached and the bus listener removed before a pending copy is
        // disposed, so no callbacks reach the destroyed fragment.
        presenter.detachView();
        RxBus.get().unregister("network_state_change", networkobservable);
        if (copyDisposable != null) {
            copyDisposable.dispose();
        }
    }


    /**
     * Runs off the main thread from the start button. It reads the stored math and live map
     * versions and passes each, with its fixed version 1.14 or 1.8, to compareMapVersion.
     */
    public void copyAssect() {
        //拷贝生长地图
        float spMathMapVer = BaseApplication.spUtil.getFloatPreferenceByParamName(mContext, "cocos_math_map_verison");
        LogUtil.d("SplashActivity", "mathMapVerisonCode:  " + 1.14F + "  ;spMathMapVer:  " + spMathMapVer);
        float spLiveMapVer = BaseApplication.spUtil.getFloatPreferenceByParamName(mContext, "cocos_live_map_verison");
        LogUtil.d("SplashActivity", "liveMapVerisonCode:  " + 1.8F + "  ;spLiveMapVer:  " + spLiveMapVer);
        compareMapVersion(1.14F, spMathMapVer, "mathMap", FileUtils.getMathMapDirectory());
        compareMapVersion(1.8F, spLiveMapVer, "liveMap", FileUtils.getLiveMapDirectory());
    }

    /**
     * 对比地图版本，若不一致将新地图拷贝到sd卡中
     *
     * @param code      生长地图版本
     * @param spMapVer  sp中保存的地图版本
     * @param assetPath assets下地图文件夹路径
     * @param filePath  sd卡中地图文件夹
     */
    private void compareMapVersion(float code, float spMapVer, String assetPath, String filePath) {
        File mapFile = new File(filePath);
        // Worked cases: stored 1.12 against code 1.14 deletes the old non-empty folder and then
        // copies. An equal 1.14 with a non-empty folder does nothing. Equal versions with a
        // missing or empty folder still copy.
        if (spMapVer != code) {
            // A stored -1 counts as never saved, and deletion happens only for an existing,
            // non-empty folder, so a first copy deletes nothing.
            if (spMapVer != -1f && mapFile.exists() && mapFile.isDirectory() && (mapFile.listFiles().length != 0)) {
                LogUtil.d("SplashActivity", assetPath + "删除旧版本文件");
                // 本地保存过版本时，先删除旧版本的文件
                FileUtils.deleteFile(mapFile);
            }
            copyMapToFile(code, assetPath, filePath);
        } else {
            // Even when the versions match, the copy reruns if the folder was removed or emptied.
            if (spMapVer == -1f || !mapFile.exists() || mapFile.listFiles().length == 0) {
                LogUtil.d("SplashActivity", assetPath + "本地未保存版本时,直接拷贝文件");
                copyMapToFile(code, assetPath, filePath);
            }
        }
    }

    /**
     * 将地图拷贝至sd卡中
     */
    private void copyMapToFile(float code, String assetPath, String filePath) {
        // 本地地图拷贝至sd卡中
        CopyUtil copyUtil = new CopyUtil(mContext);
        // The version is stored only after assetsCopy returns, so an interrupted copy keeps the
        // old value and the next run retries. On IOException the partial folder is deleted, so
        // startGame finds no files.
        try {
            copyUtil.assetsCopy(assetPath, filePath);
            // 保存地图版本
            if (assetPath.equals("mathMap")) {
                BaseApplication.spUtil.setFloatPreference(mContext, "cocos_math_map_verison", code);
            } else {
                BaseApplication.spUtil.setFloatPreference(mContext, "cocos_live_map_verison", code);
            }
        } catch (IOException e) {
            e.printStackTrace();
            FileUtils.deleteFile(new File(filePath));
        }
    }
}
