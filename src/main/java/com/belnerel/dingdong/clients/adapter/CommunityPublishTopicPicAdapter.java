/*
 * A RecyclerView adapter that shows a list of image paths, each loaded by Glide, with an optional
 * header view at adapter position 0. When a header is set, every adapter position is shifted by
 * one: getItemCount adds one, getItemViewType reports the header at 0, and getRealPosition
 * subtracts one to index picList. Callers fill the list through clear and addDatas, both of which
 * refresh the whole list. A tap on a picture row reports its list index and path to the registered
 * listener.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态编辑发布
 */
public class CommunityPublishTopicPicAdapter extends
        RecyclerView.Adapter<CommunityPublishTopicPicAdapter.ViewHolder> {
    /**
     * getPicList returns this same list object, so callers that change it directly must notify the
     * adapter themselves.
     */
    private List<String> picList = new ArrayList<>();
    public static final int TYPE_HEADER = 0; //说明是带有Header的
    public static final int TYPE_NORMAL = 1; //說明是不帶有header的

    private LayoutInflater mInflater;
    private Context context;

    private OnItemClickListener mListener;
    /**
     * Null means no header; when set, it occupies adapter position 0 and shifts every picture down
     * one position.
     */
    private View mHeaderView;

    public CommunityPublishTopicPicAdapter(Context ctx) {
        context = ctx;
        mInflater = LayoutInflater.from(ctx);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The header view is shown as supplied and has no image to load.
        if (getItemViewType(position) == TYPE_HEADER)
            return;

        // For example, with a header, adapter position 3 maps to picList index 2; without one it
        // maps to index 3.
        final int realPosition = getRealPosition(holder);
        final String picPath = picList.get(realPosition);
        if (holder != null) {
            Glide.with(context).load(picList.get(realPosition)).dontAnimate()
                    .placeholder(R.drawable.icon_pic_holder).error(R.drawable.icon_pic_holder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivPhoto);
            // Without a listener, picture rows get no click handler.
            if (mListener == null) return;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the index and path captured when this row was bound.
                    mListener.onItemClick(realPosition, picPath);
                }
            });
        }
    }

    public void clear() {
        picList.clear();
        notifyDataSetChanged();
    }

    public void addDatas(List<String> list) {
        if (list != null) {
            // A null list is ignored; entries are appended as given, duplicates included.
            picList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String picPath);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, every position is a picture row.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // With a header, the count is one more than the number of pictures, for example 3 paths
        // give 4 rows.
        if (mHeaderView == null) {
            return picList == null ? 0 : picList.size();
        } else
            return picList.size() + 1;

    }

    public List<String> getPicList() {
        return picList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the supplied view itself and leaves ivPhoto null, which is why
        // onBindViewHolder returns early for the header.
        if (mHeaderView != null && viewType == TYPE_HEADER)
            return new ViewHolder(mHeaderView);

        View view = mInflater.inflate(R.layout.mood_send_grid_pic_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.ivPhoto = (ImageView) view.findViewById(R.id.mood_send_pic_item_image);
        return holder;
    }

    /**
     * 头部展示
     *
     * @param headerView View
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announces one new row at position 0, so the existing picture rows shift down by one.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // The holder's position counts the header, so one is subtracted when a header exists.
        int position = holder.getPosition();
        return mHeaderView == null ? position : position - 1;
    }

}
