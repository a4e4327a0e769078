/*
 * Shows one VIP kindergarten's home page: a banner pager, a row of service menu entries and a
 * member list, all filled from one GetVipMemberListBean that MoreVipGardenHomePresenter hands to
 * LoadData. Tapping a member opens a bottom sheet whose options depend on the viewer's admin and
 * master flags and on the tapped member's flags. A confirmed option calls the presenter, and each
 * success callback posts "vipupdateui" on RxBus, which this activity's own subscriber answers by
 * reloading the list. An admin can also pick or shoot a cover photo, which is compressed, posted
 * as multipart and followed by a reload. Scrolling fades the toolbar from transparent to white;
 * kinderid, name and the viewer flags are set only by LoadData.
 */
package com.belnerel.dingdong.clients.activity.vip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsAppUtils;
import com.melnotro.lib.utils.AsStrUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.image.ImageListBrowseActivity;
import com.belnerel.dingdong.clients.adapter.MoreVipGardenHomeMemberListAdapter;
import com.belnerel.dingdong.clients.util.StatusBarUtils;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.clients.view.dialog.EditTextDialog;
import com.belnerel.dingdong.module_common.Router.Provider.IMainProvider;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipMemberListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MoreVipGardenItemType;
import com.belnerel.dingdong.module_common.mvp.presenter.MoreVipGardenHomePresenter;
import com.belnerel.dingdong.module_common.mvp.view.MoreVipGardenHomeView;
import com.belnerel.dingdong.module_common.utils.BitmapFileUtil;
import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.Photo;
import com.belnerel.dingdong.module_common.utils.RequestPermissionsHelper;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;
import com.belnerel.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.belnerel.dingdong.module_common.view.pager.IndicatorHackyViewPager;
import com.belnerel.dingdong.module_common.view.scroll.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/**
 * Implements the presenter's view contract, so the presenter drives the loading and error
 * overlays, the refresh indicator and the result callbacks below.
 */
public class MoreVipGardenHomeActivity extends BaseActivity implements MoreVipGardenHomeView {

    /**
     * Request codes for onActivityResult.
     */
    private static final int IMAGELISTBROWSE = 999;
    /**
     * Camera capture result; the photo's path is the cutImgPath chosen before launch, not
     * something read from the result Intent.
     */
    private static final int PICTAKEPHOTO = 1;
    /**
     * Album picker result; picked paths come back in the "list" string-array extra, and only the
     * first one is uploaded.
     */
    private static final int PICINTUKU = 2;
    /**
     * Crop result; the cropped image is read from uritempFile, which startPhotoZoom creates before
     * launching the crop screen.
     */
    private static final int PHOTO_CUT = 3;

    /**
     * Member rows; its count is also read in showMenuDialog to tell whether the admin is the only
     * member left.
     */
    private MoreVipGardenHomeMemberListAdapter adapter;
    /**
     * Shared label list for member sheets; showBottomSheet clears and refills it each time, so it
     * only holds the labels of the most recent sheet.
     */
    private List<String> strList;
    /**
     * Stream for the "vipupdateui" tag, kept so onDestroy can unregister this same instance.
     */
    private Observable<Integer> observable;
    private MoreVipGardenHomePresenter presenter;
    private MyPagerAdapter viewPagerAdapter;
    /**
     * Viewer's own admin flag, 1 meaning admin; it stays 0 until the first LoadData, so admin-only
     * options and the cover menu item are hidden before then.
     */
    private int isadmin;
    /**
     * Viewer's own master flag; showMenuDialog has a parameter of the same name for the tapped
     * member and reads this field as this.isMaster.
     */
    private int isMaster;
    /**
     * Garden name from the last load; setToolbarStatus uses it as the toolbar title.
     */
    private String name;
    /**
     * Garden id passed to every presenter mutation and to the photo upload; it is null until
     * LoadData runs.
     */
    private String kinderid;
    /**
     * Camera output file path, set by takePhotoImgs before the camera starts and read back for
     * PICTAKEPHOTO.
     */
    private String cutImgPath;
    /**
     * Crop output file; assigned only in startPhotoZoom, and PHOTO_CUT results are ignored while
     * it is null.
     */
    private File uritempFile;
    /**
     * Cover-upload menu item, set in onPrepareOptionsMenu; it can be null before the menu is
     * prepared, hence the null checks in LoadData and setToolbarStatus.
     */
    private MenuItem menuItem;

