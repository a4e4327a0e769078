/*
 * Plays a single video stream in full-screen landscape from the address and program status passed
 * in the launching intent, and decides what happens when playback ends. onCreate binds the views,
 * reads the intent and starts playback through connect, which builds a UMediaProfile and hands the
 * URL to the UVideoView. Player events come back through the UPlayerStateListener methods, which
 * toggle the loading text and, on completion, either ask LiveVideoPresenter for fresh program data
 * or show a dialog that closes the screen. Program data arriving through loadPlayData either
 * restarts playback via connect or explains in a dialog why it cannot, and every such dialog
 * finishes the activity on confirm.
 */
package com.belnerel.dingdong.clients.activity.live;

import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetLiveProgramPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MakeProductOrderBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.PlayLiveProgramBean;
import com.belnerel.dingdong.module_common.mvp.presenter.LiveVideoPresenter;
import com.belnerel.dingdong.module_common.mvp.view.LiveVideoView;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog;
import com.selvalio.uvod.UMediaProfile;
import com.selvalio.uvod.UPlayerStateListener;
import com.selvalio.uvod.widget.UVideoView;

public class LiveVideoPlayActivity extends BaseActivity implements UPlayerStateListener, LiveVideoView {

    private static final String TAG = "LiveVideoActivity";
    @BindView(R.id.live_play_uvideoview)
    UVideoView videoView;
    @BindView(R.id.live_play_txtv_loading)
    TextView loadingView;
    @BindView(R.id.live_play_txtv_block_count)
    TextView networkBlockCountTxtv;


