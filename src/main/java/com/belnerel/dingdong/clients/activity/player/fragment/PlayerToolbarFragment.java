/*
 * Keeps the mini player bar in step with the playback service. onCreateView binds the views and
 * subscribes to song and play-state events on the main thread, then has the presenter bind the
 * service. mPlayer is set only when onPlaybackServiceBound runs. While the player plays,
 * mProgressCallback re-posts itself every second on a main-thread Handler, and song or state
 * events restart that loop. onDestroyView stops the loop and the streams and detaches the
 * presenter before the views are unbound.
 */
package com.belnerel.dingdong.clients.activity.player.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.Song;
import com.belnerel.dingdong.module_common.mvp.presenter.PlayerToolbarPresenter;
import com.belnerel.dingdong.module_common.mvp.view.PlayerToolbarView;
import com.belnerel.dingdong.module_common.player.PlayMode;
import com.belnerel.dingdong.module_common.player.PlayState;
import com.belnerel.dingdong.module_common.player.Player;
import com.belnerel.dingdong.module_common.service.PlaybackService;
import com.belnerel.dingdong.module_common.utils.RxBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 迷你播放条：显示正在播放的节目（封面、名称、进度），上一首 / 播放暂停 / 下一首，拖动进度条跳转。
 * 播放状态来自 PlaybackService 和 Player 在 RxBus 上发的事件。
 */
public class PlayerToolbarFragment extends BaseFragment implements PlayerToolbarView {

    private static final long PROGRESS_INTERVAL = 1000L;

    @BindView(R.id.player_toolbar_seekbar)
    SeekBar playerToolbarSeekbar;
    @BindView(R.id.player_toolbar_cover_img)
    ImageView playerToolbarCoverImg;
    @BindView(R.id.player_toolbar_name_tv)
    TextView playerToolbarNameTv;
    @BindView(R.id.player_toolbar_toggle_btn)
    TextView playerToolbarToggleBtn;

    private Unbinder unbinder;
    private PlayerToolbarPresenter presenter;
    private PlaybackService mPlayer;
    /**
     * Holds the play mode chosen before the service is bound, so onPlaybackServiceBound can apply
     * it later. It may stay null.
     */
    private PlayMode mPlayMode;

    private Observable<Song> observableUpdateSong;
    private Observable<PlayState> observablePlayState;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Bound to the main looper, so the progress callback touches the views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * True while the user drags the seek bar. During that time the callback leaves the bar's max
     * and progress alone, so the thumb is not pulled back under the finger.
     */
    private boolean isTracking;

    /**
     * 进度刷新：播放时每秒一次
     */
    private final Runnable mProgressCallback = new Runnable() {
        @Override
        public void run() {
            // Ends the loop when the service is unbound or the views are gone, because nothing is
            // re-posted.
            if (mPlayer != null && playerToolbarSeekbar != null) {
                if (!isTracking) {
                    playerToolbarSeekbar.setMax(mPlayer.getDuration());
                    playerToolbarSeekbar.setProgress(mPlayer.getProgress());
                }
                // Re-posts only while playing. A paused or stopped player therefore gets one last
                // update and the loop stops; updatePlayToggle or onSongUpdated start it again.
                if (mPlayer.isPlaying()) {
                    mHandler.postDelayed(this, PROGRESS_INTERVAL);
                }
            }
        }
    };

    public static PlayerToolbarFragment getInstance() {
        return new PlayerToolbarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screens_player_toolbar_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        startObserver();
        // The seek listener set in initView uses presenter, which is assigned only here. A touch
        // cannot arrive before onCreateView returns.
        presenter = new PlayerToolbarPresenter(getContext(), this);
        presenter.subscribe();
        // mPlayer stays null until onPlaybackServiceBound runs, so the progress callback does
        // nothing before then.
        presenter.bindPlaybackService();
        return view;
    }

