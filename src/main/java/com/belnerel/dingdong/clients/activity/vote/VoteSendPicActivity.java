/*
 * Lets the user gather pictures for a vote entry, accept a protocol and upload them against a work
 * id. The starting list comes from the intent and is shown in a grid adapter. Tapping the cell
 * after the last picture opens a gallery-or-camera dialog, and tapping a picture opens a
 * full-screen browser. Each of these returns through onActivityResult to add to the adapter's list
 * or replace it. Sending uploads every path on a pool thread and joins the returned strings with
 * commas. A Handler then passes the result back to the presenter, whose success callback posts an
 * event and closes the screen.
 */
package com.belnerel.dingdong.clients.activity.vote;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsAppUtils;
import com.melnotro.lib.utils.AsStrUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.image.ImageListBrowseActivity;
import com.belnerel.dingdong.clients.activity.image.PhotoListActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.WebActivity;
import com.belnerel.dingdong.clients.adapter.VoteSendPicPicsGridAdapter;
import com.belnerel.dingdong.clients.util.StatusBarUtils;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.presenter.VoteSendPicPresenter;
import com.belnerel.dingdong.module_common.mvp.view.VoteSendPicView;
import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.Photo;
import com.belnerel.dingdong.module_common.utils.RequestPermissionsHelper;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.utils.TheradPoolUtil;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.utils.UploadUtil;
import com.belnerel.dingdong.module_common.view.dialog.PhotoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VoteSendPicActivity extends BaseActivity implements VoteSendPicView {

    @BindView(R.id.vote_send_pic_list_gv)
    GridView voteSendPicListGv;
    @BindView(R.id.vote_send_pic_agreement_cb)
    CheckBox voteSendPicAgreementCb;
    @BindView(R.id.vote_send_pic_agreement_tv)
    TextView voteSendPicAgreementTv;
    private VoteSendPicPicsGridAdapter adapter;
    private PhotoDialog photoDialog;
    /**
     * This is recounted from the adapter on every tap of the add cell. It caps how many more
     * pictures the gallery may return.
     */
    private int imageCount; // 记录选中的图片数量
    private static final int MAXPHOTOCOUNT = 9;// 图片最大上传数量
    /**
     * This is set just before the camera starts, and onActivityResult reads it back to find the
     * captured file.
     */
    private String cutImgPath; // 相机截取的图片路径
    /**
     * These are request codes for startActivityForResult. onActivityResult switches on them, so
     * they must stay distinct.
     */
    private static final int PICTAKEPHOTO = 1;//拍照
    private static final int PICINTUKU = 2;//相册

    private static final int IMAGELISTBROWSE = 3;// 相册图片浏览
    private VoteSendPicPresenter presenter;
    /**
     * These are the starting paths from the intent. They are null when the extra is absent and go
     * straight to the adapter.
     */
    private ArrayList<String> piclists;
    private String workid;
    @BindView(R.id.transparency_toolbar)
    Toolbar toolbar;
    @BindView(R.id.transparency_app_bar_layout)
    AppBarLayout transparencyAppBarLayout;

    /**
     * This is the entry point. It packs the starting pictures and the work id that the upload is
     * attached to.
     */
    public static void startActivity(Context mContext, ArrayList<String> list, String workid) {
        Intent intent = new Intent(mContext, VoteSendPicActivity.class);
        intent.putStringArrayListExtra("piclist", list);
        intent.putExtra("workid", workid);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vote_send_pic_layout);
        ButterKnife.bind(this);
        // parseIntent must run before initView, because initView appends piclists to the adapter.
        // The presenter is only needed once the user sends.
        parseIntent();
        initView();
        presenter = new VoteSendPicPresenter(this, this);
    }

    private void parseIntent() {
        if (getIntent() != null) {
            piclists = getIntent().getStringArrayListExtra("piclist");
            workid = getIntent().getStringExtra("workid");
        }
    }

    protected void initToolbarHelper() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("上传作品");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//把new Toolbar当做原生的ActionBar添加返回箭头
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_blue));
        StatusBarUtils.from(this)
                .setTransparentStatusbar(true)
                .setTransparentNavigationbar(false)
                .setLightStatusBar(false)
                .process();
        transparencyAppBarLayout.setBackgroundResource(R.drawable.icon_vote_toolbar_bg);
    }

    private void initView() {
        initToolbarHelper();
        // This underlines the agreement text so it reads as a link, and anti-aliasing smooths the
        // drawn glyphs.
        voteSendPicAgreementTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        voteSendPicAgreementTv.getPaint().setAntiAlias(true);
        photoDialog = new PhotoDialog(this);
        // Dialog index 0 is the gallery and any other index is the camera. Each branch first asks
        // for its permission and continues only in the granted callback.
        photoDialog.setBackLsn(new PhotoDialog.onBackLsn() {

            @Override
            public void onClick(int index) {
                RequestPermissionsHelper helper = new RequestPermissionsHelper(mContext);
                if (index == 0) {// 选择相册
                    helper.requestReadFilePermissions(() -> {
                        // The gallery is limited to the remaining slots. For example, with 3
                        // pictures imageCount is 3, so the picker may return up to 6.
                        PhotoListActivity.startActivityForResult(VoteSendPicActivity.this, PICINTUKU, MAXPHOTOCOUNT - imageCount);
                    });
                } else {// 直接拍照
                    helper.requestCameraPermissions(() -> {
                        // Each shot gets a fresh file name from the current time in the temporary
                        // image directory.
                        cutImgPath = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png";
                        Photo.startComer(VoteSendPicActivity.this, PICTAKEPHOTO, cutImgPath);
                    });
                }
            }
        });
        voteSendPicListGv.setFocusable(false);
        adapter = new VoteSendPicPicsGridAdapter(this);
        voteSendPicListGv.setAdapter(adapter);
        voteSendPicListGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position equal to the list size is the add cell that follows the pictures.
                // Any other position is an existing picture.
                if (position == adapter.getListCount()) {
                    // The count is redone from the adapter because browsing can remove pictures.
                    // For example, 9 pictures make imageCount 9, which reaches MAXPHOTOCOUNT, so
                    // the limit toast appears instead of the dialog.
                    imageCount = 0;
                    imageCount += adapter.getListCount();
                    if (imageCount >= MAXPHOTOCOUNT) {
                        showToast("上传最多不超过" + MAXPHOTOCOUNT + "张！");
                        return;
                    }
                    photoDialog.show();
                } else {
                    showSinglePic(position);
                }
            }
        });
        adapter.appendToList(piclists);
    }

    /**
     * The adapter's list is copied into an ArrayList so the bundle can carry it as Serializable.
     * The browser opens at the tapped position, and its result replaces the whole list.
     */
    private void showSinglePic(int position) {
        List<String> list = adapter.getList();
        ArrayList<String> pathList = new ArrayList<String>();
        pathList.addAll(list);
        Intent intent = new Intent(this, ImageListBrowseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pathlist", pathList);
        intent.putExtras(bundle);
        intent.putExtra("position", position);
        startActivityForResult(intent, IMAGELISTBROWSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case PICTAKEPHOTO:
                if (resultCode == RESULT_OK) {
                    // A picture is added only on RESULT_OK, with storage available and a recorded
                    // path. A cancelled capture adds nothing.
                    if (AsAppUtils.hasSdcard() && !AsStrUtils.isEmpty(cutImgPath)) {
                        File cutImgFile = new File(cutImgPath);
                        // The target file is checked even after RESULT_OK, and a missing file adds
                        // nothing.
                        if (!cutImgFile.exists()) {
                            showToast("图片不存在！");
                            return;
                        }
                        String strImages = cutImgFile.getAbsolutePath();
                        ArrayList<String> list = new ArrayList<String>();
                        list.add(strImages);
                        adapter.appendToList(list);
                    } else {
                        showToast("未找到存储卡，无法存储照片！");
                    }
                }
                break;
            case PICINTUKU:
                if (resultCode == RESULT_OK && intent != null) {
                    // The gallery returns its paths under "list". A null or empty list leaves the
                    // adapter unchanged.
                    ArrayList<String> pathList = intent.getStringArrayListExtra("list");
                    if (pathList != null && !pathList.isEmpty()) {
                        adapter.appendToList(pathList);
                    }
                }
                break;
            case IMAGELISTBROWSE:
                // This ignores resultCode. Whenever the browser returns data, its "pathList"
                // replaces the adapter's contents, for example after deletions there.
                if (intent != null) {
                    ArrayList<String> pathList = intent.getStringArrayListExtra("pathList");
                    adapter.clearAll();
                    adapter.appendToList(pathList);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void showDialog() {
        showLoadDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoadDialog();
    }

    /**
     * The presenter calls this on success. It posts 1 on the "voteuploadpic" topic for other
     * screens and then closes this one.
     */
    @Override
    public void loadAddDIYWorkPhoto() {
        ToastUtil.showToast(VoteSendPicActivity.this, "上传成功");
        RxBus.get().post("voteuploadpic", 1);
        finish();
    }

    @Override
    public void showDialog(String msg) {
        showLoadDialog(msg);
    }


    /**
     * Clicks on the checkbox also arrive here but match no case, so the checkbox only toggles.
     * Sending proceeds only while it is checked.
     */
    @OnClick({R.id.vote_send_pic_agreement_tv, R.id.vote_send_pic_send_btn, R.id.vote_send_pic_agreement_cb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vote_send_pic_agreement_tv:
                WebActivity.startActivity(this, UrlUtil.getWebUrl(this, "http://web.vendor.example/creationofenvironmentprotocol.html"));
                break;
            case R.id.vote_send_pic_send_btn:
                if (voteSendPicAgreementCb.isChecked()) {
                    sendPic();
                } else {
                    ToastUtil.showToast(this, "请先阅读并同意用户协议");
                }
                break;
        }
    }

    /**
     * The uploads run on a pool thread because getContent makes blocking network calls. The result
     * returns through callBackHandler, which was created on the main thread with the activity.
     */
    private void sendPic() {
        showLoadDialog("正在上传...");
        TheradPoolUtil.getInstant().getExecutor().execute(new Runnable() {//子线程上传图片
            @Override
            public void run() {
                // obj is null when there were no pictures, and an empty string when no upload
                // returned a value. The handler treats these cases differently.
                Message msg = new Message();
                msg.obj = getContent();
                callBackHandler.sendMessage(msg);
            }
        });
    }

    /**
     * This is set in onDestroy, so a result that arrives after the screen is gone is dropped.
     * Otherwise it would touch the dialog or the presenter.
     */
    private boolean destroyed;

    Handler callBackHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (destroyed) {
                return;
            }
            dismissDialog();
            // A null obj means getContent found no pictures, so nothing was uploaded.
            if (msg == null || msg.obj == null) {
                ToastUtil.showToast(VoteSendPicActivity.this, "您还没有添加图片");
                return;
            }
            // A non-empty string means at least one upload returned a value. The joined string
            // holds only those values.
            if (!TextUtils.isEmpty(msg.obj.toString())) {
                presenter.doAddDIYWorkPhoto(workid, msg.obj.toString());
            } else {
                ToastUtil.showToast(VoteSendPicActivity.this, "上传失败,请重试");
            }
        }
    };

    /**
     * Uploads each non-empty path in list order, one blocking call at a time, and joins the
     * non-empty responses with commas. For example, responses "a", "" and "c" give "a,c". It
     * returns null for a null or empty list and an empty string when no upload returned anything.
     */
    public String getContent() {
        StringBuilder sb = new StringBuilder();
        List<String> picList = adapter.getList();
        if (picList != null && !picList.isEmpty()) {
            for (int j = 0; j < picList.size(); j++) {
                LogUtil.d("VoteSendPicActivity", "picpath: " + picList.get(j));
                if (!TextUtils.isEmpty(picList.get(j))) {
                    String uploadFile = UploadUtil.upLoadFile("http://resource.vendor.example/web/UploadDIYWorkPhoto.ashx", picList.get(j));
                    if (!TextUtils.isEmpty(uploadFile)) {
                        sb.append(uploadFile);
                        sb.append(",");
                    }
                }
            }
            // This removes the trailing comma left after the last appended response.
            if (sb.length() > 0)
                sb.deleteCharAt(sb.lastIndexOf(","));
            return sb.toString();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing callbacks drops messages already queued. The flag covers a message that a
        // still-running upload thread sends after this point.
        destroyed = true;
        dismissDialog();
        presenter.detachView();
        callBackHandler.removeCallbacksAndMessages(null);
    }

}
