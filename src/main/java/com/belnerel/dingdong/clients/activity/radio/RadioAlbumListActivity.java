/*
 * Shows a paged list of radio albums for one category, passed in through the launching Intent. It
 * also keeps a play-state animation in the toolbar menu in step with the player. Pulling down or
 * scrolling past the end asks RadioAlbumListPresenter for a page, and the presenter calls back
 * through RadioAlbumListView: loadData fills the adapter, finishRefresh stops the matching
 * indicator, and setLoadmoreFinished marks the end. Play-state changes reach updatePlayToggle in
 * two ways: from the Intent on window focus, and from RxBus events on the onPlayStatusChanged tag.
 * The RxBus subscription is registered in onCreate and unregistered in onDestroy under that same
 * tag.
 */
package com.belnerel.dingdong.clients.activity.radio;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.player.fragment.PlayerToolbarFragment;
import com.belnerel.dingdong.clients.adapter.RadioAlbumListAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageAlbumData;
import com.belnerel.dingdong.module_common.mvp.presenter.RadioAlbumListPresenter;
import com.belnerel.dingdong.module_common.mvp.view.RadioAlbumListView;
import com.belnerel.dingdong.module_common.player.PlayState;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Desc 广播电台专辑列表界面
 */

public class RadioAlbumListActivity extends BaseActivity implements RadioAlbumListView {

