/*
 * Shows a list of ImageBucket albums in a focusable popup and reports the one tapped. The
 * constructor does all setup and makes the popup close on an outside touch. It also fills a
 * DirAdapter with the given buckets and wires item clicks to OnImageDirSelected. That callback can
 * be set later, since it is read at click time. Selecting an album does not close the popup; that
 * is left to the callback. DirAdapter draws each row with the album name, a count label and a
 * cover loaded through GlideUtils.
 */
package com.belnerel.dingdong.clients.view.scroll;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ImageBucket;
import com.belnerel.dingdong.module_common.utils.GlideUtils;
import com.belnerel.dingdong.module_common.utils.ViewHolder;

import java.util.ArrayList;

/**
 * 图片文件夹选择弹窗：列出相册文件夹（封面、名称、张数），点一项交给 OnImageDirSelected。
 * The content view must hold a ListView with id id_list_dir. A touch outside the window closes it.
 */
public class ListImageDirPopupWindow extends PopupWindow {

    private ListView mListDir;
    private DirAdapter adapter;
    private OnImageDirSelected mImageDirSelected;

    public interface OnImageDirSelected {
        void selected(ImageBucket folder);
    }

    public ListImageDirPopupWindow(int width, int height, ArrayList<ImageBucket> datas, View convertView) {
        // The final true makes the popup focusable, so it takes key focus while shown.
        super(convertView, width, height, true);
        // Transparent background, so only the content view's own drawing shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        setOutsideTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE arrives because outside touches are enabled; it is consumed after
                // dismissing, and every other event goes on as normal.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        mListDir = convertView.findViewById(R.id.id_list_dir);
        adapter = new DirAdapter(convertView.getContext());
        // The adapter is private and filled only here, so the folder list is fixed once the popup
        // is built.
        adapter.appendToList(datas);
        mListDir.setAdapter(adapter);
        mListDir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null bucket or a missing callback makes the tap do nothing.
                ImageBucket folder = adapter.getItem(position);
                if (mImageDirSelected != null && folder != null) {
                    mImageDirSelected.selected(folder);
                }
            }
        });
    }

    public void setOnImageDirSelected(OnImageDirSelected mImageDirSelected) {
        this.mImageDirSelected = mImageDirSelected;
    }

    /**
     * 文件夹列表：封面用 firstPicPath，张数为 picCount。
     */
    private static class DirAdapter extends AdapterBase<ImageBucket> {
        private Context mContext;
        private LayoutInflater inflater;

        DirAdapter(Context context) {
            mContext = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
            // Recycled rows are reused, so every field below is set on each call to avoid showing
            // a previous album's values.
            View view = convertView != null ? convertView
                    : inflater.inflate(R.layout.cviews_list_dir_item, parent, false);
            ImageView coverImg = ViewHolder.get(view, R.id.cviews_list_dir_item_img);
            TextView nameTv = ViewHolder.get(view, R.id.cviews_list_dir_item_name_tv);
            TextView countTv = ViewHolder.get(view, R.id.cviews_list_dir_item_count_tv);
            ImageBucket bucket = mList.get(position);
            nameTv.setText(bucket.getAlbumName());
            // The count is followed by 张, e.g. 12 shows "12张".
            countTv.setText(bucket.getPicCount() + "张");
            // The cover comes from the bucket's first picture path.
            GlideUtils.loadImageWithPlaceHolder(mContext, coverImg, bucket.getFirstPicPath());
            return view;
        }
    }
}