    @BindView(R.id.more_vip_gardenhome_vp)
    IndicatorHackyViewPager moreVipGardenhomeVp;
    @BindView(R.id.more_vip_gardenhome_name_tv)
    TextView moreVipGardenHomeNameTv;
    @BindView(R.id.more_vip_gardenhome_address_tv)
    TextView moreVipGardenHomeAddressTv;
    @BindView(R.id.more_vip_gardenhome_member_lv)
    NoScrollListView moreVipGardenHomeMemberLv;
    @BindView(R.id.more_vip_gardenhome_smartrefreshlayout)
    SmartRefreshLayout moreVipGardenhomeSmartRefreshLayout;
    @BindView(R.id.more_vip_gardenhome_scrollview)
    NestedScrollView moreVipGardenHomeScrollview;
    @BindView(R.id.more_vip_gardenhome_menu_root)
    LinearLayout moreVipGardenHomeMenuRoot;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.transparency_toolbar)
    Toolbar toolbar;
    @BindView(R.id.transparency_app_bar_layout)
    AppBarLayout transparencyAppBarLayout;

    /**
     * Header height in pixels; together with minHeaderHeight it sets the scroll distance over
     * which the toolbar fades in.
     */
    private float headerHeight;
    private float minHeaderHeight;


    /**
     * Order matters: showPhotoDialog treats position 0 as the album and position 1 as the camera.
     */
    private String[] photoMenus = {"从相册选取", "拍照上传"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initMeasure and initView, since both touch bound views.
        // The first load and the error-layout retry pass true, while pull-to-refresh, RxBus
        // updates and upload success pass false.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_vip_gardenhome_layout);
        ButterKnife.bind(this);
        initMeasure();
        initView();
        startObserver();
        presenter = new MoreVipGardenHomePresenter(this, this);
        presenter.doGetVipMemberList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-scroll timer runs only while the page is in the foreground; onPause
        // cancels it and onDestroy destroys it.
        moreVipGardenhomeVp.startTimer();
        LogUtil.d("MoreVipGardenHomeActivity", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        moreVipGardenhomeVp.cancelTimer();
        LogUtil.d("MoreVipGardenHomeActivity", "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        moreVipGardenhomeVp.destroyTimer();
        // Unregisters with the same tag and stream instance that startObserver registered.
        RxBus.get().unregister("vipupdateui", observable);
    }

    private void startObserver() {
        // Types 1 and 3 trigger a reload. This activity posts 1 after its own mutations, so every
        // successful action here also refreshes this page through this subscriber. Errors are only
        // logged.
        observable = RxBus.get().register("vipupdateui", Integer.class);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer type) throws Exception {
                if (type == 1 || type == 3) {//通过审核后刷新ui
                    LogUtil.e("MoreVipGardenHomeActivity", "type = 1,通过审核后刷新ui");
                    presenter.doGetVipMemberList(false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("MoreVipGardenHomeActivity", throwable.getMessage());
            }
        });
    }

    private void initMeasure() {
        // Both dimensions are read as pixels. vip_top_height must exceed the action bar height, or
        // the fade range in setToolbarStatus is zero or negative.
        headerHeight = getResources().getDimension(R.dimen.vip_top_height);
        minHeaderHeight = getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
    }


    protected void initToolbarHelper() {
        // The toolbar starts with the blue back icon and an empty title. LoadData switches to the
        // white icon, and setToolbarStatus swaps icon and title by scroll position.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_blue));
        setSupportActionBar(toolbar);
        // 获取 toolbar
        if (getSupportActionBar() != null) {
            // 去除默认 Title 显示
            getSupportActionBar().setTitle("");
        }
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //设置返回键显示
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_vip_more, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The click listener is reattached each time the menu is prepared; the item opens the
        // cover-photo source sheet.
        menuItem = menu.findItem(R.id.menu_vip_more);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showPhotoDialog();
                return true;
            }
        });
        // Shown to the admin only; before the member list arrives isadmin is still 0, and LoadData
        // shows it then.
        menuItem.setVisible(isadmin == 1);
        return super.onPrepareOptionsMenu(menu);
    }


    private void initView() {
        initToolbarHelper();
        // Pull-to-refresh reloads with false; finishRefresh, called by the presenter, stops the
        // spinner.
        moreVipGardenhomeSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.doGetVipMemberList(false);
            }
        });
        moreVipGardenHomeScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Each scroll step recomputes the toolbar colors from the vertical offset.
                setToolbarStatus(scrollY);
            }
        });
        moreVipGardenHomeMemberLv.setFocusable(false);
        adapter = new MoreVipGardenHomeMemberListAdapter(this);
        moreVipGardenHomeMemberLv.setAdapter(adapter);
        moreVipGardenHomeMemberLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item is read from the list's adapter at tap time, so it reflects the
                // rows placed by the latest updateList.
                final GetVipMemberListBean.MemberlistBean memberlistBean = (GetVipMemberListBean.MemberlistBean) parent.getAdapter().getItem(position);
                int isMe = memberlistBean.getIsme();
                int isAdmin = memberlistBean.getIsadmin();
                int isMaster = memberlistBean.getIsmaster();
                final String memberid = memberlistBean.getMemberid();
                final String memberName = memberlistBean.getName();
                // Passes the tapped member's flags; the viewer's own flags are read from fields
                // inside showMenuDialog.
                showMenuDialog(memberid, isMe, isAdmin, isMaster, memberName);
            }
        });
        viewPagerAdapter = new MyPagerAdapter();
        moreVipGardenhomeVp.setAdapter(viewPagerAdapter);
    }

    /**
     * Builds typed sheet options from the viewer's role and the tapped row. An admin gets remark
     * (1) on any row; on another member also transfer (2), set or cancel master (3) and remove
     * (4); on their own row dissolve (6) only when they are the only member. For a master who is
     * not admin, a non-admin, non-master row gives 1 and 4, and their own row gives 1 and leave
     * (5). For any other viewer, only their own row gives 1 and 5. Rows with no options open no
     * sheet.
     */
    private void showMenuDialog(final String memberid, int isMe, int isAdmin, int isMaster, String memberName) {
        List<MoreVipGardenItemType> list = new ArrayList<>();
        // Checks the viewer's admin field, not the tapped member's isAdmin parameter.
        if (isadmin == 1) {
            list.add(new MoreVipGardenItemType("设置备注", 1));
            if (isMe != 1) {
                list.add(new MoreVipGardenItemType("转让管理者", 2));
                if (isMaster != 1) {
                    list.add(new MoreVipGardenItemType("设为园长", 3));
                } else {
                    list.add(new MoreVipGardenItemType("取消设为园长", 3));
                }
                list.add(new MoreVipGardenItemType("从园所移除", 4));
            } else if (adapter.getCount() == 1) {
                list.add(new MoreVipGardenItemType("解散园所", 6));
            }
            showBottomSheet(list, memberid, "isadmin", memberName);
        } else if (this.isMaster == 1) {
            if (isAdmin != 1) {
                if (isMaster != 1) {
                    list.add(new MoreVipGardenItemType("设置备注", 1));
                    list.add(new MoreVipGardenItemType("从园所移除", 4));
                    showBottomSheet(list, memberid, "ismaster", memberName);
                } else if (isMe == 1) {
                    list.add(new MoreVipGardenItemType("设置备注", 1));
                    list.add(new MoreVipGardenItemType("退出园所", 5));
                    showBottomSheet(list, memberid, "ismaster", memberName);
                }
            }
        } else {
            if (isMe == 1) {
                list.add(new MoreVipGardenItemType("设置备注", 1));
                list.add(new MoreVipGardenItemType("退出园所", 5));
                showBottomSheet(list, memberid, "isme", memberName);
            }
        }
    }

    /**
     * Sheet positions follow list order, but the click switch dispatches on each item's type, so
     * the options can be reordered or left out without changing the handling. The dialog is
     * dismissed after any option.
     */
    private void showBottomSheet(final List<MoreVipGardenItemType> list, final String memberid, String role, final String memberName) {
        final MyBottomSheetDialog dialog = new MyBottomSheetDialog(MoreVipGardenHomeActivity.this);
        dialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int position) {
                switch (list.get(position).getType()) {
                    case 1:
                        showNickNameDialog(memberid);
                        break;
                    case 2:
                        // Types 2, 3 and 4 pass their own label into the confirm message, so the
                        // prompt wording matches the option tapped.
                        showSetAdminDialog(list.get(position).getStr(), memberid, memberName);
                        break;
                    case 3:
                        showSetMasterDialog(list.get(position).getStr(), memberid, memberName);
                        break;
                    case 4:
                        showRemoveDialog(list.get(position).getStr(), memberid, true, memberName);
                        break;
                    case 5:
                        // Type 5 is leaving: false makes showRemoveDialog show the leave prompt
                        // and makes doRemoveSucceed treat the result as the user's own exit.
                        showRemoveDialog("", memberid, false, memberName);
                        break;
                    case 6:
                        showDismissKindergartenDialog();
                        break;
                }
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
            }
        });
        // The list is created once and then cleared, so labels from an earlier sheet do not carry
        // over.
        if (strList == null) {
            strList = new ArrayList<>();
        } else {
            strList.clear();
        }
        for (MoreVipGardenItemType bean : list) {
            strList.add(bean.getStr());
        }

        dialog.setList(strList);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * On confirm, the presenter dissolves the garden for the current kinderid. Success arrives at
     * dismissKindergartenSuccess, which posts an update and closes the page.
     */
    private void showDismissKindergartenDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessageStr("确认要解散该园所吗？");
        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                presenter.dismissKindergarten(kinderid);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * Builds the prompt from the member name and option label. On confirm, admin rights for
     * kinderid move to memberid, and success arrives at doSetAdminSucceed.
     */
    private void showSetAdminDialog(String label, final String memberid, String memberName) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessageStr("确认将" + memberName + label + "吗?");
        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                presenter.transferKindergartenAdministrator(kinderid, memberid);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * Both the set and the cancel master options reach this same presenter call; only the label in
     * the prompt differs. Success arrives at doSetMasterSucceed.
     */
    private void showSetMasterDialog(String label, final String memberid, String memberName) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessageStr("确认将" + memberName + label + "吗?");
        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                presenter.setKindergartenMaster(kinderid, memberid);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * The entered remark is passed to the presenter as given for this member and garden, and
     * success arrives at doModifySucceed.
     */
    private void showNickNameDialog(final String memberid) {
        EditTextDialog dialog = new EditTextDialog(this);
        dialog.setMessageStr("设置备注");
        dialog.setLsn(new EditTextDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String name) {
                presenter.doModifyVipMemberName(kinderid, memberid, name);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * isAdmin here means removal by a manager (type 4) rather than leaving (type 5). It picks the
     * prompt, is passed to the presenter and comes back unchanged to doRemoveSucceed.
     */
    private void showRemoveDialog(String label, final String memberid, final boolean isAdmin, String memberName) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessageStr(isAdmin ? "确认将" + memberName + label + "吗?" : "确认退出该园所吗?");
        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                presenter.doRemoveVipMember(kinderid, memberid, isAdmin);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }


    @OnClick({R.id.error_layout})
    public void onViewClicked() {
        // Tapping the error layout retries the full first-time load.
        presenter.doGetVipMemberList(true);
    }


    /**
     * Banner pager adapter holding its own banner list; each page is a new ImageView for one
     * banner.
     */
    public class MyPagerAdapter extends PagerAdapter {
        private List<GetVipMemberListBean.ImagelistBean> bannerlist = new ArrayList<GetVipMemberListBean.ImagelistBean>();

        /**
         * A null list is ignored, keeping the old banners and background. An empty list shows the
         * default background and leaves zero pages. Entries are copied into bannerlist, and
         * notifyDataSetChanged then rebuilds the pages.
         */
        void addList(List<GetVipMemberListBean.ImagelistBean> imagelistBeans) {
            if (imagelistBeans != null) {
                if (imagelistBeans.isEmpty()) {
                    moreVipGardenhomeVp.setBackgroundResource(R.drawable.icon_vip_gardeinfo_bg);
                } else {
                    moreVipGardenhomeVp.setBackgroundResource(R.color.transparency);
                }
                bannerlist.clear();
                bannerlist.addAll(imagelistBeans);
                notifyDataSetChanged();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv = new ImageView(MoreVipGardenHomeActivity.this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            try {
                if (bannerlist != null && !bannerlist.isEmpty()) {
                    Glide.with(MoreVipGardenHomeActivity.this).load(bannerlist.get(position).getBannerurl()).placeholder(R.drawable.icon_pic_holder).error(R.drawable.icon_pic_holder).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
                }
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isadmin == 1 || isMaster == 1) {
                            Intent intent = new Intent(MoreVipGardenHomeActivity.this, ImageListBrowseActivity.class);
                            Bundle bundle = new Bundle();
                            // bannerlist is always an ArrayList, so the cast to Serializable
                            // succeeds.
                            bundle.putSerializable("imagelist", (Serializable) bannerlist);
                            intent.putExtras(bundle);
                            intent.putExtra("position", position);
                            intent.putExtra("categroy", "artworksForKinder");
                            // The browser's returned list is handled under IMAGELISTBROWSE in
                            // onActivityResult, which replaces the banners.
                            startActivityForResult(intent, IMAGELISTBROWSE);
                        } else {
                            Intent intent = new Intent(MoreVipGardenHomeActivity.this, ImageListBrowseActivity.class);
                            // The view-only browser reads "list" as image addresses.
                            ArrayList<String> urls = new ArrayList<>();
                            for (GetVipMemberListBean.ImagelistBean banner : bannerlist) {
                                urls.add(banner.getBannerurl());
                            }
                            intent.putExtra("list", urls);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The ImageView itself is the page key, which isViewFromObject compares by identity
            // and destroyItem removes.
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop its existing page views, so pages are
            // rebuilt with the current banners.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Returns 0 for no banners, else one page per banner.
            return bannerlist.isEmpty() ? 0 : bannerlist.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Each choice first asks for the matching permission through RequestPermissionsHelper, passing
     * the next step as a method reference: album needs read access and camera needs camera access.
     */
    private void showPhotoDialog() {
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(this);
        dialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int position) {
                RequestPermissionsHelper helper = new RequestPermissionsHelper(mContext);
                switch (position) {
                    case 0:
                        helper.requestReadFilePermissions(MoreVipGardenHomeActivity.this::getAlbumImgs);
                        break;
                    case 1:
                        helper.requestCameraPermissions(MoreVipGardenHomeActivity.this::takePhotoImgs);
                        break;
                }
            }

            @Override
            public void onCancelClick() {
            }
        });
        dialog.setList(new ArrayList<>(Arrays.asList(photoMenus)));
        // Sheet title; the two options come from photoMenus in that order.
        dialog.setTitlestr("上传封面");
        dialog.show();
    }

    private void getAlbumImgs() {
        // Looks up the main module's provider by its router path; when none is returned, nothing
        // opens. The picker is asked for one image under PICINTUKU.
        IMainProvider provider = (IMainProvider) ARouter.getInstance().build("/main/mainService").navigation(mContext);
        if (provider != null) {
            provider.gotoPhotoListActivity(mContext, PICINTUKU, 1);
        }
    }

    private void takePhotoImgs() {
        // A timestamped name in the temp image directory. It is stored before launch so
        // onActivityResult can find the photo, since the result Intent is not read for this code.
        cutImgPath = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png";
        Photo.startComer(this, PICTAKEPHOTO, cutImgPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the request code; each branch ends in uploadUserImage except the banner
        // browser result, which replaces the banners.
        switch (requestCode) {
            case PICTAKEPHOTO: {
                if (resultCode == RESULT_OK) {
                    // A camera result is used only when the storage check passes and a path was
                    // set; otherwise a toast tells the user the photo cannot be stored.
                    if (AsAppUtils.hasSdcard() && !AsStrUtils.isEmpty(cutImgPath)) {
                        File file = new File(cutImgPath);
                        LogUtils.d("cutImgPath:" + cutImgPath);
                        uploadUserImage(file.getAbsolutePath());
                    } else {
                        showToast("未找到存储卡，无法存储照片！");
                    }
                }
                break;
            }
            case PICINTUKU: {
                //相册资源回调
                if (data != null) {
                    List<String> temList = data.getStringArrayListExtra("list");
                    if (temList == null || temList.isEmpty()) {
                        // An empty or missing pick returns from onActivityResult entirely, so
                        // nothing is uploaded.
                        return;
                    }
                    LogUtils.d("temList.get(0):" + temList.get(0));
                    uploadUserImage(temList.get(0));
                }
                break;
            }
            case PHOTO_CUT: {
                /*
                 * 调用裁剪后取得数据，上传到服务器
                 */
                if (uritempFile != null) {
                    saveCropImage(uritempFile);
                }
                break;
            }
            case IMAGELISTBROWSE:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // The browser returns the edited banner objects under the same key it was
                    // sent, and they replace the pager contents.
                    List<GetVipMemberListBean.ImagelistBean> imagelist = (List<GetVipMemberListBean.ImagelistBean>) bundle.getSerializable("imagelist");
                    LogUtil.d("MoreVipGardenHomeActivity", "imagelist:" + imagelist.size());
                    updateBannerView(imagelist);
                }
                break;
        }
    }

    /**
     * 保存裁剪图片
     */
    private void saveCropImage(File file) {
        // Uploads the crop output by its absolute path; compression happens inside
        // uploadUserImage.
        uploadUserImage(file.getAbsolutePath());
    }

    //裁剪图片方法实现
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded",true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 18);
        intent.putExtra("aspectY", 11);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 305);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        //创建临时file，用于存储裁剪后图片
        String temppath = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png";
        uritempFile = new File(temppath);
        //设置图片输出
        intent.putExtra("output", BitmapFileUtil.getUriForFile(mContext, uritempFile));
        intent.putExtra("return-data", false);
        try {
            startActivityForResult(intent, PHOTO_CUT);
        } catch (Exception e) {
            LogUtil.d("hththt", e.toString());
        }
    }

    /**
     * Shows the load dialog, then builds the form from kinderid and the session values in
     * preferences. The source image is compressed at quality 90 into a new temp file, which is
     * posted as "img". Each early return dismisses the dialog first, so it never stays on screen
     * after a local failure.
     */
    public void uploadUserImage(String filePath) {
        showLoadDialog();
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("kinderid", kinderid);
        ajaxParams.put("platform", "ANDROID");
        ajaxParams.put("version", BaseApplication.versionCode);
        ajaxParams.put("token", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "token"));
        ajaxParams.put("udid", BaseApplication.deviceId);
        ajaxParams.put("babyid", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "babyid"));
        ajaxParams.put("userid", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "userid"));

        String temppath = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png";
        try {
            File file = null;
            // A null result means the source could not be turned into a file; a toast is shown and
            // nothing is sent.
            file = BitmapFileUtil.compressBmpToFile(90, filePath, temppath);
            if (file != null) {
                ajaxParams.put("img", file);
            } else {
                ToastUtil.showToast(this, "图片路径错误");
                dismissLoadDialog();
                return;
            }
            LogUtil.e("MoreVipGardenHomeActivity", "img: " + file);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            dismissLoadDialog();
            return;
        }
        BaseApplication.http.post("https://resource.upload.example/web/UploadKindergartenPhoto.ashx", ajaxParams, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                dismissLoadDialog();
                LogUtil.e("MoreVipGardenHomeActivity", "onSuccess: " + result);
                try {
                    // Success requires state "1" and a non-empty msg inside "exeustate". A missing
                    // key throws, and the catch shows the same failure toast. On success the list
                    // reloads so the new cover appears.
                    JSONObject jsonObject = new JSONObject(result).getJSONObject("exeustate");
                    String state = jsonObject.getString("state");
                    String msg = jsonObject.getString("msg");
                    if (!AsStrUtils.isEmpty(state) && state.equals("1") && !AsStrUtils.isEmpty(msg)) {
                        LogUtil.d("MoreVipGardenHomeActivity", "msg: " + msg);
                        ToastUtil.showToast(MoreVipGardenHomeActivity.this, "上传成功");
                        presenter.doGetVipMemberList(false);
                    } else {
                        ToastUtil.showToast(MoreVipGardenHomeActivity.this, "上传失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(MoreVipGardenHomeActivity.this, "上传失败");
                }
            }

            @Override
            public void onFailure(Throwable t, String errorMsg) {
                super.onFailure(t, errorMsg);
                LogUtil.d("MoreVipGardenHomeActivity", "onFailure: " + errorMsg);
                dismissLoadDialog();
                ToastUtil.showToast(MoreVipGardenHomeActivity.this, "网络异常");
            }
        });
    }


    @Override
    public void LoadData(GetVipMemberListBean bean) {
        // The header is now filled, so the back icon turns white to stand out against it;
        // setToolbarStatus changes it again on scroll.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_white));
        // The viewer flags are stored before the adapter and rows are updated, so rows are drawn
        // with the current role.
        isadmin = bean.getIsadmin();
        isMaster = bean.getIsmaster();
        // The cover-upload menu item is shown only to the admin: here if the menu was prepared
        // before the data arrived, else by onPrepareOptionsMenu.
        if (menuItem != null) {
            menuItem.setVisible(isadmin == 1);
        }
        adapter.setMyadmin(isadmin);
        adapter.setMyMaster(isMaster);
        // Banners, menu and members are all replaced from this one response.
        updateBannerView(bean.getImagelist());
        updateMenu(bean.getMenulist());
        updateList(bean.getMemberlist());
        GetVipMemberListBean.InfoBean infoBean = bean.getInfo();
        // kinderid comes from here, so any action taken before the first load sends a null id.
        name = infoBean.getName();
        kinderid = infoBean.getKinderid();
        String address = infoBean.getAddress();
        // Empty name or address leaves the previous text in place instead of clearing it.
        if (!TextUtils.isEmpty(name)) {
            moreVipGardenHomeNameTv.setText(name);
        }
        if (!TextUtils.isEmpty(address)) {
            moreVipGardenHomeAddressTv.setText(address);
        }
    }

    @Override
    public void doRemoveSucceed(boolean isAdmin) {
        ToastUtil.showToast(this, isAdmin ? "移除成功" : "退出成功");
        // Only leaving ends the user's own membership.
        if (!isAdmin) {
            BaseApplication.spUtil.setBoolPreference(this, "isvip", false);
        }
        RxBus.get().post("vipupdateui", 1);
        RxBus.get().post("notifyLoginUpdateUI", 3);
        if (!isAdmin) {
            finish();
        }
    }

    @Override
    public void doSetAdminSucceed() {
        ToastUtil.showToast(this, "转让管理者成功");
        // The posted event reaches startObserver, whose reload picks up the viewer's changed flags
        // after the transfer.
        RxBus.get().post("vipupdateui", 1);
    }

    @Override
    public void doSetMasterSucceed() {
        ToastUtil.showToast(this, "设置园长成功");
        RxBus.get().post("vipupdateui", 1);
    }

    @Override
    public void doModifySucceed() {
        ToastUtil.showToast(this, "设置备注成功");
        RxBus.get().post("vipupdateui", 1);
    }

    @Override
    public void finishRefresh() {
        // Stops the pull-to-refresh spinner started by the refresh listener.
        moreVipGardenhomeSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void dismissKindergartenSuccess() {
        // Posts the update before finishing, so other registered screens refresh for the dissolved
        // garden.
        ToastUtil.showToast(mContext, "园所解散成功");
        RxBus.get().post("vipupdateui", 1);
        finish();
    }

    @Override
    public void doRemoveGardenSucceed() {

    }

    @Override
    public void showDialog() {
        this.showLoadDialog();
    }

    @Override
    public void dismissDialog() {
        this.dismissLoadDialog();
    }

    private void updateBannerView(List<GetVipMemberListBean.ImagelistBean> imagelist) {
        // Routes through the pager adapter, so the null and empty rules of addList apply here.
        viewPagerAdapter.addList(imagelist);
    }


    private void updateList(List<GetVipMemberListBean.MemberlistBean> memberlist) {
        // Clears before appending, so each load replaces the rows instead of adding to them.
        adapter.clearAll();
        adapter.appendToList(memberlist);
    }

    /**
     * Rebuilds the menu row on each load: old entries are removed first, and a null or empty list
     * leaves the row empty. Each entry gets an equal share of the screen width, for example 1080
     * px over 4 entries gives 270 px each. The height of -2 is WRAP_CONTENT. Tapping an entry
     * hands its action address to UrlUtil.
     */
    private void updateMenu(final List<GetVipMemberListBean.MenulistBean> menulist) {
        moreVipGardenHomeMenuRoot.removeAllViews();
        if (menulist == null || menulist.isEmpty()) {
            return;
        }
        for (int i = 0; i < menulist.size(); i++) {
            final GetVipMemberListBean.MenulistBean subject = menulist.get(i);
            final String actionurl = subject.getActionurl();
            final String menuiconurl = subject.getMenuicon();
            final String title = subject.getMenuname();
            View inflate = LayoutInflater.from(this).inflate(R.layout.garden_service_menu_item_layout, null);
            ImageView myServiceItem = ((ImageView) inflate.findViewById(R.id.garden_service_menu_item_img_iv));
            TextView myServiceTitle = ((TextView) inflate.findViewById(R.id.garden_service_menu_item_title_tv));
            // A null icon address skips Glide, so the image view stays empty.
            if (menuiconurl != null) {
                Glide.with(this).load(menuiconurl).placeholder(R.drawable.icon_pic_holder).error(R.drawable.icon_pic_holder).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(myServiceItem);
            }
            myServiceTitle.setText(title);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到运营活动页
                    UrlUtil.handelUrl(MoreVipGardenHomeActivity.this, actionurl, true);
                }
            });
            int width = getWindowManager().getDefaultDisplay().getWidth() / menulist.size();
            inflate.setLayoutParams(new LinearLayout.LayoutParams(width, -2));
            moreVipGardenHomeMenuRoot.addView(inflate);
        }
    }


    // 根据滚动距离渐变标题栏背景与图标
    private void setToolbarStatus(int verticalOffset) {
        // Negative offsets are ignored. For example, with a header of 300 px and a minimum of 56
        // px the range is 244 px. At scrollY 122, offsetAlpha is 0.5 and alpha is 127; at 244 or
        // more the bar is fully white with blue icons and a light status bar.
        if (verticalOffset < 0) {
            return;
        }
        float offsetAlpha = (headerHeight - minHeaderHeight - verticalOffset)
                / (headerHeight - minHeaderHeight);
        // Negative offsetAlpha past the range is clamped to 0, so alpha never exceeds 255.
        int alpha = (int) ((1 - Math.max(offsetAlpha, 0)) * 255);
        if (verticalOffset >= (headerHeight - minHeaderHeight)) {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_blue));
            StatusBarUtils.from(this)
                    .setTransparentStatusbar(true)
                    .setTransparentNavigationbar(false)
                    .setLightStatusBar(true)
                    .process();
            transparencyAppBarLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
            toolbar.setTitleTextColor(Color.argb(255, 51, 51, 51));
            if (menuItem != null) {
                menuItem.setIcon(R.drawable.icon_menu_vip_more_blue);
            }
        } else {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_white));
            StatusBarUtils.from(this)
                    .setTransparentStatusbar(true)
                    .setTransparentNavigationbar(false)
                    .setLightStatusBar(false)
                    .process();
            // At alpha 0 (scroll top) the colors are left as they are.
            if (alpha != 0) {
                // Packs ARGB by hand: the alpha byte over white for the bar and over grey 51,51,51
                // for the title, the same values Color.argb would build.
                transparencyAppBarLayout.setBackgroundColor((alpha << 24) + (255 << 16) + (255 << 8) + 255);
                toolbar.setTitleTextColor((alpha << 24) + (51 << 16) + (51 << 8) + 51);
            }
            if (menuItem != null) {
                menuItem.setIcon(R.drawable.icon_menu_vip_more_white);
            }
        }
        // The title shows the garden name once loaded, or stays empty before.
        if (!AsStrUtils.isEmpty(name)) {
            toolbar.setTitle(name);
        } else {
            toolbar.setTitle("");
        }
    }


    @Override
    public void dismissLoading() {
        // Overlay hooks called by the presenter; each checks its binding for null before changing
        // visibility.
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        // The error layout doubles as the retry button through onViewClicked.
        if (errorLayout != null)
            errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        if (errorLayout != null)
            errorLayout.setVisibility(View.GONE);
    }
}