    /**
     * Values copied from the intent in init; programstatus picks the COMPLETED branch in
     * onPlayerStateChanged and roomid is sent back to the presenter.
     */
    private String uri;
    private View decorView;
    private int programstatus;
    private String roomid;
    private LiveVideoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_play_layout);
        // Binding must come before init, because connect reads videoView and would otherwise see
        // null.
        ButterKnife.bind(this);
        initView();
        init();
        // The presenter is created even when init has called finish for an empty address, because
        // onCreate keeps running after finish; onDestroy relies on this when it calls detachView.
        presenter = new LiveVideoPresenter(this, this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies the immersive flags whenever the window gets focus back, for example after a
        // OneBtnDialog closes, so the navigation bar stays hidden.
        if (hasFocus) {
            hideNavigation();
        }
    }

    private void hideNavigation() {
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private void initView() {
        // decorView has to be set before the first hideNavigation call, which dereferences it.
        decorView = getWindow().getDecorView();
        hideNavigation();
        // Keeps the display awake for as long as this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    private void init() {
        if (getIntent() != null) {
            uri = getIntent().getStringExtra("play-address");
            roomid = getIntent().getStringExtra("roomid");
            // A missing extra defaults to 0, which disables live streaming and background play in
            // connect and matches no COMPLETED branch.
            programstatus = getIntent().getIntExtra("programstatus", 0);
        }

        // Hardware volume keys then change the media volume instead of the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        if (TextUtils.isEmpty(uri)) {
            Toast.makeText(LiveVideoPlayActivity.this, "无效的播放地址", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Orientation is fixed only once the address is known to be non-empty, just before
        // playback starts.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        connect(programstatus, uri);
    }


    @Override
    public void onPlayerStateChanged(State state, int info, Object handler) {
        switch (state) {
            case PREPARING:
                // The loading text appears while preparing and is hidden again at START, so it
                // covers the whole startup delay.
                loadingView.setVisibility(View.VISIBLE);
                LogUtil.i(TAG, "lifecycle->demo->PREPARING");
                break;

            case PREPARED:
                LogUtil.i(TAG, "lifecycle->demo->PREPARED");
                break;

            case START:
                loadingView.setVisibility(View.GONE);
                videoView.applyAspectRatio(1);
                LogUtil.i(TAG, "lifecycle->demo->START");
                break;

            case COMPLETED:
                // Uses the programstatus field, which holds the intent value; loadPlayData reads
                // its own local copy and does not change this field, so a later completion
                // branches the same way. A status of 1 asks the presenter for program data for
                // roomid and the device model, 2 and 3 show a closing dialog, and any other value
                // only logs.
                switch (programstatus) {
                    case 1:
                        LogUtil.d(TAG, "programstatus = 1");
                        presenter.playLiveProgram(roomid, Build.MODEL);
                        break;
                    case 2:
                        LogUtil.d(TAG, "programstatus = 2");
                        final OneBtnDialog oneBtnDialog1 = new OneBtnDialog(this);
                        oneBtnDialog1.setMessageStr(getString(R.string.live_end));
                        oneBtnDialog1.setBtnStr(getString(R.string.quit));
                        oneBtnDialog1.setLsn(new OneBtnDialog.onConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        });
                        oneBtnDialog1.show();
                        break;
                    case 3:
                        LogUtil.d(TAG, "programstatus = 3");
                        final OneBtnDialog oneBtnDialog4 = new OneBtnDialog(this);
                        oneBtnDialog4.setMessageStr("播放结束");
                        oneBtnDialog4.setBtnStr(getString(R.string.quit));
                        oneBtnDialog4.setLsn(new OneBtnDialog.onConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        });
                        oneBtnDialog4.show();
                        break;
                }
                LogUtil.i(TAG, "lifecycle->demo->COMPLETED");
                break;
            case RECONNECT:
                // info tells the reconnect outcome: below zero means failed, zero means failed
                // with details in handler, and a positive value is the attempt count.
                if (info < 0) {
                    LogUtil.e(TAG, "lifecycle->demo->RECONNECT reconnect failed.");
                } else if (info == 0) {
                    LogUtil.e(TAG, "lifecycle->demo->RECONNECT reconnect failed & info = " + handler);
                } else {
                    LogUtil.e(TAG, "lifecycle->demo->RECONNECT reconnect count = " + info + ", info = " + handler);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerInfo(Info what, int extra, Object handler) {
        switch (what) {
            // Buffering start and end drive the same loading text as PREPARING and START, so a
            // stall mid-stream shows it again.
            case BUFFERING_START:
                LogUtil.i(TAG, "lifecycle->demo->BUFFERING_START");
                loadingView.setVisibility(View.VISIBLE);
                break;
            case BUFFERING_END:
                LogUtil.i(TAG, "lifecycle->demo->BUFFERING_END");
                loadingView.setVisibility(View.GONE);
                break;

            case VIDEO_RENDERING_START:
                LogUtil.i(TAG, "lifecycle->demo->VIDEO_RENDERING_START");
                break;

            case AUDIO_RENDERING_START:
                LogUtil.i(TAG, "lifecycle->demo->AUDIO_RENDERING_START");
                break;

            default:
                break;
        }
    }

    @Override
    public void onPlayerError(Error what, int extra, Object info) {
        // Only IOERROR and UNKNOWN produce a short toast with the numeric extra code; every other
        // error is ignored here.
        switch (what) {
            case IOERROR:
                Toast.makeText(this, "Error: " + extra, Toast.LENGTH_SHORT).show();
                break;
            case UNKNOWN:
                Toast.makeText(this, "Error: " + extra, Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }


    /**
     * Builds the player options from programstatus and the URL and then starts the view on that
     * URL; it is called from init and again from loadPlayData.
     */
    private void connect(int programstatus, String url) {

        UMediaProfile profile = new UMediaProfile();
        // With start-on-prepared set, playback begins as soon as the player is prepared, with no
        // separate start call.
        profile.setInteger("start-on-prepared", 1);
        // programstatus 2 plays as a live stream and keeps playing in the background
        if (programstatus == 2) {
            profile.setInteger("live-streaming", 1);
        } else {
            profile.setInteger("live-streaming", 0);
        }
        profile.setInteger("mediacodec", 0);
        profile.setInteger("render-texture", 1);
        profile.setInteger("prepare-timeout", 15000);
        profile.setInteger("read-frame-timeout", 15000);
        profile.setInteger("enable-network-recovery-reconnect", 1);
        profile.setInteger("max-reconnect-count", 5);
        if (programstatus == 2) {
            profile.setInteger("enable-background-play", 1);
        } else {
            profile.setInteger("enable-background-play", 0);
        }
        profile.setInteger("max-cached-duration", 2000);
        profile.setInteger("check-drop-frame-interval", 30000);
        profile.setInteger("drop-frame-mode", 1);
        // HLS streams run without a cache limit
        if (url != null && url.endsWith("m3u8")) {
            profile.setInteger("max-cached-duration", 0);
        }

        if (videoView != null) {
            // Stops and releases a player that is still in a playback state before the new profile
            // and path are applied, which matters when loadPlayData calls connect a second time on
            // the same view.
            if (videoView.isInPlaybackState()) {
                videoView.stopPlayback();
                videoView.release(true);
            }

        }
        if (videoView != null) {
            videoView.setMediaPorfile(profile);
            // The listener is set on every call, so each new path reports its events back to this
            // activity.
            videoView.setOnPlayerStateListener(LiveVideoPlayActivity.this);
            videoView.setVideoPath(url);
        }
    }

    @OnClick(R.id.live_play_cancel_btn)
    public void onViewClicked() {
        finish();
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
    public void showErrorView() {

    }

    @Override
    public void hideErrorView() {

    }

    @Override
    public void showLoadView() {

    }

    @Override
    public void hideLoadView() {

    }

    /**
     * Walks a series of checks on the returned program: a null program shows a refresh error
     * toast; a status other than 2 shows a closing dialog; a status of 2 that is free plays at
     * once; a paid program needs ispayed 1, a device count from 1 up to maxdevicecount and a
     * non-empty URL before connect is called. Each failed check shows a dialog that finishes the
     * activity.
     */
    @Override
    public void loadPlayData(PlayLiveProgramBean playLiveProgramBean) {
        PlayLiveProgramBean.ProgramBean program = playLiveProgramBean.getProgram();
        if (null == program) {
            ToastUtil.showToast(this, getString(R.string.refresh_error));
            return;
        }

        int isfree = program.getIsfree();
        int ispayed = program.getIspayed();
        // This local shadows the field, so the check below and the connect call use the server
        // value.
        int programstatus = program.getProgramstatus();
        int currentdevice = program.getCurrentdevice();
        int maxdevicecount = program.getMaxdevicecount();
        String programliveurl = program.getProgramliveurl();
        if (programstatus == 2) {
            if (isfree == 0) {
                if (ispayed == 1) {
                    // Both bounds are inclusive: with maxdevicecount 2, currentdevice 1 or 2
                    // passes, while 0 or 3 fails.
                    if (currentdevice >= 1 && currentdevice <= maxdevicecount) {
                        if (!TextUtils.isEmpty(programliveurl)) {
                            connect(programstatus, programliveurl);
                        } else {
                            final OneBtnDialog oneBtnDialog5 = new OneBtnDialog(this);
                            oneBtnDialog5.setMessageStr(getString(R.string.live_end));
                            oneBtnDialog5.setBtnStr(getString(R.string.user_confirm));
                            oneBtnDialog5.setLsn(new OneBtnDialog.onConfirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    finish();
                                }
                            });
                            oneBtnDialog5.show();
                        }
                    } else {
                        final OneBtnDialog oneBtnDialog3 = new OneBtnDialog(this);
                        // With currentdevice 3 the format string gets "3" in its placeholder.
                        oneBtnDialog3.setMessageStr(String.format(getString(R.string.live_more_then_one_phone_format), String.valueOf(currentdevice)));
                        oneBtnDialog3.setBtnStr(getString(R.string.user_confirm));
                        oneBtnDialog3.setLsn(new OneBtnDialog.onConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        });
                        oneBtnDialog3.show();
                    }
                } else {
                    final OneBtnDialog oneBtnDialog2 = new OneBtnDialog(this);
                    oneBtnDialog2.setMessageStr(getString(R.string.live_unpayed));
                    oneBtnDialog2.setBtnStr(getString(R.string.user_confirm));
                    oneBtnDialog2.setLsn(new OneBtnDialog.onConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    });
                    oneBtnDialog2.show();
                }
            } else {
                // Free programs skip the payment, device-count and URL checks.
                connect(programstatus, programliveurl);
            }
        } else {
            final OneBtnDialog oneBtnDialog1 = new OneBtnDialog(this);
            oneBtnDialog1.setMessageStr(getString(R.string.live_end));
            oneBtnDialog1.setBtnStr(getString(R.string.quit));
            oneBtnDialog1.setLsn(new OneBtnDialog.onConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    finish();
                }
            });
            oneBtnDialog1.show();
        }

    }

    @Override
    public void loadGetData(GetLiveProgramPageBean getLiveProgramPageBean) {

    }

    @Override
    public void loadOrderData(MakeProductOrderBean makeProductOrderBean) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the activity lifecycle to the player view so it can pause and resume along with
        // the screen.
        videoView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // videoView.onDestroy runs after super.onDestroy, and the presenter is detached so it no
        // longer refers to this view.
        videoView.onDestroy();
        presenter.detachView();
    }
}
