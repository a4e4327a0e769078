/*
 * Shows one folder's photos and lets the user pick up to imageLimit of them. getExView loads each
 * photo and sets its checked look from the shared path map; its click listener then adds or
 * removes the path. updataList swaps folders while the map keeps its picks. getSelectImageMap
 * returns that same map object to the caller, so the caller sees live picks.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ImageItem;
import com.belnerel.dingdong.module_common.utils.GlideUtils;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.utils.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 相册照片列表适配器：点一张照片选中或取消，最多选 imageLimit 张。
 * Chosen pictures are kept by path (key and value both the path), so they stay chosen when another
 * folder is shown.
 */
public class AlbumPhotoListAdpater extends AdapterBase<ImageItem> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so until setImageLimit is called every new pick is refused with the toast.
     */
    private int imageLimit;
    private HashMap<String, String> selectImageMap = new HashMap<>();

    public AlbumPhotoListAdpater(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setImageLimit(int imageLimit) {
        this.imageLimit = imageLimit;
    }

    public HashMap<String, String> getSelectImageMap() {
        return selectImageMap;
    }

    /**
     * 换成另一个文件夹的照片；null 清空列表。
     */
    public void updataList(ArrayList<ImageItem> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        // Rows are recycled, so the listener and check state are set again on every call rather
        // than kept from the row's old position.
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.cviews_album_photo_item, parent, false);
        ImageView photoImg = ViewHolder.get(view, R.id.cviews_album_photo_item_img);
        ImageView checkImg = ViewHolder.get(view, R.id.cviews_album_photo_item_check_img);

        final String path = mList.get(position).getImagePath();
        GlideUtils.loadImageWithPlaceHolder(mContext, photoImg, path);
        showCheck(photoImg, checkImg, selectImageMap.containsKey(path));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (path == null) {
                    return;
                }
                if (selectImageMap.containsKey(path)) {
                    selectImageMap.remove(path);
                } else if (selectImageMap.size() >= imageLimit) {
                    ToastUtil.showToast(mContext, "最多只能选择" + imageLimit + "张图片");
                    return;
                } else {
                    selectImageMap.put(path, path);
                }
                // Only this row is redrawn, not the whole list.
                showCheck(photoImg, checkImg, selectImageMap.containsKey(path));
            }
        });
        return view;
    }

    private void showCheck(ImageView photoImg, ImageView checkImg, boolean checked) {
        checkImg.setImageResource(checked ? R.drawable.cviews_photo_checked : R.drawable.cviews_photo_unchecked);
        // 选中的照片变暗
        if (checked) {
            photoImg.setColorFilter(0x66000000);
        } else {
            photoImg.clearColorFilter();
        }
    }
}
