/*
 * Shows up to three pictures in a grid, each in a square cell half the given screen width wide.
 * Pictures come from a list of local file paths when that list has entries. Otherwise they come
 * from a list of attachment paths, which are turned into URLs and loaded with Glide. Only local
 * pictures get a tap handler, which opens the file in an external image viewer.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.util.PicPathUtil;
import com.belnerel.dingdong.module_common.utils.BitmapFileUtil;

import java.io.File;
import java.util.List;

public class MyPicAdapter extends BaseAdapter{

    private Context context;
    private List<String> attachList;
    private List<String> localList;
    private BitmapFactory.Options options;
    /**
     * This is a width in pixels; each cell side is half of it, so 1080 gives 540 by 540.
     */
    private int screen;

    public MyPicAdapter(Context context, List<String> attachList, List<String> localList,int screen) {
        this.context = context;
        this.attachList = attachList;
        this.localList=localList;
        options = new BitmapFactory.Options();//如果想达到最佳的压缩效果inPreferredConfig参数设置为Bitmap.Config.RGB_565
        // With a sample size of 3 the decoder reads a reduced copy, so a large local photo is
        // never decoded at full size.
        options.inSampleSize = 3;//不直接去读原图，防止OOM，降低内存消耗
        this.screen=screen;

    }

    @Override
    public int getCount() {

        // The attachment list alone sets the count, even when local paths are shown instead.
        if (attachList == null || attachList.isEmpty()) {
            return 0;
        }
        // Caps the grid at three cells, so five attachments give a count of 3 and two give 2.
        return attachList.size()>3?
                3:
                attachList.size();
    }

    @Override
    public Object getItem(int position) {
        // Keeps the same order as getView: local paths win whenever that list has entries.
        if(localList==null ||localList.isEmpty()){
            return attachList.get(position);
        }

        return localList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            view = View.inflate(context, R.layout.grid_pic_item, null);
            holder = new ViewHolder();
            holder.ivPhoto = (ImageView) view.findViewById(R.id.pic_item_image);
            // The cell size is set only when a row is first inflated, because recycled rows
            // already carry it.
            ViewGroup.LayoutParams params= holder.ivPhoto.getLayoutParams();
            params.width=screen/2;
            params.height=screen/2;
            holder.ivPhoto.setLayoutParams(params);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        if(localList!=null && !localList.isEmpty()){
            final String imgLocalPath=localList.get(position);
            // Decodes on the calling thread, using the shared sample-size options.
            holder.ivPhoto.setImageBitmap(BitmapFactory.decodeFile(imgLocalPath, options));
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File file = new File(imgLocalPath);
                    // Only a path that is an existing regular file starts the viewer, so a missing
                    // file makes the tap do nothing.
                    if (file.isFile()) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // Hands the viewer a URI from BitmapFileUtil.getUriForFile rather than a
                        // raw path, tagged with the image MIME type.
                        intent.setDataAndType(BitmapFileUtil.getUriForFile(context, file), "image/*");
                        context.startActivity(intent);
                    }
                }
            });

        }else{
            String picPath=attachList.get(position);
            // PicPathUtil turns the stored path into a loadable address, and the holder image
            // shows while loading and on failure.
            Glide.with(context)
                    .load(PicPathUtil.getPicUrl(picPath))
                    .placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivPhoto);
        }

        return view;
    }

    private class ViewHolder {
        private ImageView ivPhoto;
    }
}
