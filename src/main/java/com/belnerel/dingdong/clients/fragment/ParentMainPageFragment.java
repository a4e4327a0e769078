/*
 * Shows a home page made of a horizontal menu list and a vertical module list, in one of two modes
 * chosen by type: 0 gives a scan button, a message button and the app name as title, while any
 * other value gives a back button and a right button that animates with playback state. initView
 * fills both lists from a per-user cache, then init, run from onActivityCreated, creates the
 * presenter, subscribes to three RxBus topics and asks for fresh data. The presenter answers
 * through loadData and finishRefresh. onDestroy detaches the presenter, unregisters the three
 * topics and dismisses any open guide dialog.
 */
package com.belnerel.dingdong.clients.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.guide.QRCodeScannerActivity;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.activity.radio.RadioLocalPlayListActivity;
import com.belnerel.dingdong.clients.adapter.ParentMainPageMenuBabyRecycleAdapter;
import com.belnerel.dingdong.clients.adapter.ParentMainPageModuleRecyclerAdapter;
import com.belnerel.dingdong.clients.util.CacheDataUtil;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.clients.view.dialog.DrawBookStepDailog;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetParentMainPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MainPageMenuData;
import com.belnerel.dingdong.module_common.mvp.presenter.ParentMainPagePresenter;
import com.belnerel.dingdong.module_common.mvp.view.ParentMainPageView;
import com.belnerel.dingdong.module_common.player.PlayState;
import com.belnerel.dingdong.module_common.utils.DisplayUtil;
import com.belnerel.dingdong.module_common.utils.HmacUtil;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.scroll.MyDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Implementing OnCancelClickListener lets the guide dialog, which is given this fragment as its
 * listener, call back into onCancel when it is cancelled.
 */
public class ParentMainPageFragment extends BaseFragment implements ParentMainPageView,DrawBookStepDailog.OnCancelClickListener{

    @BindView(R.id.main_page_smartrefreshlayout)
    SmartRefreshLayout mainPageSmartRefreshLayout;
    @BindView(R.id.main_page_title_root_rl)
    RelativeLayout mainPageTitleRootRl;
    @BindView(R.id.main_page_title_tv)
    TextView mainPageTitleTv;
    @BindView(R.id.main_page_title_btn_right)
    ImageView mainPageTitleBtnRight;//消息按钮
    @BindView(R.id.main_page_top_menu_rv)
    RecyclerView mainPageTopMenuRv;//顶部助手模块
    @BindView(R.id.main_page_module_rv)
    RecyclerView mainPageModuleRv;//模块列表
    @BindView(R.id.main_page_title_btn_left)
    ImageView mainPageTitleBtnLeft;//扫描按钮
    @BindView(R.id.parent_main_page_module_item)
    ConstraintLayout parentMainPageCourseRoot;
    @BindView(R.id.parent_main_page_module_item_title_tv)
    TextView parentMainPageCourseTitleTv;//组标题
    @BindView(R.id.parent_main_page_module_item_img_iv)
    ImageView parentMainPageCourseImgIv;
    @BindView(R.id.parent_main_page_module_item_more_btn)
    TextView parentMainPageCourseMoreBtn;
    @BindView(R.id.parent_main_page_module_item_book_rv)
    RecyclerView parentMainPageCourseBookRv;
    private ParentMainPageMenuBabyRecycleAdapter menuadapter;
    private ParentMainPageModuleRecyclerAdapter moduleRvAdapter;
    private ParentMainPagePresenter presenter;

    /**
     * Non-null only while a guide dialog is open; showStepDailog checks it so that a second dialog
     * is never created on top of the first.
     */
    private DrawBookStepDailog drawBookStepDailog;


    /**
     * Zero selects the scan and message mode and any other value selects the playback mode; it is
     * checked again in initView, onClick and updatePlayToggle.
     */
    private int type=0;



    /**
     * If the system recreates the fragment through this constructor, type is restored from the
     * arguments in onCreateView, and it stays 0 if no arguments were set.
     */
    public ParentMainPageFragment(){}
    /**
     * The suppression is needed because lint flags fragments with a non-default constructor. type
     * is also kept in the arguments, so a fragment that the system recreates keeps its mode.
     */
    @SuppressLint("ValidFragment")
    public ParentMainPageFragment(int type){
        this.type=type;
        Bundle args=new Bundle();
        args.putInt("type",type);
        setArguments(args);
    }