    private void initView() {
        playerToolbarSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTracking = false;
                // The position is in milliseconds, as the bar's max is the song's duration.
                presenter.seek(seekBar.getProgress());
            }
        });
        // Shows the no-song placeholder until the first song event arrives.
        onSongUpdated(null);
    }

    /**
     * Song changes and play state changes posted by the player.
     */
    private void startObserver() {
        observableUpdateSong = RxBus.get().register(Player.ACTION_UPDATE_SONG, Song.class);
        observablePlayState = RxBus.get().register(Player.ACTION_PLAY_STATUS_CHANGED, PlayState.class);
        // observeOn delivers events on the main thread, because both handlers write to views. The
        // empty error handlers keep an error from crashing the app, though an error still ends
        // that stream.
        disposables.add(observableUpdateSong.observeOn(AndroidSchedulers.mainThread())
                .subscribe(song -> onSongUpdated(song), throwable -> { }));
        disposables.add(observablePlayState.observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> updatePlayToggle(state), throwable -> { }));
    }

    @OnClick({R.id.player_toolbar_prev_btn, R.id.player_toolbar_toggle_btn, R.id.player_toolbar_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.player_toolbar_prev_btn:
                presenter.playPrevMusic();
                break;
            case R.id.player_toolbar_toggle_btn:
                // The service's toggle action pauses a playing song and plays otherwise.
                presenter.startPlayMusic();
                break;
            case R.id.player_toolbar_next_btn:
                presenter.playNextMusic();
                break;
        }
    }

    @Override
    public void onPlaybackServiceBound(PlaybackService service) {
        mPlayer = service;
        // Applies a play mode that was chosen before the service was bound.
        if (mPlayMode != null) {
            mPlayer.setPlayMode(mPlayMode);
        }
        // Syncs the button with the service's current state. Because mPlayer is now set, this also
        // starts the progress loop.
        updatePlayToggle(mPlayer.getPlayStatus());
    }

    @Override
    public void onPlaybackServiceUnbound() {
        mPlayer = null;
        mHandler.removeCallbacks(mProgressCallback);
    }

    @Override
    public void onSongUpdated(Song song) {
        if (playerToolbarNameTv == null) {
            return;
        }
        // A null song resets the name, cover and progress but leaves the progress loop as it is.
        if (song == null) {
            playerToolbarNameTv.setText(R.string.screens_player_no_song);
            playerToolbarCoverImg.setImageResource(R.drawable.icon_pic_holder);
            playerToolbarSeekbar.setProgress(0);
            return;
        }
        playerToolbarNameTv.setText(AsStrUtils.isEmpty(song.getProgramname()) ? "" : song.getProgramname());
        Glide.with(this)
                .load(song.getCoverurl())
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(playerToolbarCoverImg);
        // Restarts the loop at once, so the bar shows the new song without waiting for the next
        // tick. Removing first keeps a single chain of posts.
        mHandler.removeCallbacks(mProgressCallback);
        mHandler.post(mProgressCallback);
    }

    @Override
    public void updatePlayMode(PlayMode playMode) {
        mPlayMode = playMode;
        if (mPlayer != null) {
            mPlayer.setPlayMode(playMode);
        }
    }

    @Override
    public void updatePlayToggle(PlayState playState) {
        if (playerToolbarToggleBtn == null) {
            return;
        }
        // A loading song counts as playing: the button then pauses it.
        boolean playing = playState == PlayState.PLAY || playState == PlayState.READY;
        playerToolbarToggleBtn.setText(playing ? R.string.screens_player_pause : R.string.screens_player_play);
        // Removing before posting leaves exactly one pending callback. When the player is paused,
        // that single run refreshes the bar once and does not re-post.
        mHandler.removeCallbacks(mProgressCallback);
        if (mPlayer != null) {
            mHandler.post(mProgressCallback);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the loop and the event streams first, so no callback touches the views that
        // unbinder.unbind() sets to null at the end.
        mHandler.removeCallbacks(mProgressCallback);
        disposables.clear();
        RxBus.get().unregister(Player.ACTION_UPDATE_SONG, observableUpdateSong);
        RxBus.get().unregister(Player.ACTION_PLAY_STATUS_CHANGED, observablePlayState);
        // Unbinds the playback service as well.
        presenter.detachView();
        mPlayer = null;
        super.onDestroyView();
        unbinder.unbind();
    }
}
