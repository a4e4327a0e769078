/*
 * Shows images full-screen in a pager, using one of three sources: network URLs, member image
 * beans or local file paths. The source is the first non-empty list in that order, and getCount
 * and instantiateItem check the lists in the same order, so a page position always indexes the
 * list that set the count. Each page inflates a zoomable PhotoView and loads it through Glide. On
 * pages from either remote source, a tap finishes the host activity and a long press opens a
 * confirm dialog whose confirm button runs saveImageToGallery. Local-file pages get no tap or
 * long-press handlers.
 */
package com.belnerel.dingdong.clients.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.util.GlideDownloadImageUtil;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipMemberListBean;
import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;
import com.belnerel.dingdong.module_common.view.widget.PhotoView;
import com.belnerel.dingdong.module_common.view.widget.photoview.PhotoViewAttacher;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageShowPagerAdapter extends PagerAdapter {
    private List<String> images;//网络图片资源列表
    private List<String> localList; // 本地图片资源列表
    /**
     * Member image beans whose banner URL is shown; used only when images is null or empty.
     */
    private final ArrayList<GetVipMemberListBean.ImagelistBean> imagelist;
    /**
     * Serves as the Glide context, the dialog owner, the permission host and the toast context,
     * and is finished when a remote page is tapped.
     */
    private Activity activity;
    private LayoutInflater inflater;

    /**
     * The three lists are stored by reference, not copied; any of them may be null, and getCount
     * treats null as empty.
     */
    public ImageShowPagerAdapter(List<String> images,List<String> localList,
                                 ArrayList<GetVipMemberListBean.ImagelistBean> imagelist,Activity activity) {
        this.images = images;
        this.localList = localList;
        this.imagelist=imagelist;
        this.inflater = LayoutInflater.from(activity);
        this.activity=activity;
    }

    @Override
    public int getCount() {
        // The page count comes from the first non-empty list in the order network, imagelist,
        // local. Null and empty lists are skipped, so all three empty gives zero pages.
        if(images !=null && !images.isEmpty()) {
            return images.size();
        }else if(imagelist!=null && !imagelist.isEmpty()){
            return imagelist.size();
        }else if(localList!=null && !localList.isEmpty()){
            return localList.size();
        }
        return 0;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the key, so an identity check
        // pairs each page with its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the container.addView call at the end of this method attaches
        // it.
        View view = inflater.inflate(R.layout.image_list, null);
        PhotoView imageView = (PhotoView) view.findViewById(R.id.photoalbum_listimage_icon);
        ProgressBar pb = (ProgressBar) view.findViewById(R.id.image_parogressbar);

        // This branch order must match getCount, or position could index past the end of a shorter
        // list.
        if (images != null && !images.isEmpty()) {
            //把路径中的 /tp/ 换成 /mp/
            final String path=images.get(position).replace("/tp/","/mp/");

            // Example: a URL containing /tp/a.jpg is loaded as /mp/a.jpg, and because path is
            // final the long-press listener saves that same rewritten URL.
            LogUtil.d("ImageShowPagerAdapter", "path: " + path);
            // thumbnail(0.1f) shows a tenth-size version of the same image while the full one
            // loads; DiskCacheStrategy.ALL caches both the source data and the resized result.
            Glide.with(activity).load(path)
            .placeholder(R.drawable.icon_pic_holder)
            .error(R.drawable.icon_pic_holder)
            .dontAnimate()
            .thumbnail(0.1f)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView);
            // 点击图片关闭
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    activity.finish();
                }
            });
            //长按保存
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showBottomDialog(path);
                    // Returning true consumes the long press, so the photo tap handler does not
                    // also close the activity.
                    return true;
                }
            });

        } else if (imagelist!=null && !imagelist.isEmpty()){
            // Banner URLs are used as given, without the /tp/ to /mp/ rewrite applied to network
            // paths.
            final String pathStr= imagelist.get(position).getBannerurl();
            LogUtil.d("ImageShowPagerAdapter", "imagelist path: " + pathStr);
            Glide.with(activity).load(pathStr)
                    .placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder)
                    .dontAnimate()
                    .thumbnail(0.1f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            // 点击图片关闭
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    activity.finish();
                }
            });
            //长按保存
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showBottomDialog(pathStr);
                    return true;
                }
            });
        }else{
            String path = localList.get(position);
            if (!AsStrUtils.isEmpty(path)) {
                Glide.with(activity).load("file://" + path)
                        .placeholder(R.drawable.icon_pic_holder)
                        .error(R.drawable.icon_pic_holder)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        }

        // The page must be added to the container before it is returned as the key; destroyItem
        // removes the same view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    /**
     * Both buttons dismiss the dialog. Confirm starts the save first, and the save runs on its own
     * after the dialog closes.
     */
    protected void showBottomDialog(final String path) {
        final ConfirmDialog dialog=new ConfirmDialog(activity);
        dialog.setMessageStr("是否保存到本地?");
        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                saveImageToGallery(path);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @SuppressLint("CheckResult")
    private void saveImageToGallery(final String path) {
        // just("") only supplies one trigger, and ensure turns it into a Boolean permission
        // result. The filter drops a denial, so a refused permission produces no toast at all.
        // Because of the io observeOn, the flatMap call and its subscription to the save
        // observable run off the main thread.
        Observable.just("").compose(new RxPermissions(activity).ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .observeOn(Schedulers.io())
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(@NonNull Boolean aBoolean) throws Exception {
                        return aBoolean;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull Boolean aBoolean) throws Exception {
                        return GlideDownloadImageUtil.saveImageToLocal(activity,path);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // Shown once for each item the save observable emits; the message names
                        // the absolute path of the picture storage directory.
                        String msg = String.format("图片已保存至 %s 文件夹", new File(FileUtils.getPicStorageDirectory()).getAbsolutePath());
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Any error from the permission request or the download ends the stream
                        // with this toast.
                        Toast.makeText(activity, "保存失败,请重试", Toast.LENGTH_SHORT).show();

                    }
                });
    }
}
