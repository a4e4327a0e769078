/*
 * Builds the user's personal-center page: a header with avatar, name, account, level, VIP flag and
 * points button, above a vertical list of menu cells, plus a horizontal row of menu entries in the
 * header. Both data sources end in updateView. One is the cache read by loadLocalData while the
 * view is built. The other is the presenter's network result in loadData, which first stores
 * level, score page and VIP flag in preferences and re-caches the bean. Login state and user
 * details are read from BaseApplication.spUtil on every update, so the header follows whatever was
 * last saved. RxBus login and network events trigger new requests, and onDestroy releases both
 * subscriptions and the presenter.
 */
package com.belnerel.dingdong.clients.fragment;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.activity.more.MorePersonDataActivity;
import com.belnerel.dingdong.clients.activity.more.MorePersonalZoneActivity;
import com.belnerel.dingdong.clients.activity.more.MoreSettingActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.WebActivity;
import com.belnerel.dingdong.clients.adapter.MoreMenuRecycleAdapter;
import com.belnerel.dingdong.clients.adapter.ParentMainPageMenuBabyRecycleAdapter;
import com.belnerel.dingdong.clients.util.CacheDataUtil;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetPersonalCenterBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MainPageMenuData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.PersonalCenter;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.PersonalCenterMenuData;
import com.belnerel.dingdong.module_common.mvp.presenter.MorePersonalCenterPresenter;
import com.belnerel.dingdong.module_common.mvp.view.MorePersonalCenterView;
import com.belnerel.dingdong.module_common.utils.HmacUtil;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view callbacks loadData, loadLocalData and finishRefresh that the presenter can
 * call back into.
 */
public class MoreFragment extends BaseFragment implements MorePersonalCenterView {


    @BindView(R.id.more_menu_list)
    RecyclerView moreMenuList;
    @BindView(R.id.more_smartrefreshlayout)
    SmartRefreshLayout moreSmartRefreshLayout;
    /**
     * Login-change stream from RxBus, kept so onDestroy can unregister it under the same tag.
     */
    private Observable<Integer> observable;
    @BindView(R.id.include_fragment_title_root_text)
    TextView includeFragmentTitleRootText;
    @BindView(R.id.include_fragment_title_root_right_btn)
    ImageView includeFragmentTitleRootRightBtn;
    private MorePersonalCenterPresenter presenter;
    private MoreMenuRecycleAdapter cellRecycleAdapter;


