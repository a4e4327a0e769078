/*
 * Shows a paged list of radio anchors for one category, with pull to refresh and load more.
 * onCreate reads the category, its display name and the last play state from the intent,
 * subscribes to play state events on the RxBus, builds the list and then starts the first refresh.
 * Refresh resets pageNumber to 0, and load more raises it, before either asks the presenter. The
 * presenter answers through loadData, finishRefresh and setLoadmoreFinished. The menu's radio item
 * opens the local play list, and its icon animates while the state is PLAY.
 */
package com.belnerel.dingdong.clients.activity.radio;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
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
import com.belnerel.dingdong.clients.adapter.RadioAnchorListAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioAnchorListData;
import com.belnerel.dingdong.module_common.mvp.presenter.RadioAnchorListPresenter;
import com.belnerel.dingdong.module_common.mvp.view.RadioAnchorListView;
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

/*
主播列表;
 */
public class RadioAnchorListActivity extends BaseActivity implements RadioAnchorListView {
    private static final String TAG = RadioAnchorListActivity.class.getSimpleName();

    @BindView(R.id.radio_anchor_list_smartrefreshlayout)
    SmartRefreshLayout radioAnchorListSmartRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.radio_anchor_list_lv)
    ListView radioAnchorListLv;
    /**
     * Page to request: it is 0 on refresh and goes up by one before each load more request.
     */
    private int pageNumber = 0;
    private RadioAnchorListAdapter radioAnchorListAdapter;

    private String category;
    private String categoryName;

    private Observable<PlayState> observablePlayState;
    /**
     * Found in onPrepareOptionsMenu and null until the menu is prepared; until then, play state
     * changes are only stored.
     */
    private MenuItem titleMenu;
    /**
     * Last known play state, taken first from the intent and then from each bus event; it is
     * reapplied to the menu icon whenever window focus changes.
     */
    private PlayState playstate;

    /**
     * Only onNext does anything: each play state posted on the bus is stored and applied to the
     * menu icon animation.
     */
    Observer<PlayState> subscriberPlayState = new Observer<PlayState>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(PlayState playstate) {
            LogUtil.d(TAG, "change:" + playstate);
            updatePlayToggle(playstate);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };

    private RadioAnchorListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radio_anchor_list_layout);
        ButterKnife.bind(this);
        // parseIntent runs before initView because the toolbar title uses categoryName.
        // autoRefresh comes after the presenter is created, so the refresh listener has a
        // presenter to call.
        parseIntent();
        initRx();
        initView();
        presenter = new RadioAnchorListPresenter(this, this);
        radioAnchorListSmartRefreshLayout.autoRefresh();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            category = intent.getStringExtra("category");
            categoryName = intent.getStringExtra("categoryName");
            playstate = (PlayState) intent.getSerializableExtra("playstate");
            LogUtil.d(TAG, "playstate:" + playstate);
        }
    }

    private void initRx() {
        // The event name must match the one unregistered in onDestroy.
        observablePlayState = RxBus.get().register("com.belnerel.dingdong.clients.ACTION.onPlayStatusChanged", PlayState.class);
        addSubscription(observablePlayState, subscriberPlayState);
    }

    private void initView() {
        initToolbarHelper();
        getSupportFragmentManager().beginTransaction().replace(R.id.radio_anchor_list_fm, PlayerToolbarFragment.getInstance()).commit();
        radioAnchorListAdapter = new RadioAnchorListAdapter(this);
        radioAnchorListLv.setAdapter(radioAnchorListAdapter);
        radioAnchorListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This list has no header, so position indexes the adapter directly.
                RadioAnchorListData data = ((RadioAnchorListAdapter) parent.getAdapter()).getItem(position);
                String actionurl = data.getActionurl();
                if (!AsStrUtils.isEmpty(actionurl)) {
                    UrlUtil.handelUrl(RadioAnchorListActivity.this, actionurl, true);
                }
            }
        });

        radioAnchorListSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNumber++;
                doGetRadioAnchorList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 0;
                doGetRadioAnchorList(true);
            }
        });
    }

    /**
     * 初始化toolbar
     */
    protected void initToolbarHelper() {
        // The toolbar's own title is cleared, and the category name is shown through the support
        // action bar, which exists only after setSupportActionBar.
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        getSupportActionBar().setTitle(categoryName);
        //使左上角图标可点击
        getSupportActionBar().setHomeButtonEnabled(true);
        //给左上角图标的左边加上一个返回的图标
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
        // Kept on each menu preparation so that startPlayAnimation can reach its icon.
        titleMenu = menu.findItem(R.id.menu_radio);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LogUtil.d(TAG, "onOptionsItemSelected");
        switch (item.getItemId()) {
            case R.id.menu_radio:
                RadioLocalPlayListActivity.startActivity(this);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplies the stored state, such as the one from the intent, because titleMenu may not
        // have existed when that state arrived.
        updatePlayToggle(playstate);
        super.onWindowFocusChanged(hasFocus);
    }

    private void doGetRadioAnchorList(boolean isRefresh) {
        presenter.doGetRadioList(category, pageNumber, isRefresh);
    }

    @Override
    public void finishRefresh(boolean isRefresh) {
        // Stops whichever indicator the request started: the refresh indicator for a refresh, the
        // load more indicator otherwise.
        if (isRefresh) {
            radioAnchorListSmartRefreshLayout.finishRefresh();
        } else {
            radioAnchorListSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setLoadmoreFinished(boolean finished) {
        // True tells the layout there is no more data, which ends further load more requests.
        radioAnchorListSmartRefreshLayout.setNoMoreData(finished);
    }

    @Override
    public void loadData(boolean isRefresh, List<RadioAnchorListData> radioAnchorListDataList) {
        // A refresh replaces the list; a load more page is appended after the items already shown.
        if (isRefresh) {
            radioAnchorListAdapter.clearAll();
        }
        radioAnchorListAdapter.appendToList(radioAnchorListDataList);
    }

    @Override
    public void updatePlayToggle(PlayState playstate) {
        this.playstate = playstate;
        LogUtil.d(TAG, "updatePlayToggle playStatus:" + playstate);
        // Any state other than PLAY, including null, stops the animation.
        if (playstate == PlayState.PLAY) {
            startPlayAnimation(true);
        } else {
            startPlayAnimation(false);
        }
    }


    /**
     * Does nothing while titleMenu is null. The menu icon is cast to AnimationDrawable, so the
     * drawable set for that item must be one.
     */
    public void startPlayAnimation(boolean isStart) {
        if (titleMenu != null) {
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same event name used in initRx, then detaches from the presenter.
        RxBus.get().unregister("com.belnerel.dingdong.clients.ACTION.onPlayStatusChanged", observablePlayState);
        presenter.detachView();
    }
}
