/*
 * Shows the user's local radio play list and lets a tap play or pause a program, using the same
 * selection logic as the album program screen. onCreate registers the RxBus song and play-state
 * streams, sets up the list and the player toolbar fragment, and then starts
 * RadioLocalLocalPlayListPresenter, which delivers the list through updatePlayList. A null or
 * empty list swaps the list container for an empty-state view. currentIndex ties a row to playback
 * and is shared by tap handling, song updates and play-state events. mPlayer is non-null only
 * while the playback service is bound.
 */
package com.belnerel.dingdong.clients.activity.radio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.player.fragment.PlayerToolbarFragment;
import com.belnerel.dingdong.clients.adapter.RadioAlbumProgramListAdapter;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.PlayList;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.Song;
import com.belnerel.dingdong.module_common.mvp.presenter.RadioLocalLocalPlayListPresenter;
import com.belnerel.dingdong.module_common.mvp.view.RadioLocalPlayListView;
import com.belnerel.dingdong.module_common.player.IPlayback;
import com.belnerel.dingdong.module_common.player.PlayMode;
import com.belnerel.dingdong.module_common.player.PlayState;
import com.belnerel.dingdong.module_common.service.PlaybackService;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class RadioLocalPlayListActivity extends BaseActivity implements RadioLocalPlayListView {

    private com.belnerel.dingdong.clients.adapter.RadioAlbumProgramListAdapter adapter;
    private RadioLocalLocalPlayListPresenter presenter;
    private IPlayback mPlayer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.radio_local_play_list_lv)
    ListView radioPlayListLv;
    @BindView(R.id.radio_local_play_list_fm)
    FrameLayout radioLocalPlayListFm;
    @BindView(R.id.radio_local_play_list_empty_root_fl)
    LinearLayout radioLocalPlayListEmptyRootFl;

    /**
     * Created when the activity is constructed, so the tap handler can read it before any list
     * arrives; updatePlayList fills it with the same songs as the adapter.
     */
    private PlayList playList = new PlayList();
    /**
     * Stays -1 until a row is matched or tapped; while it is -1, play-state events are ignored.
     */
    private int currentIndex = -1;
    private Observable<Song> observableUpdateSong;
    private Observable<PlayState> observablePlayState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radio_local_play_lsit_layout);
        ButterKnife.bind(this);
        initObserver();
        initView();
        presenter = new RadioLocalLocalPlayListPresenter(this, this);
        presenter.subscribe();
    }

    /**
     * Launches this screen with no extras, since the list comes from the presenter rather than
     * from the Intent.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RadioLocalPlayListActivity.class));
    }

    /**
     * The topic strings must match the ones in onDestroy so that both streams are unregistered.
     */
    private void initObserver() {
        observableUpdateSong = RxBus.get().register("com.belnerel.dingdong.clients.ACTION.UPDATA_SONG", Song.class);
        observablePlayState = RxBus.get().register("com.belnerel.dingdong.clients.ACTION.onPlayStatusChanged", PlayState.class);
        addSubscription(observableUpdateSong, subscriberUpdateSong);
        addSubscription(observablePlayState, subscriberPlayState);
    }

    private void initView() {
        initToolbarHelper();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.radio_local_play_list_fm, PlayerToolbarFragment.getInstance())
                .commit();
        adapter = new RadioAlbumProgramListAdapter(this);
        radioPlayListLv.setAdapter(adapter);
        radioPlayListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored until the service is bound. Tapping the row in currentIndex
                // toggles between play and pause. Any other row starts playback there: with
                // currentIndex 0, a tap on row 4 sets currentIndex to 4 and calls play(playList,
                // 4).
                if (mPlayer != null && playList != null) {
                    if (playList.getSongs().isEmpty()) {
                        LogUtil.d("playList:" + playList.getSongs().size() + " position" + position);
                        currentIndex = position;
                        mPlayer.play(playList, currentIndex);
                    } else {
                        if (currentIndex == position) {
                            // same one,toggle play/pause
                            if (mPlayer.isPlaying()) {
                                mPlayer.pause();
                            } else {
                                mPlayer.play();
                            }
                        } else {
                            // different,play the selected one
                            currentIndex = position;
                            mPlayer.play(playList, currentIndex);
                        }
                    }
                    //update selected one state in UI.
                    LogUtil.e("RadioAlbumProgramActivi", "currentIndex:" + currentIndex);
                    // Redraws the tapped row with the player's status after the call, so the
                    // highlight matches the toggle.
                    updataListViewSelectState(currentIndex);
                }
            }
        });
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getResources().getString(R.string.radio_play_list));
        getSupportActionBar().setHomeButtonEnabled(true); // 设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onPlaybackServiceBound(PlaybackService service) {

        // From here until onPlaybackServiceUnbound, taps and highlight updates can reach the
        // player.
        mPlayer = service;
    }

    @Override
    public void onPlaybackServiceUnbound() {
        mPlayer = null;
    }

    @Override
    public void onSongUpdated(Song song) {
        // Returns early on an empty list. The log line reads the player's current song on its own,
        // apart from the song passed in.
        if (adapter == null || adapter.isEmpty())
            return;
        LogUtil.d("RadioLocalPlayListActiv", "onSongUpdated: "
                + (mPlayer != null && mPlayer.getPlayingSong() != null ? mPlayer.getPlayingSong().getProgramname() : null));
        updataListViewSelectState(song);
    }

    @Override
    public void updatePlayToggle(PlayState playState) {
        adapter.setSelectIndex(playState);
    }

    @Override
    public void updatePlayList(List<Song> list) {
        // For a non-empty list, it shows the list container and replaces the playlist and the
        // adapter rows together so their indexes line up. If the service is bound, it then
        // highlights the song already playing. For a null or empty list, only the visibility
        // changes; playList and the adapter keep their earlier rows.
        if (list != null && !list.isEmpty()) {
            radioLocalPlayListEmptyRootFl.setVisibility(View.GONE);
            radioLocalPlayListFm.setVisibility(View.VISIBLE);
            playList.setSongs(list);
            adapter.clearAll();
            adapter.appendToList(list);
            if (mPlayer != null) {
                LogUtil.d("RadioLocalPlayListActiv", "updatePlayList: "
                        + (mPlayer.getPlayingSong() != null ? mPlayer.getPlayingSong().getProgramname() : null));
                updataListViewSelectState(mPlayer.getPlayingSong());
            }
        } else {
            radioLocalPlayListFm.setVisibility(View.GONE);
            radioLocalPlayListEmptyRootFl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新列表的中选择的position 和 他的状态(播放／暂停）
     * currentIndex 关联的标识（只有更新音乐的时，才需要更新它）。
     */
    public void updataListViewSelectState(Song song) {
        // A null song means nothing is playing, so the selection is cleared and drawn as stopped.
        if (song == null) {
            currentIndex = -1;
            adapter.setSelectIndex(-1, PlayState.STOP);
        } else {
            // Matches by programid, so a Song from RxBus or from the player finds its row even
            // when it is a different object. A match at row 2 sets currentIndex to 2, and the row
            // is redrawn only while the player is bound.
            int length = adapter.getList().size();
            for (int i = 0; i < length; i++) {
                Song song1 = adapter.getList().get(i);
                if (song.getProgramid().equals(song1.getProgramid())) {
                    currentIndex = i;
                    if (mPlayer != null) {
                        adapter.setSelectIndex(i, mPlayer.getPlayStatus());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Used after a tap: it draws that row with the player's status, while the parameter shadows
     * the field, so currentIndex itself stays unchanged.
     */
    public void updataListViewSelectState(int currentIndex) {
        if (mPlayer != null) {
            adapter.setSelectIndex(currentIndex, mPlayer.getPlayStatus());
        }
    }

    /**
     * 更改列表状态，根据那个标识就好
     */
    public void updataListViewItemPlayState(PlayState playState) {
        // With no row tied to playback, the state event is not shown.
        if (currentIndex == -1)
            return;
        adapter.setSelectIndex(playState);
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter and unregisters both RxBus topics under the names used in
        // initObserver.
        super.onDestroy();
        presenter.detachView();
        RxBus.get().unregister("com.belnerel.dingdong.clients.ACTION.UPDATA_SONG", observableUpdateSong);
        RxBus.get().unregister("com.belnerel.dingdong.clients.ACTION.onPlayStatusChanged", observablePlayState);
    }

    @Override
    public void updatePlayMode(PlayMode playMode) {
    }

    /**
     * Logs the program name, then moves the highlight to the row whose programid matches; the
     * other callbacks do nothing.
     */
    Observer<Song> subscriberUpdateSong = new Observer<Song>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Song value) {
            LogUtil.d("RadioLocalPlayListActiv", "subscriberUpdateSong: " + value.getProgramname());
            updataListViewSelectState(value);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Forwards each play-state change to the list unless currentIndex is -1.
     */
    Observer<PlayState> subscriberPlayState = new Observer<PlayState>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(PlayState value) {
            updataListViewItemPlayState(value);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };
}
