/*
 * Shows a swipeable full-screen pager of images and, when the caller passes an editable list, lets
 * the user delete the current image and returns the edited list as the activity result.
 * parseIntent picks one of three sources (plain photos, local paths or server image entries) and
 * sets the isDoDelete and isDeleteByNet flags that later steps branch on. The pager listener keeps
 * pos on the visible page, so the toolbar title, local deletion and the server delete all act on
 * that index. Server deletions go through ImageListBrowsePresenter, whose view callbacks here
 * drive the loading dialog and deleteSucceed.
 */
package com.belnerel.dingdong.clients.activity.image;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.ImageShowPagerAdapter;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipMemberListBean;
import com.belnerel.dingdong.module_common.mvp.presenter.ImageListBrowsePresenter;
import com.belnerel.dingdong.module_common.mvp.view.ImageListBrowseView;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;
import com.belnerel.dingdong.module_common.view.widget.HackyViewPager;

import java.util.ArrayList;

public class ImageListBrowseActivity extends BaseActivity implements ImageListBrowseView {

    //数据
    private ArrayList<String> photos;
    /**
     * Local file paths; passing them under "pathlist" makes the images deletable and sends the
     * edited list back on exit.
     */
    private ArrayList<String> pathList;
    /**
     * Server image entries; passing them routes deletion through the presenter and sends them back
     * under "imagelist".
     */
    private ArrayList<GetVipMemberListBean.ImagelistBean> imagelist;
    /**
     * Passed unchanged as the second argument of each server delete call.
     */
    private String categroy;
    /**
     * Zero-based index of the page in view; the title shows pos + 1, so index 2 of 5 images reads
     * "3/5".
     */
    private int pos;
    /**
     * True when a deletable list was passed or a delete was chosen; it decides whether the delete
     * item shows and whether a result is set on exit.
     */
    private boolean isDoDelete = false;
    /**
     * When true, deletion and results use imagelist instead of pathList.
     */
    private boolean isDeleteByNet = false;