    private final static String TAG = RadioAlbumListActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.radio_album_list_lv)
    ListView radioAlbumListLv;
    @BindView(R.id.radio_album_list_smartrefreshlayout)
    SmartRefreshLayout radioAlbumListSmartRefreshLayout;

    /**
     * Holds the rows shown in radioAlbumListLv; loadData clears it only on a refresh, so load-more
     * pages accumulate.
     */
    private RadioAlbumListAdapter recommendedAlbumListAdapter;
    /**
     * Page index sent to the presenter: onRefresh resets it to 0 and each onLoadMore adds one, so
     * a refresh followed by two load-mores requests page 2.
     */
    private int pageNumber = 0;
    private String category;//	专辑类目ID
    private String categoryName;//	专辑类目名称

    private Observable<PlayState> observablePlayState;
    private MenuItem titleMenu;
    /**
     * Last known player state, first from the Intent and then from bus events, reapplied to the
     * menu icon whenever window focus changes.
     */
    private PlayState playstate;
    private RadioAlbumListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radio_album_list_layout);
        ButterKnife.bind(this);

        // The Intent extras are read before initView, because initToolbarHelper uses category and
        // categoryName to build the title.
        parseIntent();
        initRx();
        initView();

        // The presenter is created before autoRefresh, since the refresh callback calls
        // doGetRadioAlbumList, which dereferences presenter.
        presenter = new RadioAlbumListPresenter(this, this);
        radioAlbumListSmartRefreshLayout.autoRefresh();
    }

    private void initRx() {
        observablePlayState = RxBus.get().register("com.belnerel.dingdong.clients.ACTION.onPlayStatusChanged", PlayState.class);
        // subscriberPlayState is a field initializer, so it already exists when the activity
        // instance is constructed, before this runs.
        addSubscription(observablePlayState, subscriberPlayState);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            category = intent.getStringExtra("category");
            categoryName=intent.getStringExtra("categoryName");
            playstate = (PlayState) intent.getSerializableExtra("playstate");
            LogUtil.d(TAG, "playstate:" + playstate);
        }
    }

    private void initView() {
        initToolbarHelper();
        // Puts the shared player toolbar fragment into the radio_album_list_fm container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.radio_album_list_fm, PlayerToolbarFragment.getInstance())
                .commit();

        recommendedAlbumListAdapter = new RadioAlbumListAdapter(this, false);
        radioAlbumListLv.setAdapter(recommendedAlbumListAdapter);

        radioAlbumListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the adapter behind the clicked list rather than from a
                // field.
                RadioAlbumListAdapter adapter = (RadioAlbumListAdapter) parent.getAdapter();
                RadioPageAlbumData data = adapter.getItem(position);
                String actionurl = data.getActionurl();
                String albumname = data.getAlbumname();
                if (!AsStrUtils.isEmpty(actionurl)) {
                    // An album whose action URL is empty is ignored; if UrlUtil yields no Intent,
                    // nothing is started; otherwise the album name rides along as the albumname
                    // extra.
                    Intent intent = UrlUtil.handelUrl(RadioAlbumListActivity.this, actionurl, false);
                    if (intent == null) return;
                    intent.putExtra("albumname", albumname);
                    startActivity(intent);
                }
            }
        });
        radioAlbumListSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNumber++;
                doGetRadioAlbumList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 0;
                doGetRadioAlbumList(true);
            }
        });

    }

    protected void initToolbarHelper() {
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        // A title passed in the Intent wins; otherwise a known category key maps to a fixed label,
        // and an unknown key leaves categoryName as it came in.
        if (TextUtils.isEmpty(categoryName)){
            switch (category) {
                case "top":
                    categoryName = "推荐专辑";
                    break;
                case "newest":
                    categoryName = "最新首发";
                    break;
                case "music":
                    categoryName = "热门儿歌";
                    break;
                case "universal":
                    categoryName = "听听";
                    break;
            }
        }
        getSupportActionBar().setTitle(categoryName);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        LogUtil.d(TAG, "onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.menu_radio, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        LogUtil.d(TAG, "onPrepareOptionsMenu");
        // The item is captured here, so it stays null until the menu is prepared;
        // startPlayAnimation checks for that.
        titleMenu = menu.findItem(R.id.menu_radio);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LogUtil.d(TAG, "onOptionsItemSelected");
        switch (item.getItemId()) {
            case R.id.menu_radio:
                RadioLocalPlayListActivity.startActivity(RadioAlbumListActivity.this);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplies the stored state each time focus changes, so the icon animation reflects
        // playstate once the menu item exists.
        updatePlayToggle(playstate);
        super.onWindowFocusChanged(hasFocus);
    }

    //获取广播电台-----专辑列表
    private void doGetRadioAlbumList(boolean showLoading) {
        presenter.doGetRadioAlbumList(category, pageNumber, showLoading);
    }

    @Override
    public void finishRefresh(boolean refresh) {
        // The flag tells which gesture ended: true stops the pull-to-refresh header, false stops
        // the load-more footer.
        if (refresh) {
            radioAlbumListSmartRefreshLayout.finishRefresh();
        } else {
            radioAlbumListSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setLoadmoreFinished(boolean noMoreData) {
        // Passing true stops further load-more triggers until a refresh resets the layout's state.
        radioAlbumListSmartRefreshLayout.setNoMoreData(noMoreData);
    }

    @Override
    public void loadData(boolean refresh, List<RadioPageAlbumData> list) {
        if (refresh) {
            // A refresh replaces the list contents, while page loads are appended after the
            // existing rows.
            recommendedAlbumListAdapter.clearAll();
        }
        recommendedAlbumListAdapter.appendToList(list);
    }

    @Override
    public void updatePlayToggle(PlayState playstate) {
        this.playstate = playstate;
        LogUtil.d(TAG, "updatePlayToggle playStatus:" + playstate);
        // Only PlayState.PLAY starts the animation; every other state, including null, stops it.
        if (playstate == PlayState.PLAY) {
            startPlayAnimation(true);
        } else {
            startPlayAnimation(false);
        }
    }

    //播放动画
    public void startPlayAnimation(boolean isStart) {
        if (titleMenu != null) {
            // The menu_radio item's icon is cast to AnimationDrawable, so the menu resource must
            // give it an animation drawable.
            AnimationDrawable animationDrawable = (AnimationDrawable) titleMenu.getIcon();
            if (isStart) {
                LogUtil.e(TAG, "animation - start");
                animationDrawable.start();
            } else {
                LogUtil.e(TAG, "animation - stop");
                animationDrawable.stop();
            }
        }
    }

    Observer<PlayState> subscriberPlayState = new Observer<PlayState>() {
        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onSubscribe(Disposable disposable) {

        }

        @Override
        public void onNext(PlayState playState) {
            LogUtil.d(TAG, "change:" + playState);
            // Each bus event overwrites playstate through updatePlayToggle, so a later focus
            // change shows the newest state.
            updatePlayToggle(playState);
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same tag string and Observable that initRx registered, then
        // detaches the presenter from this view.
        RxBus.get().unregister("com.belnerel.dingdong.clients.ACTION.onPlayStatusChanged", observablePlayState);
        presenter.detachView();
    }

}
