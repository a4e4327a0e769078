/*
 * Shows the books stored on the device in a grid and opens a chosen one in a web view. On creation
 * the activity binds its views and sets up the toolbar. It then queries the local database for
 * LocalGmaeInfo rows matching type=1. With no rows it shows the empty panel; otherwise it fills
 * the grid adapter and installs a click handler. A click checks that the book's folder under the
 * drawbook directory holds files, then builds a local URL carrying user, baby, device, version,
 * token and timestamp values and passes it to OaGameActivity.
 */
package com.belnerel.dingdong.clients.activity.drawbook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.webbrowser.OaGameActivity;
import com.belnerel.dingdong.clients.adapter.DrawBookMyCatalogGvAdapter;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.io.File;
import java.util.List;

public class DrawBookMyCatalogActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.draw_book_my_catalog_gv)
    GridView drawBookMyCatalogGv;
    /**
     * Panel shown in place of the grid when the query returns nothing; its button leads to the
     * full catalogue.
     */
    @BindView(R.id.draw_book_my_catalog_empty_root_fl)
    LinearLayout drawBookMyCatalogEmptyRootFl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_book_my_catalog_layout);
        // Binding must follow setContentView so the annotated fields are found in the inflated
        // layout, and initView relies on them being set.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        initToolbarHelper();
        // Reads every matching row at once on the calling thread; a null result is treated the
        // same as an empty list by the check below.
        List<LocalGmaeInfo> localGameInfos = BaseApplication.db.findAllByWhere(LocalGmaeInfo.class, "type=1");

        if (null == localGameInfos || localGameInfos.isEmpty()) {
            drawBookMyCatalogEmptyRootFl.setVisibility(View.VISIBLE);
        } else {
            drawBookMyCatalogEmptyRootFl.setVisibility(View.GONE);
            DrawBookMyCatalogGvAdapter drawBookMyCatalogGvAdapter = new DrawBookMyCatalogGvAdapter(this);
            drawBookMyCatalogGv.setAdapter(drawBookMyCatalogGvAdapter);
            drawBookMyCatalogGvAdapter.appendToList(localGameInfos);
            drawBookMyCatalogGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is read from the adapter at click time rather than from the
                    // captured query result.
                    LocalGmaeInfo data = (LocalGmaeInfo) parent.getAdapter().getItem(position);
                    int pid = data.getPid();

                    // The folder is named after the pid, so pid 42 gives the folder 42 under the
                    // drawbook directory. It must be a directory with at least one entry before
                    // the book is opened.
                    File mGameFile = new File(FileUtils.getDrwabookDirDirectory(), pid + "/");
                    if (mGameFile.isDirectory() && mGameFile.listFiles().length > 0) {

                        String userid = BaseApplication.spUtil
                                .getStrPreferenceByParamName(BaseApplication.app, "userid");
                        String babyid = BaseApplication.spUtil
                                .getStrPreferenceByParamName(BaseApplication.app, "babyid");
                        String token = BaseApplication.spUtil
                                .getStrPreferenceByParamName(BaseApplication.app, "token");
                        String udid = BaseApplication.deviceId;
                        String version = BaseApplication.versionCode;
                        long mTime = System.currentTimeMillis();
                        // pid fills both the path segment and the bookid parameter, so pid 42
                        // yields .../.drawbook/42/index.html?...&bookid=42&inapp=2. The values are
                        // inserted as they are, with no URL encoding.
                        String gamePath = String
                                .format("http://0.0.0.0:7766/.drawbook/%s/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&bookid=%s&inapp=2",
                                        pid, userid, babyid, version, udid, token, mTime, pid);
                        OaGameActivity.startActivity(DrawBookMyCatalogActivity.this, gamePath);
                    } else {
                        // Reached when the book's folder is missing, is not a directory, or is
                        // empty.
                        ToastUtil.showToast(DrawBookMyCatalogActivity.this, "路径错误");
                    }
                }
            });
        }
    }


    /**
     *
     * 快速初始化toolbar
     */
    protected void initToolbarHelper() {
        // setSupportActionBar has to run first, because every getSupportActionBar call below
        // depends on it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("我的绘本");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @OnClick(R.id.draw_book_my_catalog_empty_btn)
    public void onClick() {
        // Opens the full catalogue and finishes this screen, so Back does not return to the empty
        // list.
        startActivity(new Intent(this, DrawBookCatalogMainActivity.class));
        finish();
    }
}