    //view
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image_pager_browse_pager)
    HackyViewPager pager;

    private ImageListBrowsePresenter presenter;
    /**
     * Read only when "list" is present; when true the toolbar is left unset.
     */
    private boolean isAvatar;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_pager_browse);
        ButterKnife.bind(this);

        // Intent parsing comes first because the toolbar title and the pager both read the lists
        // and pos.
        parseIntent();
        if(!isAvatar){
            initToolbarHelper();
        }
        initPager(photos,pathList,imagelist,pos);

        // The presenter is created after the pager and is later used by the delete dialog.
        presenter = new ImageListBrowsePresenter(this,this);
    }



    private void parseIntent(){
        Intent intent = getIntent();
        if (intent != null) {
            if(intent.hasExtra("list")) {
                photos = (ArrayList<String>) intent.getSerializableExtra("list");
                isAvatar = intent.getBooleanExtra("isAvatar",false);
            } else {
                // An absent list becomes an empty list instead of null, so the title code can call
                // size() on it.
                photos = new ArrayList<>();
            }
            if(intent.hasExtra("pathlist")){
                pathList = (ArrayList<String>) intent.getSerializableExtra("pathlist");
                isDoDelete = true;
            } else {
                pathList = new ArrayList<>();
            }
            if(intent.hasExtra("imagelist")){
                imagelist = (ArrayList<GetVipMemberListBean.ImagelistBean>) intent.getSerializableExtra("imagelist");
                isDeleteByNet = true;
                isDoDelete = true;
            } else {
                imagelist = new ArrayList<>();
            }
            // Defaults to the first page when no position is given.
            pos = intent.getIntExtra("position", 0);
            categroy = intent.getStringExtra("categroy");
        }
    }

    protected void initToolbarHelper()
    {
        appBarLayout.setVisibility(View.VISIBLE);
        toolbar.setBackgroundColor(Color.BLACK);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The count comes from the source the flags selected: imagelist when deleting on the
        // server, pathList when deleting locally, otherwise photos.
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle((pos + 1) + "/" +
                    (isDoDelete?(isDeleteByNet?imagelist.size():pathList.size()):photos.size()));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow sends back the list that matches the delete mode; each helper sets a result
        // only if isDoDelete is true, then finishes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isDeleteByNet){
                    setImageBackData(imagelist);
                } else {
                    setStringBackData(pathList);
                }
            }
        });
    }

    /**
     * Replaces the adapter on each call, so after a delete the pages are rebuilt from the
     * shortened list and the pager jumps to the given index; the parameter pos shadows the field.
     */
    public void initPager(final ArrayList<String> photos,final ArrayList<String> pathList,final ArrayList<GetVipMemberListBean.ImagelistBean> imagelist, int pos) {
        pager.setAdapter(new ImageShowPagerAdapter(photos,pathList,imagelist,this));
        pager.setCurrentItem(pos);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float offset, int offsetPx) {
                // During a drag arg0 is the leftmost visible page, and this field copy is what the
                // delete steps and the dialog read.
                ImageListBrowseActivity.this.pos = arg0;
            }

            @Override
            public void onPageSelected(int arg0) {
                // Same title rule as in initToolbarHelper, applied to the newly selected page.
                if (getSupportActionBar() != null)
                    getSupportActionBar().setTitle(
                            (arg0 + 1)
                                    + "/"
                                    + (isDoDelete?(isDeleteByNet?imagelist.size():pathList.size()):photos.size()));
            }
        });
    }

    private void setImageBackData(ArrayList<GetVipMemberListBean.ImagelistBean> imagelist){
        if(isDoDelete){
            LogUtil.d("ImageListBrowseActivity","imagelist:"+imagelist.size());
            Bundle bundle = new Bundle();
            // Sent back under "imagelist", the same key parseIntent reads.
            bundle.putSerializable("imagelist", imagelist);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        this.finish();
    }

    private void setStringBackData(ArrayList<String> strings){
        if(isDoDelete){
            Intent intent = new Intent();
            // The result key is "pathList" with a capital L, unlike the "pathlist" key read on
            // entry.
            intent.putStringArrayListExtra("pathList",strings);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets a result only in delete mode; the helper finishes the activity and the key
        // event still goes on to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK && isDoDelete){
            if(isDeleteByNet){
                setImageBackData(imagelist);
            } else {
                setStringBackData(pathList);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_confim, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.menu_confim);
        // The confirm item serves as the delete button and is hidden when nothing may be deleted.
        if (isDoDelete) {
            menuItem.setVisible(true);
            menuItem.setTitle("删除");
        } else {
            menuItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_confim) {
            isDoDelete = true;
            if(isDeleteByNet){
                showDeleteDialog();
            } else {
                // Local deletion happens at once with no dialog. Example: deleting index 2 of 4
                // paths leaves 3, rebuilds the pager at index 1 and shows "2/3"; deleting index 0
                // stays on index 0 and shows "1/3".
                pathList.remove(pos);
                if (pathList.size()>0) {
                    if (pos == 0) {
                        initPager(null,pathList,null,pos);
                        if (getSupportActionBar() != null)
                            getSupportActionBar().setTitle("1/" + pathList.size());
                    } else {
                        initPager(null,pathList,null,pos-1);
                        if (getSupportActionBar() != null)
                            getSupportActionBar().setTitle((pos)+"/" + pathList.size());
                    }
                } else {
                    // Once the last path is removed, the empty list is sent back and the screen
                    // closes.
                    pager.getAdapter().notifyDataSetChanged();
                    setStringBackData(pathList);
                }
            }

        }
        return super.onOptionsItemSelected(item);
    }


    private void showDeleteDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessageStr("是否删除当前图片?删除后将不可恢复哦~");
        dialog.setNegativeBtnStr("我再想想");
        dialog.setPositiveBtnStr("立即删除");
        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Deletes the entry on the current page by its banner id; the local list changes
                // only later, in deleteSucceed.
                presenter.deleteImage(imagelist.get(pos).getBannerid(),categroy);
            }

            @Override
            public void onCancel() {

            }
        });

        dialog.show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void showDailog() {
        showLoadDialog();
    }

    @Override
    public void dismissDailog() {
        dismissLoadDialog();
    }

    @Override
    public void deleteSucceed() {
        // Uses the same step-back rule as local deletion, applied to imagelist; when the list
        // empties it is sent back and the activity finishes.
        imagelist.remove(pos);
        if (imagelist.size()>0) {
            if (pos == 0) {
                initPager(null,null,imagelist,pos);
                if (getSupportActionBar() != null)
                    getSupportActionBar().setTitle("1/" + imagelist.size());
            } else {
                initPager(null,null,imagelist,pos-1);
                if (getSupportActionBar() != null)
                    getSupportActionBar().setTitle((pos)+"/" + imagelist.size());
            }
        } else {
            pager.getAdapter().notifyDataSetChanged();
            setImageBackData(imagelist);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's link to this view.
        presenter.detachView();
        System.gc();
    }
}
