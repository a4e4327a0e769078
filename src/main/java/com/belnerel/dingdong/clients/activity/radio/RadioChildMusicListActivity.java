/*
 * Shows the programs of one radio album in a list, lets the user play or pause a program by
 * tapping it, and keeps the highlighted row in step with the shared player. onCreate reads
 * anchorid, albumid and albumname from the launching Intent. It then registers two RxBus streams,
 * builds the list and a player toolbar fragment, and asks RadioAlbumProgramPresenter for the
 * program list, which comes back through loadData. The player is reachable only between
 * onPlaybackServiceBound and onPlaybackServiceUnbound, so the code that uses it checks mPlayer for
 * null first. currentIndex is the state shared by the tap handler, the song-change path and the
 * play-state path, with -1 meaning no row is tied to playback.
 */
package com.belnerel.dingdong.clients.activity.radio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.player.fragment.PlayerToolbarFragment;
import com.belnerel.dingdong.clients.adapter.RadioAlbumProgramListAdapter;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.PlayList;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioAnchorInfo;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.Song;
import com.belnerel.dingdong.module_common.mvp.presenter.RadioAlbumProgramPresenter;
import com.belnerel.dingdong.module_common.mvp.view.RadioAlbumProgramView;
import com.belnerel.dingdong.module_common.player.IPlayback;
import com.belnerel.dingdong.module_common.player.PlayState;
import com.belnerel.dingdong.module_common.service.PlaybackService;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class RadioChildMusicListActivity extends BaseActivity implements RadioAlbumProgramView {
    /**
     * Intent extras read by parseIntent: anchorid and albumid go to the presenter on every load,
     * and albumname only titles the toolbar.
     */
    private String anchorid;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.radio_child_music_list_lv)
    ListView radioChildMusicListLv;
    private com.belnerel.dingdong.clients.adapter.RadioAlbumProgramListAdapter adapter;
    private String albumid;
    private String albumname;
    /**
     * Set only while the playback service is bound and null otherwise.
     */
    private IPlayback mPlayer;

    /**
     * After loadData it holds the same songs, in the same order, as the adapter, so a tapped row
     * position can be passed straight to mPlayer.play as an index into it.
     */
    private PlayList playList;
    /**
     * Row of the song tied to playback, or -1 for none; updataListViewItemPlayState ignores
     * play-state events while it is -1.
     */
    private int currentIndex = -1;
    private Observable<Song> observableUpdateSong;
    private Observable<PlayState> observablePlayState;
    private RadioAlbumProgramPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radio_child_music_list_layout);
        ButterKnife.bind(this);
        // Must run before initView, because initToolbarHelper reads albumname, and before
        // doGetAlbumProgramList, which sends anchorid and albumid.
        parseIntent();
        playList = new PlayList();
        // The streams are subscribed before any data arrives; until loadData fills the adapter, a
        // song event matches no row and leaves currentIndex unchanged.
        initObserver();
        initView();
        presenter = new RadioAlbumProgramPresenter(this, this);
        presenter.subscribe();
        doGetAlbumProgramList();
    }

    /**
     * Clears any earlier error and shows the loading view before starting the request; the refresh
     * button reuses this same sequence.
     */
    private void doGetAlbumProgramList() {
        hideErrorView();
        showLoadingView();
        presenter.doGetRadioAlbumProgramList(anchorid, albumid);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            anchorid = intent.getStringExtra("anchorid");
            albumid = intent.getStringExtra("albumid");
            albumname = intent.getStringExtra("albumname");
        }
    }

    private void initObserver() {
        // These topic strings are repeated in onDestroy to unregister the same streams, so the two
        // places have to stay equal.
        observableUpdateSong = RxBus.get().register("com.belnerel.dingdong.clients.ACTION.UPDATA_SONG", Song.class);
        observablePlayState = RxBus.get().register("com.belnerel.dingdong.clients.ACTION.onPlayStatusChanged", PlayState.class);
        addSubscription(observableUpdateSong, subscriberUpdateSong);
        addSubscription(observablePlayState, subscriberPlayState);
    }

    private void initView() {
        initToolbarHelper();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.radio_child_music_list_fm, PlayerToolbarFragment.getInstance())
                .commit();
        adapter = new RadioAlbumProgramListAdapter(this);
        radioChildMusicListLv.setAdapter(adapter);
        radioChildMusicListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps do nothing until the service is bound. Tapping the row already held in
                // currentIndex toggles between play and pause. Any other row starts the playlist
                // at that position: with currentIndex 2, a tap on row 5 sets currentIndex to 5 and
                // calls play(playList, 5).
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
                    // Redraws the row using the player's status right after the call, so the
                    // highlight shows playing or paused to match the toggle.
                    updataListViewSelectState(currentIndex);
                }
            }
        });
    }

    protected void initToolbarHelper() {
        setSupportActionBar(toolbar);
        // When albumname is missing or empty, the toolbar keeps its default title.
        if (!AsStrUtils.isEmpty(albumname))
            getSupportActionBar().setTitle(albumname);
        getSupportActionBar().setHomeButtonEnabled(true); // 设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void showLoadingView() {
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

    /**
     * Bound by the same ButterKnife call in onCreate as the fields above; the show and hide
     * methods below check them for null first.
     */
    @BindView(R.id.loading_layout)

    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)

    RelativeLayout errorLayout;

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

    @Override
    public void loadData(RadioAnchorInfo radioAnchorInfo, List<Song> mPlayList) {
        // Replaces the playlist and the adapter rows with the same list, so row positions equal
        // playlist indexes. If the service is already bound, it then highlights the song that is
        // playing.
        playList.setSongs(mPlayList);
        adapter.clearAll();
        adapter.appendToList(mPlayList);
        if (mPlayer != null)
            updataListViewSelectState(mPlayer.getPlayingSong());

    }

    /**
     * Retry button on the error view; it runs the same load as onCreate.
     */
    @OnClick(R.id.btn_refresh)
    public void onClick() {
        doGetAlbumProgramList();
    }

    @Override
    public void onPlaybackServiceBound(PlaybackService service) {
        mPlayer = service;
    }

    @Override
    public void onPlaybackServiceUnbound() {
        mPlayer = null;
    }

    @Override
    public void onSongUpdated(Song song) {
        // Returns early while the list has no rows, since there is nothing to match the song
        // against.
        if (adapter == null || adapter.isEmpty())
            return;
        updataListViewSelectState(song);
    }

    @Override
    public void updatePlayToggle(PlayState playState) {
        // Passes the new state to the adapter without touching currentIndex.
        adapter.setSelectIndex(playState);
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
            // Matches rows by programid rather than by object, so a Song that arrives from RxBus
            // or from the player still finds its row. For example, a song whose programid equals
            // that of row 3 sets currentIndex to 3. The row is redrawn only while the player is
            // bound.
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
     * Used after a tap: it draws the given row with the player's current status, and the parameter
     * shadows the field, so the field is not changed here.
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
        // With no row tied to playback, a state event has nothing to show.
        if (currentIndex == -1)
            return;
        adapter.setSelectIndex(playState);
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter and unregisters both RxBus topics, using the names from
        // initObserver.
        super.onDestroy();
        presenter.detachView();
        RxBus.get().unregister("com.belnerel.dingdong.clients.ACTION.UPDATA_SONG", observableUpdateSong);
        RxBus.get().unregister("com.belnerel.dingdong.clients.ACTION.onPlayStatusChanged", observablePlayState);
    }

    /**
     * Receives each song change from RxBus and moves the highlight to that song's row; the other
     * callbacks do nothing.
     */
    Observer<Song> subscriberUpdateSong = new Observer<Song>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Song value) {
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
     * Receives play-state changes and applies them to the list, unless currentIndex is -1.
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
