/*
 * Shows and edits one kindergarten work entry. onCreate binds the views, creates the presenter,
 * builds the grid and dialogs, subscribes to the "voteuploadpic" topic and asks for the work info.
 * loadData stores workid and fills the header and image grid. Every edit path, whether renaming,
 * changing the email, setting the cover, deleting or adding pictures, is ignored until workid is
 * set. Each successful edit, each pull-to-refresh and each upload event reloads the whole entry
 * instead of patching the grid. Chosen or captured photos go to VoteSendPicActivity together with
 * workid.
 */
package com.belnerel.dingdong.clients.activity.vote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotro.lib.utils.AsAppUtils;
import com.melnotro.lib.utils.AsStrUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.image.PhotoListActivity;
import com.belnerel.dingdong.clients.adapter.VoteAddWorksPicsGridAdapter;
import com.belnerel.dingdong.clients.util.StatusBarUtils;
import com.belnerel.dingdong.clients.view.scroll.MyGridView;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetKindergartenDIYWorkInfoBean;
import com.belnerel.dingdong.module_common.mvp.presenter.VoteAddWorksPresenter;
import com.belnerel.dingdong.module_common.mvp.view.VoteAddWorksView;
import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.Photo;
import com.belnerel.dingdong.module_common.utils.RequestPermissionsHelper;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.view.dialog.InputDialog;
import com.belnerel.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.belnerel.dingdong.module_common.view.dialog.PhotoDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 园所作品：园所名称、邮箱、编号和作品图片。名称、邮箱可修改；点图片可设为封面或删除；
 * 点最后的加号从相册或相机选图，交给 VoteSendPicActivity 上传，上传后（"voteuploadpic"）重新加载。
 */
public class VoteAddWorksActivity extends BaseActivity implements VoteAddWorksView {

