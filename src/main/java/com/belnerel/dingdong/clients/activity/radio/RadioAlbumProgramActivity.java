/*
 * Shows the programs of one radio album in a list under a zooming header, and lets a tap play,
 * pause or resume a program through the bound playback service. The anchor and album ids from the
 * launching intent go to the presenter. Its loadData callback fills the header and replaces both
 * the adapter rows and the shared playList, so a row index and a playlist index name the same
 * program. The selected row lives in currentIndex and is kept in step with the player by RxBus
 * song and play-state events and by presenter callbacks. Scrolling fades the app bar and toolbar
 * title in as the header leaves the screen.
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
import com.belnerel.dingdong.clients.adapter.RadioAlbumProgramListAdapter;
import com.belnerel.dingdong.clients.util.StatusBarUtils;
import com.belnerel.dingdong.clients.view.scroll.PullToZoomListView;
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
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class RadioAlbumProgramActivity extends BaseActivity
        implements RadioAlbumProgramView,AbsListView.OnScrollListener {

    private RadioAlbumProgramPresenter presenter;

    @BindView(R.id.radio_album_program_list)
    PullToZoomListView radioAlbumList;
    /**
     * Holds the rows in the same order as playList's songs, so an adapter position is also a
     * playlist index.
     */
    private RadioAlbumProgramListAdapter adapter;
    /**
     * Full header height in pixels, read from a dimension resource. getScrollY also adds it to its
     * result once the header row has scrolled out of view.
     */
    private float headerHeight;
    /**
     * Action bar height. The gap between this and headerHeight is the scroll distance over which
     * the bar fades in.
     */
    private float minHeaderHeight;
    private ImageView radioAlbumProgramBannerFollowBtn;
    private RoundImageView radioAlbumProgramAvatarImg;
    private TextView radioAlbumProgramNameTv;
    private TextView radioAlbumProgramPlayTimesTv;
    private TextView radioAlbumProgramFansTv;

    private String anchorid;
    private String albumid;
    private String radioname;
    /**
     * Row of the selected program, counted without the header. A value of -1 means no row is
     * selected, and play-state events are then ignored.
     */
    private int currentIndex = -1;
    /**
     * Songs from the last load. It is handed to the player together with currentIndex, so that
     * index picks the program to play.
     */
    private PlayList playList = new PlayList();
    private String albumname;
    private Observable<Song> observableUpdateSong;
    private Observable<PlayState> observablePlayState;

    @BindView(R.id.transparency_toolbar)
    Toolbar toolbar;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.transparency_app_bar_layout)
    AppBarLayout transparencyAppBarLayout;
    /**
     * Stays null until the playback service binds and becomes null again when it unbinds. Clicks
     * and selection refreshes do nothing while it is null.
     */
    private IPlayback mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radio_album_program_layout);
        ButterKnife.bind(this);
        parseIntent();
        initObserver();
        initMeasure();
        initView();
        presenter = new RadioAlbumProgramPresenter(this,this);
        presenter.subscribe();
        doGetRadioAlbumProgram();
    }

    /**
     * Listens on two RxBus tags. onDestroy unregisters the same tag strings, so both places must
     * stay in step.
     */
    private void initObserver() {
        observableUpdateSong = RxBus.get().register("com.belnerel.dingdong.clients.ACTION.UPDATA_SONG", Song.class);
        observablePlayState = RxBus.get().register("com.belnerel.dingdong.clients.ACTION.onPlayStatusChanged", PlayState.class);
        addSubscription(observableUpdateSong,subscriberUpdateSong);
        addSubscription(observablePlayState,subscriberPlayState);
    }

    Observer<Song> subscriberUpdateSong = new Observer<Song>() {
        @Override
        public void onSubscribe(Disposable d) {}
        @Override
        public void onNext(Song song) {
            updataListViewSelectState(song);
        }
        @Override
        public void onError(Throwable e) {}
        @Override
        public void onComplete() {}
    };

    Observer<PlayState> subscriberPlayState = new Observer<PlayState>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(PlayState playState) {
            updataListViewItemPlayState(playState);
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    };

    /**
     * Clears any earlier error and shows the loading view before asking the presenter. The refresh
     * button reuses this path for retries.
     */
    private void doGetRadioAlbumProgram(){
        hideErrorView();
        showLoadingView();
        presenter.doGetRadioAlbumProgramList(anchorid,albumid);//电台节目
    }

    /**
     * Only anchorid and albumid go into the intent, and parseIntent reads them back under the same
     * keys.
     */
    public static void startActivity(Context context, String anchorid, String albumid, String albumname) {
        Intent intent = new Intent(context, RadioAlbumProgramActivity.class);
        intent.putExtra("anchorid", anchorid);
        intent.putExtra("albumid", albumid);
        context.startActivity(intent);
    }

    /**
     * Both ids stay null if there is no intent.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            anchorid = intent.getStringExtra("anchorid");
            albumid = intent.getStringExtra("albumid");
        }
    }


    private void initMeasure() {
        headerHeight = getResources().getDimension(R.dimen.radio_program_banner_height);
        minHeaderHeight = getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
    }
    private void initView() {
        initToolbarHelper();

        getSupportFragmentManager().beginTransaction().replace(R.id.radio_album_program_fm, PlayerToolbarFragment.getInstance()).commit();
        // The header is put into the list's header container, sized to headerHeight. It therefore
        // scrolls with the list and takes list position 0.
        View header = View.inflate(getApplicationContext(), R.layout.radio_album_program_header, null);
        radioAlbumProgramAvatarImg = (RoundImageView) header.findViewById(R.id.radio_album_program_avatar_img);
        radioAlbumProgramNameTv = (TextView) header.findViewById(R.id.radio_album_program_name_tv);
        radioAlbumProgramPlayTimesTv = (TextView) header.findViewById(R.id.radio_album_program_play_times_tv);
        radioAlbumProgramFansTv = (TextView) header.findViewById(R.id.radio_album_program_fans_tv);
        radioAlbumProgramBannerFollowBtn = (ImageView) header.findViewById(R.id.radio_album_program_banner_follow_btn);

        radioAlbumList.setHeaderViewSize(ViewGroup.LayoutParams.MATCH_PARENT, (int) headerHeight);
        radioAlbumList.getHeaderContainer().addView(header);
        radioAlbumList.setHeaderView();

        adapter = new RadioAlbumProgramListAdapter(this);

        radioAlbumList.setAdapter(adapter);


        radioAlbumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Tapping the selected row toggles between pause and play, and tapping another row
            // starts the playlist at that row. For example, tapping the third program gives
            // position 3, which becomes index 2. Taps on the header, or before the service is
            // bound, are ignored.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the zoom header occupies the first list position
                position = position - 1;
                if (position < 0 || null == mPlayer || playList == null) {
                    return;
                }
                if(playList.getSongs().isEmpty()){
                    LogUtil.d("playList:" + playList.getSongs().size() + " position" + position);
                    currentIndex = position;
                    mPlayer.play(playList,currentIndex);
                }else{
                    if (currentIndex == position) {
                        if (mPlayer.isPlaying()) {
                            mPlayer.pause();
                        } else {
                            mPlayer.play();
                        }
                    } else {
                        currentIndex = position;
                        mPlayer.play(playList, currentIndex);
                    }
                }


                LogUtil.e("RadioAlbumProgramActivi", "currentIndex:" + currentIndex);
                // Refreshes the row highlight with the player's status after the command.
                updataListViewSelectState(currentIndex);
            }
        });

        radioAlbumList.setOnScrollListener(this);
    }


    /**
     * Loads the cover into the zoom header image and the avatar into the round image, then fills
     * the header text from the anchor info.
     */
    private void updateView(RadioAnchorInfo anchorInfo,List<Song> list) {
        // The back icon turns white here because the cover image now sits behind the toolbar.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_white));

        String radiocover = anchorInfo.getRadiocover();
        String radioavatar = anchorInfo.getRadioavatar();
        String radioname = anchorInfo.getRadioname();
        String playcount = anchorInfo.getPlaycount();
        String fans = anchorInfo.getFans();
        albumname = anchorInfo.getAlbumname();
        int follow = anchorInfo.getFollow();

        Glide.with(this)
                .load(radiocover)
                .dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_radio_top_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(radioAlbumList.getHeaderView());

        Glide.with(this)
                .load(radioavatar)
                .dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(radioAlbumProgramAvatarImg);
        // The name, play count and fan count are set only when non-empty; otherwise the layout's
        // own text stays. The radioname field is also stored only then, which lets onScroll's
        // title fall back to it.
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
        // A follow value of 1 shows the followed icon; any other value shows the unfollow icon.
        if (1 == follow) {
            radioAlbumProgramBannerFollowBtn.setImageResource(R.drawable.icon_radio_album_followed);
        } else {
            radioAlbumProgramBannerFollowBtn.setImageResource(R.drawable.icon_radio_album_unfollow);
        }
        // The playlist and the rows are replaced together so that row positions keep matching the
        // playlist indices used by clicks.
        playList.setSongs(list);
        adapter.clearAll();
        adapter.appendToList(list);
    }

    /**
     * Starts with an empty title; onScroll later sets the album or radio name.
     */
    protected void initToolbarHelper() {//界面绘制之前
        toolbar.setTitle("");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_blue));

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void showLoadingView() {
        // These null checks matter because unbind sets the bound view fields to null.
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

    @Override
    public void loadData(RadioAnchorInfo anchorInfo, List<Song> list) {
        updateView(anchorInfo,list);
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
        // Skips the lookup while the list is empty, since there is nothing to match.
        if(adapter != null && !adapter.isEmpty()){
            updataListViewSelectState(song);
        }
    }

    @Override
    public void updatePlayToggle(PlayState change) {
        adapter.setSelectIndex(change);
    }

    @OnClick(R.id.btn_refresh)
    public void onClick() {
        doGetRadioAlbumProgram();
    }

    /**
     * A null song means playback has ended. In that case the selection is cleared, the player is
     * stopped and the adapter is told that no row is playing. Otherwise the method searches the
     * rows for a matching program id, and the first match becomes currentIndex. The highlight is
     * updated only if the player is bound. If nothing matches, currentIndex keeps its old value.
     */
    public void updataListViewSelectState(Song song) {
        if(null == song){
            currentIndex = -1;
            LogUtil.d("RadioAlbumProgramActivi", "播放结束");
            if (null != mPlayer) {
                mPlayer.stop();
            }
            adapter.setSelectIndex(currentIndex,PlayState.STOP);
            return;
        }
        int size = adapter.getList().size();
        for(int i=0; i<size; i++ ){
            Song radioAlbumProgramData = adapter.getList().get(i);
            if(song.getProgramid().equals(radioAlbumProgramData.getProgramid())){
                currentIndex = i;
                LogUtil.d("currentIndex: " + currentIndex + "; song.getProgramid(): " + song.getProgramid() + "; radioAlbumProgramData.getProgramid(): " + radioAlbumProgramData.getProgramid());
                if(mPlayer != null ){
                    adapter.setSelectIndex(i,mPlayer.getPlayStatus());
                }
                break;
            }
        }
    }

    /**
     * The index is a row index counted without the header.
     */
    public void updataListViewSelectState(int index) {
        LogUtil.d("RadioAlbumProgramActivi", "updataListViewSelectState 刷新选中状态");
        if(mPlayer != null ){
            adapter.setSelectIndex(index,mPlayer.getPlayStatus());
        }
    }

    /**
     * A play-state change is applied only while some row is selected.
     */
    public void updataListViewItemPlayState(PlayState change) {
        if(currentIndex == -1){
            return;
        }
        LogUtil.d("RadioAlbumProgramActivi", "updataListViewSelectState 刷新播放的状态 change:" + change.name());
        adapter.setSelectIndex(change);
    }


    /**
     * f rises from 0 to 1 as scrollY goes from 0 to headerHeight minus minHeaderHeight, and sets
     * the bar's alpha. For example, with a 300 px header and a 56 px bar the range is 244 px. At
     * scrollY 122 the ratio is (244-122)/244 = 0.5, so f is 0.5 and alpha is 127. At scrollY 300
     * the ratio is negative and clamps to 0, so f is 1 and the bar is opaque white.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        float scrollY = getScrollY(view);
        float maxCustomHeaderChange = headerHeight - minHeaderHeight;
        float f = 1f - Math.max((maxCustomHeaderChange - scrollY) / maxCustomHeaderChange, 0f);

        transparencyAppBarLayout.setBackgroundColor(Color.argb((int) (255 * f), 255, 255, 255));
        // The title prefers the album name, then the radio name, then empty.
        if(!AsStrUtils.isEmpty(albumname)){
            toolbar.setTitle(albumname);
        }else if(!AsStrUtils.isEmpty(radioname)){
            toolbar.setTitle(radioname);
        }else{
            toolbar.setTitle("");
        }
        // Past the fade range the bar is white, so the back icon turns blue and the title becomes
        // fully opaque.
        if (scrollY > maxCustomHeaderChange) {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_blue));
            toolbar.setTitleTextColor(Color.argb(255, 51, 51, 51));
        } else {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_white));
            toolbar.setTitleTextColor(Color.argb((int) (255 * f), 51, 51, 51));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Estimates the scroll offset from the first visible child, assuming every row has that
     * child's height. For example, with first visible position 2, child top -10 and row height 80,
     * the result is 10 + 160 + headerHeight. It also switches the status bar's light style
     * depending on whether the header row is still visible.
     */
    public float getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();
        float headerMoveHeight = 0;
        if (firstVisiblePosition >= 1) {
            headerMoveHeight = headerHeight;
            StatusBarUtils.from(this).setTransparentStatusbar(true)
                    .setTransparentNavigationbar(false)
                    .setLightStatusBar(true)
                    .process();//设置透明状态栏
        }else{
            StatusBarUtils.from(this).setTransparentStatusbar(true)
                    .setTransparentNavigationbar(false)
                    .setLightStatusBar(false)
                    .process();//设置透明状态栏
        }
        return - top + firstVisiblePosition * c.getHeight() + headerMoveHeight;
    }

    /**
     * Detaches the presenter and unregisters both tags registered in initObserver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        RxBus.get().unregister("com.belnerel.dingdong.clients.ACTION.UPDATA_SONG", observableUpdateSong);
        RxBus.get().unregister("com.belnerel.dingdong.clients.ACTION.onPlayStatusChanged", observablePlayState);
    }

}