    /**
     * Null until the first play-state event arrives; it is passed with each action URL so that
     * UrlUtil.handleRadioActionUrl can see the current playback state.
     */
    private PlayState playStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.d(ParentMainPageFragment.class.getSimpleName(),"onCreateView");
        // The arguments are read before inflating because initView, through initTitle, picks icons
        // and the title text from type.
        if(getArguments()!=null){
            type=getArguments().getInt("type");
        }
        View view = inflater.inflate(R.layout.parent_main_page_fragment_layout, container, false);
        // The @BindView fields are null until this call, so it must come before initView.
        ButterKnife.bind(this, view);
        initView();
      return view;
    }

    //每次重启fragment会执行
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        LogUtil.d(ParentMainPageFragment.class.getSimpleName(),"onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the adapters already exist when the presenter or the
        // RxBus handlers deliver data.
        init();
    }
    private Observable<Integer> observable;//课程管理观察者

    private void init() {
        // The presenter reports back through this fragment's ParentMainPageView methods, such as
        // loadData and finishRefresh.
        presenter = new ParentMainPagePresenter(getContext(), this);
        presenter.subscribe();
        /**
         * 注册页面刷新rxbus
         */
        observable= RxBus.get().register("coursemanage",Integer.class);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer o) throws Exception {
                // Only the value 2 triggers a reload; every other value posted on this topic is
                // ignored.
                if(o==2){
                    //课程管理页面改变后刷新家长首页
                    presenter.doGetParentMainPage();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d(ParentMainPageFragment.class.getSimpleName(),throwable.getMessage());
            }
        });
        observablePlayState=RxBus.get().register("com.belnerel.dingdong.clients.ACTION.onPlayStatusChanged",PlayState.class);
        // Each PlayState posted on this topic reaches subscriberPlayState, which forwards it to
        // updatePlayToggle.
        addSubscription(observablePlayState,subscriberPlayState);
        networkobservable=RxBus.get().register("network_state_change",Integer.class);
        networkobservable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // Changes are ignored while the fragment is hidden; -1 only logs, 0 and 1 both
                // reload the page, and any other code matches no case and does nothing.
                if(!isHidden()){
                    switch (integer){
                        case -1://无网络
                            LogUtil.d(ParentMainPageFragment.class.getSimpleName(),"没有网络");
                            break;
                        case 0://移动网络
                            presenter.doGetParentMainPage();
                            LogUtil.d(ParentMainPageFragment.class.getSimpleName(),"移动网络");
                            break;
                        case 1://无线网络
                            presenter.doGetParentMainPage();
                            LogUtil.d(ParentMainPageFragment.class.getSimpleName(),"无线网络");
                            break;
                    }
                }
            }
        });
        // Network fetch; any cached copy was already drawn by loadLocalData during initView, so
        // the page shows content before this answers.
        presenter.doGetParentMainPage();
    }

    private void initView() {
        initTitle();
        // Nested scrolling is turned off for both lists set up here.
        moduleRvAdapter = new ParentMainPageModuleRecyclerAdapter(R.layout.parent_main_page_module_item, getContext());
        mainPageModuleRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // dp2px converts 10 dp to pixels for the gap between modules, for example 30 px on a
        // screen with density 3.
        int dividHeight = DisplayUtil.dp2px(getContext(), 10);
        mainPageModuleRv.addItemDecoration(new MyDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, dividHeight, getContext().getResources().getColor(R.color.theme_activity_bg)));
        mainPageModuleRv.setAdapter(moduleRvAdapter);
        mainPageModuleRv.setNestedScrollingEnabled(false);
        moduleRvAdapter.setListener(new ParentMainPageModuleRecyclerAdapter.OnModuleTabMoreBtnClickListener() {
            @Override
            public void onClick(String data) {
                // The "more" button hands its action string to the URL handler together with the
                // latest playStatus, which may still be null.
                UrlUtil.handleRadioActionUrl(getContext(),data,playStatus);
                LogUtil.d(ParentMainPageFragment.class.getSimpleName(),"playStatus:"+ (playStatus == null || TextUtils.isEmpty(playStatus.toString()) ? "null":playStatus.toString()));
            }
        });
        mainPageSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.doGetParentMainPage();
            }
        });

        menuadapter=new ParentMainPageMenuBabyRecycleAdapter(R.layout.parent_main_page_menu_item_layout);
        mainPageTopMenuRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mainPageTopMenuRv.setAdapter(menuadapter);
        mainPageTopMenuRv.setNestedScrollingEnabled(false);
        menuadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is taken from the adapter's current list, which updateUI replaces with
                // the menu list of each bean it draws.
                MainPageMenuData data= (MainPageMenuData) adapter.getData().get(position);
                UrlUtil.handleRadioActionUrl(getContext(),data.getActionurl(),playStatus);
            }
        });
        // In mode 0 the message button is shown only when a stored "actionurl" exists, and a
        // stored "badge" of "1" switches it to the new-message icon, replacing the icon set by
        // initTitle.
        if(type==0){
            if(!AsStrUtils.isEmpty(BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "actionurl"))){
                mainPageTitleBtnRight.setVisibility(View.VISIBLE);
                mainPageTitleBtnRight.setImageResource(R.drawable.icon_title_msg);
            }else {
                mainPageTitleBtnRight.setVisibility(View.GONE);
            }
            if ("1".equals(BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "badge"))) {
                showMsgTip(true);
            } else {
                showMsgTip(false);
            }
        }
        // The guide dialog opens only when the "mainpage_dailog_show" flag is true and a non-empty
        // "url" is stored; that URL is passed to the dialog.
        if(BaseApplication.spUtil.getBoolPreferenceByParamName(getContext(),"mainpage_dailog_show",false)&&
                !AsStrUtils.isEmpty(BaseApplication.spUtil.getStrPreferenceByParamName(getContext(),"url"))){
            showStepDailog(BaseApplication.spUtil.getStrPreferenceByParamName(getContext(),"url"));
        }
        loadLocalData();
    }

    private void initTitle() {
        // All three title elements depend only on type, so this must run after type has been read
        // from the arguments.
        mainPageTitleBtnLeft.setImageResource(type==0? R.drawable.icon_title_qr:R.drawable.icon_backup_blue);
        mainPageTitleBtnRight.setImageResource(type==0? R.drawable.icon_title_msg:R.drawable.music_playing);
        mainPageTitleTv.setText(type==0? getContext().getText(R.string.app_name): getContext().getText(R.string.tab_baby_paradise));
    }
    /**
    * @Description  : 更新主页标题消息按钮的状态
    **/
    private void showMsgTip(boolean tip) {
        if (tip) {
            mainPageTitleBtnRight.setImageResource(R.drawable.icon_title_msg_new);
        } else {
            mainPageTitleBtnRight.setImageResource(R.drawable.icon_title_msg);
        }
    }
    @OnClick({R.id.main_page_title_btn_right, R.id.main_page_title_btn_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_page_title_btn_right://小喇叭宝宝
                // In mode 0 the badge icon is cleared before the stored action URL is opened; in
                // the other mode the button opens the local play list.
                if(type==0){
                    showMsgTip(false);
                    UrlUtil.handelUrl(getContext(),BaseApplication.spUtil.getStrPreferenceByParamName(getContext(),"actionurl"),true);
                }else {
                    RadioLocalPlayListActivity.startActivity(getContext());
                }
                break;
            case R.id.main_page_title_btn_left://扫描按钮
                if(type==0){
                    // Scanning requires a stored login flag; without it the login screen opens
                    // instead.
                    if (BaseApplication.spUtil.getBoolPreferenceByParamName(getContext(), "isLogined")) {
                        QRCodeScannerActivity.startActivity(getContext());
                    } else {
                        ThirdPartyLoginActivity.startActivity(getContext());
                    }
                }else {
                    // In the non-zero mode the left button acts as back and closes the host
                    // activity.
                    getActivity().finish();
                }
                break;
        }
    }
    private void showStepDailog(String url) {
        if(drawBookStepDailog==null){
            drawBookStepDailog=new DrawBookStepDailog(getContext(),this,url);
            drawBookStepDailog.show();
        }
    }
    /**
     * @Description  : 取消绘本步骤引导框
     **/
    private void cancelStepDailog() {
        // Clearing the field lets showStepDailog create a new dialog later, and makes the call
        // from onDestroy do nothing once the dialog was already cancelled.
        if (drawBookStepDailog != null) {
            drawBookStepDailog.dismiss();
            drawBookStepDailog = null;
        }
    }
    @Override
    public void onCancel() {
        cancelStepDailog();
    }
    @Override
    public void finishRefresh() {
        mainPageSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void loadLocalData() {
        // The cache key comes from HmacUtil.hmacEncode over the device id and
        // "getparentmainpagebean" plus the stored userid, so each user reads their own copy; with
        // no cache nothing is drawn and only a log line is written.
        GetParentMainPageBean bannerListBean = (GetParentMainPageBean) CacheDataUtil.readCacheData(HmacUtil.hmacEncode(BaseApplication.deviceId, "getparentmainpagebean" + BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid")));
        if (bannerListBean != null) {
            LogUtil.d(ParentMainPageFragment.class.getSimpleName(),"loadLocalData updateUI");
            updateUI(bannerListBean);
        }else {
            LogUtil.d(ParentMainPageFragment.class.getSimpleName(),"loadLocalData showErrorView");
        }
    }

    @Override
    public void loadData(GetParentMainPageBean data) {
        // The new response is compared with the cached copy under the same key; when they are
        // equal, saving and redrawing are both skipped, so an unchanged reload leaves the lists
        // untouched.
        GetParentMainPageBean cache = (GetParentMainPageBean) CacheDataUtil.readCacheData(HmacUtil.hmacEncode(BaseApplication.deviceId, "getparentmainpagebean" + BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid")));
        if(!data.equals(cache)){
            LogUtil.d(ParentMainPageFragment.class.getSimpleName(),"loadGetData savecache");
            CacheDataUtil.saveCacheData(data, HmacUtil.hmacEncode(BaseApplication.deviceId, "getparentmainpagebean" + BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid")));
            updateUI(data);
        }
    }
    private void updateUI(GetParentMainPageBean data) {
        // Both adapters get their lists replaced together, so the menu and the modules always come
        // from the same bean.
        List<GetParentMainPageBean.ModulelistBean> datamodule=data.getModulelist();
        data.getBannerlist();
        List<MainPageMenuData> datamenu=data.getMenulist();
        menuadapter.setNewData(datamenu);
        moduleRvAdapter.setNewData(datamodule);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached and the topics unregistered so that no callback arrives after
        // the fragment is destroyed.
        presenter.detachView();
        RxBus.get().unregister("coursemanage", observable);
        RxBus.get().unregister("com.belnerel.dingdong.clients.ACTION.onPlayStatusChanged", observablePlayState);
        RxBus.get().unregister("network_state_change",networkobservable);
        cancelStepDailog();
    }
    private Observable<PlayState> observablePlayState;
    /**
     * Only onNext acts; subscribe, error and completion events are ignored.
     */
    Observer<PlayState> subscriberPlayState =new Observer<PlayState>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(PlayState playState) {
            LogUtil.d(ParentMainPageFragment.class.getSimpleName(),"change:"+playState);
            updatePlayToggle(playState);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };
    private Observable<Integer> networkobservable;

    /**
     * 播放/暂停
     * @param state
     */
    @Override
    public void updatePlayToggle(PlayState state) {
        // The state is stored before the mode check so that URL handlers in mode 0 still get it;
        // returning early there keeps the message icon from being replaced by the animation.
        playStatus=state;
        if(type==0){
            return;
        }
        if (state == PlayState.PLAY) {
            startPlayAnimation(true);
        } else {
            startPlayAnimation(false);
        }
    }
    public void startPlayAnimation(boolean start) {
        mainPageTitleBtnRight.setImageResource(R.drawable.music_playing);
        // The cast requires the music_playing drawable to be an AnimationDrawable; when stopping,
        // the animation is halted and then the button is replaced with a still radio icon.
        AnimationDrawable drawable = (AnimationDrawable) mainPageTitleBtnRight.getDrawable();
        if (start) {
            LogUtil.e("HTML", "animation - start");
            drawable.start();
        } else {
            LogUtil.e("HTML", "animation - stop");
            drawable.stop();
            mainPageTitleBtnRight.setImageResource(R.drawable.icon_radio_title_img);
        }
    }


}