    @BindView(R.id.vote_add_works_pic_list_gv)
    MyGridView voteAddWorksPicListGv;
    @BindView(R.id.vote_add_works_garden_name_tv)
    TextView voteAddWorksGardenNameTv;
    @BindView(R.id.vote_add_works_garden_email_tv)
    TextView voteAddWorksGardenEmailTv;
    @BindView(R.id.vote_add_works_garden_id_tv)
    TextView voteAddWorksGardenIdTv;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.vote_add_works_smartrefreshlayout)
    SmartRefreshLayout voteAddWorksSmartRefreshLayout;
    @BindView(R.id.transparency_toolbar)
    Toolbar toolbar;
    @BindView(R.id.transparency_app_bar_layout)
    AppBarLayout transparencyAppBarLayout;
    @BindView(R.id.vote_add_works_garden_name_edit_btn)
    ImageView voteAddWorksGardenNameEditBtn;
    @BindView(R.id.vote_add_works_garden_email_edit_btn)
    ImageView voteAddWorksGardenEmailEditBtn;

    private static final int MAXPHOTOCOUNT = 9;// 一次最多上传的图片数量
    private static final int PICTAKEPHOTO = 1;//拍照
    private static final int PICINTUKU = 2;//相册

    private VoteAddWorksPresenter presenter;
    private VoteAddWorksPicsGridAdapter adapter;
    private PhotoDialog photoDialog;
    private InputDialog inputDialog;
    /**
     * Kept so onDestroy can unregister this exact stream from the topic.
     */
    private Observable<Integer> observable;
    /**
     * Null until the first loadData. The edit handlers check it and do nothing while it is empty.
     */
    private String workid;
    /**
     * The file the camera is asked to write. It is set just before the camera starts and read
     * again in onActivityResult.
     */
    private String cutImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vote_add_works_layout);
        ButterKnife.bind(this);
        // Created first, because the refresh listener, the grid clicks and the RxBus subscriber
        // all call presenter.
        presenter = new VoteAddWorksPresenter(this, this);
        initView();
        startObserver();
        showLoadView();
        presenter.doGetKindergartenDIYWorkInfo();
    }

    protected void initToolbarHelper() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("园所作品");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Uses a back icon that stays visible over the app bar's image background.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_blue));
        // Makes the status bar transparent so the app bar's image shows behind it.
        StatusBarUtils.from(this)
                .setTransparentStatusbar(true)
                .setTransparentNavigationbar(false)
                .setLightStatusBar(false)
                .process();
        transparencyAppBarLayout.setBackgroundResource(R.drawable.icon_vote_toolbar_bg);
    }

    private void initView() {
        initToolbarHelper();
        // Pull-to-refresh reloads the entry; the presenter stops the spinner through
        // finishRefresh.
        voteAddWorksSmartRefreshLayout.setOnRefreshListener(refreshLayout -> presenter.doGetKindergartenDIYWorkInfo());
        adapter = new VoteAddWorksPicsGridAdapter(this);
        voteAddWorksPicListGv.setAdapter(adapter);
        voteAddWorksPicListGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored until a workid has loaded, since every action needs it.
                if (AsStrUtils.isEmpty(workid)) {
                    return;
                }
                // 最后一格是加号
                if (position == adapter.getListCount()) {
                    // The add cell sits just after the images: with three images at positions 0 to
                    // 2, it is position 3.
                    photoDialog.show();
                } else {
                    // showPicMenu does nothing if getItem returns null.
                    showPicMenu(adapter.getItem(position));
                }
            }
        });
        // Created before any grid tap can reach the line above, which shows it.
        photoDialog = new PhotoDialog(this);
        photoDialog.setBackLsn(new PhotoDialog.onBackLsn() {
            @Override
            public void onClick(int index) {
                RequestPermissionsHelper helper = new RequestPermissionsHelper(mContext);
                // Menu index 0 opens the album; any other index opens the camera. Each asks for
                // its permission first and runs the callback only once the permission is granted.
                if (index == 0) {// 选择相册
                    helper.requestReadFilePermissions(() ->
                            PhotoListActivity.startActivityForResult(VoteAddWorksActivity.this, PICINTUKU, MAXPHOTOCOUNT));
                } else {// 直接拍照
                    helper.requestCameraPermissions(() -> {
                        // A new timestamped name for each shot, so earlier captures are not
                        // overwritten.
                        cutImgPath = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png";
                        Photo.startComer(VoteAddWorksActivity.this, PICTAKEPHOTO, cutImgPath);
                    });
                }
            }
        });
    }

    private void startObserver() {
        // 上传图片后重新加载
        observable = RxBus.get().register("voteuploadpic", Integer.class);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> presenter.doGetKindergartenDIYWorkInfo(),
                        throwable -> LogUtil.d("VoteAddWorksActivity", "observable error: " + throwable.getMessage()));
    }

    /**
     * 图片菜单：设为封面、删除图片
     */
    private void showPicMenu(final GetKindergartenDIYWorkInfoBean.ImagelistBean image) {
        if (image == null) {
            return;
        }
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(this);
        dialog.setList(Arrays.asList("设为封面", "删除图片"));
        dialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int position) {
                // Sheet row 0 sets the cover; any other row deletes the image.
                if (position == 0) {
                    presenter.doSetDIYWorkCover(workid, image.getImageid());
                } else {
                    presenter.doRemoveDIYWorkPhoto(workid, image.getImageid());
                }
            }

            @Override
            public void onCancelClick() {
            }
        });
        dialog.show();
    }

    /**
     * 修改园所名称（kindername）或邮箱（email）
     */
    private void showInputDialog(final String key, String hint) {
        // A new dialog each time. The field holds the latest one so the callback can dismiss it
        // before sending.
        inputDialog = new InputDialog(this);
        inputDialog.setInpiutHint(hint);
        // Input is limited to 50 characters.
        inputDialog.setMaxInputNum(50);
        inputDialog.setLsn(text -> {
            inputDialog.dismiss();
            // key names the field to change, "kindername" or "email", and is sent with the new
            // text.
            presenter.doModifyDIYWorkInfo(workid, key, text);
        });
        inputDialog.show();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vote_add_works_garden_name_edit_btn:
                if (!AsStrUtils.isEmpty(workid))
                    showInputDialog("kindername", "请输入园所名称");
                break;
            case R.id.vote_add_works_garden_email_edit_btn:
                if (!AsStrUtils.isEmpty(workid))
                    showInputDialog("email", "请输入邮箱");
                break;
            case R.id.btn_refresh:
                // Shows the loading page again before retrying from the error page.
                showLoadView();
                presenter.doGetKindergartenDIYWorkInfo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed pick or capture does nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        // An album result counts only if the intent and its "list" extra are present; otherwise
        // list stays empty.
        if (requestCode == PICINTUKU && intent != null) {
            ArrayList<String> pathList = intent.getStringArrayListExtra("list");
            if (pathList != null) {
                list.addAll(pathList);
            }
        } else if (requestCode == PICTAKEPHOTO) {
            // The capture is dropped if there is no storage or no path was set.
            if (!AsAppUtils.hasSdcard() || AsStrUtils.isEmpty(cutImgPath)) {
                showToast("未找到存储卡，无法存储照片！");
                return;
            }
            File file = new File(cutImgPath);
            // The camera may return OK without having written the file.
            if (!file.exists()) {
                showToast("图片不存在！");
                return;
            }
            list.add(file.getAbsolutePath());
        }
        // Nothing starts when no path was collected, for example when the request code is not one
        // of the two above.
        if (!list.isEmpty()) {
            VoteSendPicActivity.startActivity(this, list, workid);
        }
    }

    @Override
    public void loadData(GetKindergartenDIYWorkInfoBean data) {
        // A null response leaves the current screen and workid as they are.
        if (data == null) {
            return;
        }
        // From here on the edit buttons, menus and add cell are active.
        workid = data.getWorkid();
        voteAddWorksGardenNameTv.setText(data.getKindername());
        voteAddWorksGardenEmailTv.setText(data.getEmail());
        voteAddWorksGardenIdTv.setText(data.getKinderid());
        List<GetKindergartenDIYWorkInfoBean.ImagelistBean> imagelist = data.getImagelist();
        adapter.clearAll();
        // A missing image list is treated as empty, so old images are cleared.
        adapter.appendToList(imagelist == null ? new ArrayList<>() : imagelist);
    }

    @Override
    public void showLoadView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadView() {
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
    public void finishRefresh() {
        voteAddWorksSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void showDialog(String msg) {
        showLoadDialog(msg);
    }

    @Override
    public void showDialog() {
        showLoadDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoadDialog();
    }

    @Override
    public void loadSetDIYWorkCoverSucces() {
        ToastUtil.showToast(this, "设置成功");
        // Reloads everything instead of changing the grid locally.
        presenter.doGetKindergartenDIYWorkInfo();
    }

    @Override
    public void loadModifyDIYWorkInfoSucces() {
        ToastUtil.showToast(this, "修改成功");
        presenter.doGetKindergartenDIYWorkInfo();
    }

    @Override
    public void loadRemoveSucces() {
        ToastUtil.showToast(this, "删除成功");
        presenter.doGetKindergartenDIYWorkInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the stream kept in observable, so upload events stop reaching this closed
        // screen.
        RxBus.get().unregister("voteuploadpic", observable);
        presenter.detachView();
    }
}
