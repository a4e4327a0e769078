/*
 * Lets the user pick photos from the device's albums in a grid and returns the chosen entries. A
 * background thread asks AlbumHelper for the album buckets, puts an added bucket of up to 100
 * newest pictures at the front, then posts back to the main thread to fill the grid and build the
 * folder popup. Tapping the bottom bar opens that popup, and choosing a folder replaces the grid's
 * list. The confirm menu item gathers the adapter's selection map and finishes with its values
 * under "list".
 */
package com.belnerel.dingdong.clients.activity.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.AlbumPhotoListAdpater;
import com.belnerel.dingdong.clients.util.AlbumHelper;
import com.belnerel.dingdong.clients.view.scroll.ListImageDirPopupWindow;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ImageBucket;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ImageItem;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class PhotoListActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.album_bucket_photo_list_gv)//GridView
    GridView photoGv;
    @BindView(R.id.id_choose_dir)//TextView
    TextView mChooseDir;
    @BindView(R.id.id_total_count)//TextView
    TextView mImageCount;
    @BindView(R.id.imageView1)//ImageView
    ImageView imageView1;
    @BindView(R.id.id_bottom_ly)//RelativeLayout
    RelativeLayout mBottomLy;

    /**
     * Assigned only after images load, in initListDirPopupWindw.
     */
    private ListImageDirPopupWindow mListImageDirPopupWindow;
    //查询到的文件夹数组
    private ArrayList<ImageBucket> list;
    //相册照片列表适配器
    private AlbumPhotoListAdpater albumPhotoListAdpater;
    /**
     * Maximum selection count handed to the adapter; 0 when the caller gives no "limit".
     */
    private int imageLimit;

    /**
     * Launches PhotoListForThreeActivity rather than this class, with the limit extra; the caller
     * gets the result back under requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode, int limit) {
        Intent intent = new Intent(activity, PhotoListForThreeActivity.class);
        intent.putExtra("limit", limit);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_album_list_layout);
        ButterKnife.bind(this);
        // parseIntent creates and attaches the adapter, which must exist before the loaded albums
        // are posted to showGridViewData.
        initToolbarHelper();
        initViews();
        parseIntent();
        getImages();
    }

    private void initViews() {
        // The loading dialog stays up until the album load posts showAlbums or external storage
        // turns out to be missing.
        showLoadDialog();
        photoGv.setScrollingCacheEnabled(false);
        //选择图片文件夹
        mBottomLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the folder list below the bottom bar; the popup is assigned only once
                // showAlbums has run.
                mListImageDirPopupWindow.setAnimationStyle(R.style.photo_dir_anim_popup_dir);
                mListImageDirPopupWindow.showAsDropDown(mBottomLy, 0, 0);
            }
        });
    }

    //设置文件夹弹窗
    private void initListDirPopupWindw() {
        // 70% of the screen height; for example, 1920 px gives 1344.
        double height = BaseApplication.screenHegiht * 0.7;
        ArrayList<ImageBucket> data = list;
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.photo_ablun_list_dir, null);
        mListImageDirPopupWindow = new ListImageDirPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, (int) height, data, view);
        mListImageDirPopupWindow
                .setOnImageDirSelected(new ListImageDirPopupWindow.OnImageDirSelected() {
                    @Override
                    public void selected(ImageBucket folder) {
                        // Choosing a folder shows its pictures, count and name in place of the
                        // current ones, then closes the popup.
                        ArrayList<ImageItem> imgList = folder.getFileImageList();
                        mImageCount.setText(folder.getPicCount()+"张");
                        mChooseDir.setText(folder.getAlbumName());
                        albumPhotoListAdpater.updataList(imgList);
                        mListImageDirPopupWindow.dismiss();
                    }
                });

    }

    private void getImages() {
        // Without mounted external storage the load is skipped and the grid stays empty.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            dismissLoadDialog();
            return;
        }
        showLoadDialog();
        // The helper is initialised with the application context before the worker thread uses it.
        final AlbumHelper helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());
        // views may only be touched on the main thread
        final Runnable showAlbums = new Runnable() {
            @Override
            public void run() {
                dismissLoadDialog();
                showGridViewData();
                initListDirPopupWindw();
            }
        };
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                try {
                    list = helper.getAlbumBucket(PhotoListActivity.this);
                    // Builds the added newest-pictures bucket from up to 100 images; when there
                    // are none, the album list is shown without it.
                    ArrayList<ImageItem> newList = helper.getNewPicLists(100);
                    if (newList.isEmpty()) {
                        handler.post(showAlbums);
                        return;
                    }
                    String path = newList.get(0).getImagePath();
                    ImageBucket allNew = new ImageBucket();
                    allNew.setAlbumID("-1");
                    allNew.setAlbumName("最新图片");
                    allNew.setFirstPicPath(path);
                    allNew.setPicCount(newList.size());
                    allNew.setFileImageList(newList);
                    // Inserted first so showGridViewData opens on it.
                    list.add(0, allNew);
                    handler.post(showAlbums);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure before list is assigned leaves it null; an empty list sends
                    // showGridViewData into its empty branch.
                    if (list == null) {
                        list = new ArrayList<ImageBucket>();
                    }
                    handler.post(showAlbums);
                }
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Created while the activity is constructed on the main thread, so runnables posted from the
     * worker run on the main thread.
     */
    Handler handler = new Handler() {

    };

    private void showGridViewData() {
        // An empty bucket list hides the folder bar; otherwise the first bucket fills the grid.
        if (!list.isEmpty()) {
            ArrayList<ImageItem> listSrc = list.get(0).getFileImageList();
            mImageCount.setText(list.get(0).getPicCount()+"张");
            mChooseDir.setText(list.get(0).getAlbumName());
            albumPhotoListAdpater.updataList(listSrc);
        } else {
            mBottomLy.setVisibility(View.GONE);
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // Defaults to 0 when no limit extra is set.
        imageLimit = intent.getIntExtra("limit", 0);
        albumPhotoListAdpater = new AlbumPhotoListAdpater(this);
        albumPhotoListAdpater.setImageLimit(imageLimit);
        photoGv.setAdapter(albumPhotoListAdpater);
    }


    protected void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("选择照片");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_confim, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_confim) {
            // Only the map's values are sent back; its keys are not used.
            HashMap<String, String> selectImageMap = albumPhotoListAdpater.getSelectImageMap();
            ArrayList<String> list = new ArrayList<String>();

            if (selectImageMap.size() == 0) {
                ToastUtil.showToast(this, "你还没有选择图片");
            } else {
                showLoadDialog();
                ArrayList<String> keyList = new ArrayList<String>();
                Collection<String> values = selectImageMap.values();
                for (String item1 : values) {
                    keyList.add(item1);
                }
                for (int i = 0; i < keyList.size(); i++) {
                    list.add(keyList.get(i));
                }
                dismissLoadDialog();
                if(list.size() == 0) {
                    ToastUtil.showToast(this, "你还没有选择图片");
                } else {
                    Intent intent = new Intent();
                    // The ArrayList goes in as a Serializable extra under "list".
                    intent.putExtra("list", list);
                    setResult(RESULT_OK, intent);
                    this.finish();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also dismisses the loading dialog, in case the activity closes while images are still
        // loading.
        dismissLoadDialog();
    }
}