    //个人信息布局
    private TextView useLoginWarnTv;
    private TextView useNameTv;
    private RoundImageView myHead;
    private Button morePointsBtn;
    private TextView useAccountTv;
    private ImageView moreUserLevelImg;
    private ConstraintLayout myHeadTopRoot;
    private ImageView moreTopVipFlag;
    private RecyclerView moreHomeworkRV;
    /**
     * Flat copy of all cell groups, reused across updates and handed to the cell adapter as its
     * data.
     */
    private List<PersonalCenterMenuData> localCellList = new ArrayList<>();
    private ParentMainPageMenuBabyRecycleAdapter topMenuRvAdapter;
    /**
     * Network-change stream, kept for unregistering in onDestroy like the login stream.
     */
    private Observable<Integer> netWorkobservable;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.more_layou, container, false);
        // Binding must come before initTitle and initView, because both use the bound fields.
        ButterKnife.bind(this, root);
        initTitle();
        root.findViewById(R.id.include_fragment_title_root_left_btn).setVisibility(View.GONE);
        // initView ends by showing any cached data, so the page is filled before the network
        // answers.
        initView();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter exists only from here on. startObserver runs after it because its
        // callbacks call the presenter directly.
        presenter = new MorePersonalCenterPresenter(getContext(), this);
        //绑定订阅消息
        startObserver();
        //加载网络数据
        doGetPersonalCenter();
    }


    /**
     * Uses the shared title bar: tab text in the middle and a settings icon on the right, handled
     * by onClick.
     */
    private void initTitle() {
        includeFragmentTitleRootText.setText(getString(R.string.tab_mine));
        includeFragmentTitleRootRightBtn.setVisibility(View.VISIBLE);
        includeFragmentTitleRootRightBtn.setImageResource(R.drawable.icon_title_setting);
    }

    /**
     * 初始化view
     */
    private void initView() {
        //初始化头部信息
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.more_header, null);
        //头像
        myHeadTopRoot = (ConstraintLayout) headView.findViewById(R.id.more_top_root_view);
        // Header children are looked up on headView by hand, since the bound fields cover only the
        // root layout. The header is later added to the cell adapter, so it scrolls with the
        // cells.
        myHead = (RoundImageView) headView.findViewById(R.id.more_top_img);
        //温馨提示
        useLoginWarnTv = (TextView) headView.findViewById(R.id.more_user_login_warn_tv);
        useNameTv = (TextView) headView.findViewById(R.id.more_user_name_tv);
        useAccountTv = (TextView) headView.findViewById(R.id.more_user_account_tv);
        moreUserLevelImg = (ImageView) headView.findViewById(R.id.more_user_level_img);
        morePointsBtn = (Button) headView.findViewById(R.id.more_points_btn);
        moreTopVipFlag = (ImageView) headView.findViewById(R.id.more_top_vip_flag);
        moreHomeworkRV = (RecyclerView) headView.findViewById(R.id.more_homework_rv);

        // Logged-in users open their profile data; others are sent to the login screen.
        myHeadTopRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseApplication.spUtil.getBoolPreferenceByParamName(getContext(), "isLogined")) {
                    startActivity(new Intent(getActivity(), MorePersonDataActivity.class));
                } else {
                    ThirdPartyLoginActivity.startActivity(getContext());
                }
            }
        });
        // The web URL is built from the stored score page. updateView shows this button only when
        // that value is non-empty.
        morePointsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String scoreUrl = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "scorepage");
                String url = UrlUtil.getWebUrl(getContext(), scoreUrl);
                WebActivity.startActivity(getContext(), url);
            }
        });

        //初始化集合列表
        moreMenuList.setFocusable(false);
        cellRecycleAdapter = new MoreMenuRecycleAdapter(R.layout.more_menu_item_layout, getContext());
        moreMenuList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Added as an adapter header, so the header and the cells share one scrolling list.
        cellRecycleAdapter.addHeaderView(headView);
        moreMenuList.setAdapter(cellRecycleAdapter);
        cellRecycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PersonalCenterMenuData data = (PersonalCenterMenuData) adapter.getItem(position);
                String actionUrl = data.getActionurl();
                // Cells with an empty action URL do nothing when tapped.
                if (!AsStrUtils.isEmpty(actionUrl)) {
                    UrlUtil.handelUrl(getContext(), actionUrl, true);
                }
            }
        });
        // Pull-to-refresh asks the presenter for fresh data; the spinner stops when the presenter
        // calls finishRefresh.
        moreSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.doGetPersonalCenter();
            }
        });
        //作业系统集合
        topMenuRvAdapter = new ParentMainPageMenuBabyRecycleAdapter(R.layout.parent_main_page_menu_item_layout);
        moreHomeworkRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        moreHomeworkRV.setAdapter(topMenuRvAdapter);
        moreHomeworkRV.setNestedScrollingEnabled(false);//设置不滑动

        topMenuRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MainPageMenuData mainPageMenuData = (MainPageMenuData) adapter.getData().get(position);
                UrlUtil.handelUrl(getContext(), mainPageMenuData.getActionurl(), true);
            }
        });
        // Passing true means an empty cache shows nothing here, instead of the refresh error
        // toast.
        loadLocalData(true);
    }

    /**
     * 加载数据
     *
     * @param data
     */
    private void updateView(GetPersonalCenterBean data) {

        // Cells arrive as groups and are flattened in order. For example, groups [[a,b],[c]]
        // become [a,b,c]. If getCells() is null, the previous list is kept and shown again.
        List<List<PersonalCenterMenuData>> listCell = data.getCells();
        List<MainPageMenuData> listMenu = data.getMenulist();

        if (listCell != null) {
            localCellList.clear();
            for (List<PersonalCenterMenuData> cellList : listCell) {
                localCellList.addAll(cellList);
            }
        }


        // The header fields come from preferences, not from the bean, which is why loadData saves
        // level, score page and VIP before calling here.
        if (BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined")) {
            useLoginWarnTv.setVisibility(View.GONE);
            useNameTv.setVisibility(View.VISIBLE);
            useAccountTv.setVisibility(View.VISIBLE);
            String userPhone = BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "userPhone");
            useAccountTv.setText(userPhone);
            String imgUrl = BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "userImage");
            String userLevelStr = BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "userlevel");
            String scorepage = BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "scorepage");
            String userName = BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "userName");
            // A missing name shows placeholder text in orange instead of the normal text color.
            if (!AsStrUtils.isEmpty(userName)) {
                useNameTv.setText(userName);
                useNameTv.setTextColor(getResources().getColor(R.color.content_text_color));
            } else {
                useNameTv.setText(getString(R.string.more_no_name_text));
                useNameTv.setTextColor(getResources().getColor(R.color.orange));
            }

            if (!AsStrUtils.isEmpty(userLevelStr)) {
                moreUserLevelImg.setVisibility(View.VISIBLE);
                // The stored level is a string, parsed here and mapped to an icon by setLevelIcon.
                int userLevel = Integer.parseInt(userLevelStr);
                setLevelIcon(moreUserLevelImg, userLevel);
            }

            // Without an image URL the avatar keeps whatever image it already shows.
            if (!AsStrUtils.isEmpty(imgUrl))
                //加载头像
                Glide.with(this)
                        .load(imgUrl)
                        .placeholder(R.drawable.icon_defult_avatar)
                        .error(R.drawable.icon_defult_avatar)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(myHead);

            // Login is checked again at click time, because the state can change after this
            // listener is set. Logged-in users open their own zone, keyed by the stored userid.
            myHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!BaseApplication.spUtil.getBoolPreferenceByParamName(mContext, "isLogined")) {
                        Intent intent = new Intent(mContext, ThirdPartyLoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), MorePersonalZoneActivity.class);
                        intent.putExtra("ownerid",BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid"));
                        startActivity(intent);
                    }
                }
            });

            // isvip was stored by loadData as true only when the server sent 1.
            if (BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isvip")) {
                moreTopVipFlag.setVisibility(View.VISIBLE);
            } else {
                moreTopVipFlag.setVisibility(View.GONE);
            }
            if (!AsStrUtils.isEmpty(scorepage)) {
                morePointsBtn.setVisibility(View.VISIBLE);
            } else {
                morePointsBtn.setVisibility(View.GONE);
            }

        } else {
            // Logged-out users get the default header, but the cells and menu row below are still
            // filled from the bean.
            changeDefaultView();
        }

        //加载集合数据
        if (localCellList != null) {
            // The same list instance is passed on every update, after being cleared and refilled
            // above.
            cellRecycleAdapter.setNewData(localCellList);
        }
        // The menu row is hidden when the bean has no menu list or an empty one.
        if (listMenu != null && !listMenu.isEmpty()) {
            moreHomeworkRV.setVisibility(View.VISIBLE);
            topMenuRvAdapter.setNewData(listMenu);
        } else {
            moreHomeworkRV.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishRefresh() {
        // Ends the pull-to-refresh animation started by the refresh listener.
        moreSmartRefreshLayout.finishRefresh();
    }

    /**
     * 请求数据
     */
    private void doGetPersonalCenter() {
        presenter.doGetPersonalCenter();
    }

    /**
     * Saves the per-user fields before updateView because updateView reads them back from
     * preferences. The cache key is an HMAC of the device id and "getpersonalcenterbean" plus
     * userid, so each user on a device gets a separate entry. loadLocalData must build exactly the
     * same key to find it.
     */
    @Override
    public void loadData(GetPersonalCenterBean data) {
        //需要单独解析保存的数据
        PersonalCenter personalcenter = data.getPersonalcenter();
        // When personalcenter is null, the previously stored level, score page and VIP flag stay
        // as they were.
        if (personalcenter != null) {
            //保存用户等级
            BaseApplication.spUtil.setStrPreference(BaseApplication.getInstance(), "userlevel", personalcenter.getUserlevel());
            //保存积分页面
            BaseApplication.spUtil.setStrPreference(BaseApplication.getInstance(), "scorepage", personalcenter.getScorepage());
            //保存是否vip
            BaseApplication.spUtil.setBoolPreference(BaseApplication.getInstance(), "isvip", personalcenter.getIsvip() == 1);
        }
        LogUtil.d("MoreFragment", "loadGetData saveCacheData updateView");
        //保存缓存数据
        CacheDataUtil.saveCacheData(data, HmacUtil.hmacEncode(BaseApplication.deviceId, "getpersonalcenterbean" + BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid")));
        // Runs after caching, so the screen and the cache both reflect this response.
        updateView(data);
    }

    /**
     * 设置等级图片
     *
     * @param userLevel
     */
    private void setLevelIcon(ImageView imageView, int userLevel) {
        // Levels 1 to 6 select icon_level_v1 to v6. For example, a stored "4" is parsed to 4 and
        // shows icon_level_v4.
        int resId = 0;
        switch (userLevel) {
            case 1:
                resId = R.drawable.icon_level_v1;
                break;
            case 2:
                resId = R.drawable.icon_level_v2;
                break;
            case 3:
                resId = R.drawable.icon_level_v3;
                break;
            case 4:
                resId = R.drawable.icon_level_v4;
                break;
            case 5:
                resId = R.drawable.icon_level_v5;
                break;
            case 6:
                resId = R.drawable.icon_level_v6;
                break;
        }
        imageView.setImageResource(resId);
    }

    @Override
    public void loadLocalData(boolean isLoadCacheData) {
        // Uses the same key as loadData, so it reads the current user's last saved response. When
        // nothing is cached, isLoadCacheData true stays silent and false shows the refresh error
        // toast.
        GetPersonalCenterBean localData = (GetPersonalCenterBean) CacheDataUtil.readCacheData(HmacUtil.hmacEncode(BaseApplication.deviceId, "getpersonalcenterbean" + BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid")));
        LogUtil.d("MoreFragment", "loadLocalData");
        if (localData != null) {
            updateView(localData);
        } else {
            if (!isLoadCacheData) {
                ToastUtil.showToast(getContext(), getContext().getString(R.string.refresh_error));
            }
        }
    }

    @OnClick(R.id.include_fragment_title_root_right_btn)
    public void onClick(View view) {
        // Settings open only for logged-in users; otherwise the login screen opens. The switch
        // handles only the right title button, the one view bound to this method.
        if (BaseApplication.spUtil.getBoolPreferenceByParamName(getContext(), "isLogined")) {
            switch (view.getId()) {
                case R.id.include_fragment_title_root_right_btn:
                    startActivity(new Intent(getActivity(), MoreSettingActivity.class));
                    break;
            }
        } else {
            ThirdPartyLoginActivity.startActivity(getContext());
        }
    }

    /**
     * 绑定订阅消息
     */
    private void startObserver() {
        // Login events are moved to the main thread because their handlers touch views. Types 1
        // and 3 only refetch. Type 2 first resets the header to the logged-out look, then
        // refetches.
        observable = RxBus.get().register("notifyLoginUpdateUI", Integer.class);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer type) throws Exception {
                if (type == 1 || type == 3) {
                    LogUtil.e("morefragment", "type = 1,登录成功后刷新ui");
                    doGetPersonalCenter();
                } else if (type == 2) {
                    LogUtil.e("morefragment", "type = 2,退出登录成功后刷新ui");
                    changeDefaultView();
                    doGetPersonalCenter();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors on the login stream are only logged.
                LogUtil.d("MoreFragment", throwable.getMessage());
            }
        });
        netWorkobservable = RxBus.get().register("network_state_change", Integer.class);

        // Network events are handled on whatever thread RxBus posts them. They are ignored while
        // the fragment is hidden, and only mobile and Wi-Fi types trigger a fetch.
        netWorkobservable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (MoreFragment.this.isHidden()) {
                    return;
                }
                switch (integer) {
                    case ConnectivityManager.TYPE_MOBILE:
                        presenter.doGetPersonalCenter();
                        LogUtil.d("MoreFragment", "移动网络");
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        presenter.doGetPersonalCenter();
                        LogUtil.d("MoreFragment", "无线网络");
                        break;
                }

            }
        });
    }

    /**
     * Switches the header to its logged-out look: warning shown, default avatar, user details
     * hidden. The cell list is left as it is.
     */
    private void changeDefaultView() {
        useLoginWarnTv.setVisibility(View.VISIBLE);
        myHead.setImageResource(R.drawable.icon_defult_avatar);
        useNameTv.setVisibility(View.GONE);
        useAccountTv.setVisibility(View.GONE);
        moreUserLevelImg.setVisibility(View.GONE);
        morePointsBtn.setVisibility(View.GONE);
        moreTopVipFlag.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached and both streams are unregistered under the tags they were
        // registered with in startObserver.
        presenter.detachView();
        RxBus.get().unregister("notifyLoginUpdateUI", observable);
        RxBus.get().unregister("network_state_change", netWorkobservable);
    }
}
