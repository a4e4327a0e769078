/*
 * Builds the rows of a community feed list whose items come in two kinds, chosen by each bean's
 * type: type 0 shows a header title, and any other type shows a post with avatar, name, level
 * badge, time and view count, region, text and a picture grid. getItemViewType passes the bean's
 * type to the list, so a recycled row is only reused for the same kind, and getViewTypeCount
 * reports two layouts. Each layout keeps its child views in a holder stored as the row's tag. The
 * constructor measures 75% of the screen width once and hands it to every picture grid adapter.
 */
package com.belnerel.dingdong.clients.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.community.CommunityPostMyMainPageActivity;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.util.PicPathUtil;
import com.belnerel.dingdong.clients.view.scroll.MyGridView;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.CommunityPostListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TopicData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TopicHeader;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;

public class CommunityPostAdapter extends AdapterBase<CommunityPostListBean> {

    /**
     * Bean type that selects the header layout; every other type value is drawn as a post.
     */
    private final static int TYPE_TOP = 0;

    /**
     * Display width times 0.75, rounded to whole pixels; for example, a 1080-pixel-wide screen
     * gives 810.
     */
    private int screen;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * The list requires every bean type to lie in the range 0 up to this count minus one, so
     * header and post types must stay 0 and 1.
     */
    private final static int ITEM_TYPE_MAX_COUNT = 2;

    public CommunityPostAdapter(Context ctx) {
        this.context = ctx;

        layoutInflater = LayoutInflater.from(context);

        //获取屏幕宽度的75%
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The cast means the adapter must be built with an Activity; any other Context throws
        // ClassCastException here.
        double a = dm.widthPixels * 0.75;
        screen = (int) Math.round(a);
    }

    @Override
    public int getItemViewType(int position) {

        // The type decides which holder a recycled convertView carries, so the cast of getTag in
        // getExView always matches the layout.
        return getItem(position).getType();
    }

    @Override
    public CommunityPostListBean getItem(int position) {

        return mList.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_TYPE_MAX_COUNT;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) throws Exception {
        int type = getItemViewType(position);
        View tmpView = convertView;

        if (type == TYPE_TOP) {
            TopViewHolder topViewHolder = null;
            if (tmpView == null) {
                topViewHolder = new TopViewHolder();
                // Inflated without a parent, so the list supplies the row's layout parameters.
                tmpView = layoutInflater.inflate(R.layout.community_top_item, null, false);
                topViewHolder.item_top_title = (TextView) tmpView.findViewById(R.id.item_post_top_title);
                tmpView.setTag(topViewHolder);
            } else {
                topViewHolder = (TopViewHolder) tmpView.getTag();
            }

            // Header rows must carry a TopicHeader payload; any other object fails this cast.
            TopicHeader topicHeader = (TopicHeader) getItem(position).getObject();

            topViewHolder.item_top_title.setText(topicHeader.getTitle());
        } else {
            PostViewHolder postViewHolder = null;
            if (tmpView == null) {
                postViewHolder = new PostViewHolder();
                tmpView = layoutInflater.inflate(R.layout.community_post_item, null, false);
                postViewHolder.imgView = (RoundImageView) tmpView.findViewById(R.id.item_post_head_img_view);
                postViewHolder.usernameTV = (TextView) tmpView.findViewById(R.id.item_post_user_name);
                postViewHolder.userlevelImg = (ImageView) tmpView.findViewById(R.id.item_post_user_level_img);
                postViewHolder.usernametagRoot = (LinearLayout) tmpView.findViewById(R.id.item_post_user_name_tag_root_ll);
                postViewHolder.timeTV = (TextView) tmpView.findViewById(R.id.item_post_send_time);
                postViewHolder.positionTV = (TextView) tmpView.findViewById(R.id.item_post_position_tv);
                postViewHolder.contentTV = (TextView) tmpView.findViewById(R.id.item_post_content);
                postViewHolder.picGV = (MyGridView) tmpView.findViewById(R.id.item_post_pic_gridview);
                tmpView.setTag(postViewHolder);
            } else {
                postViewHolder = (PostViewHolder) tmpView.getTag();
            }

            // Post rows must carry a TopicData payload; it is final because the avatar click
            // listener below captures it.
            final TopicData topicData = (TopicData) getItem(position).getObject();

            //用户等级图标
            String userLevel = topicData.getUserlevel();
            if (!AsStrUtils.isEmpty(userLevel)) {
                // Integer.parseInt throws on a non-numeric level, and the exception leaves
                // getExView, which is declared to throw.
                setLevelIcon(postViewHolder.userlevelImg, Integer.parseInt(userLevel));
            }

            if (!AsStrUtils.isEmpty(topicData.getName())) {
                postViewHolder.usernameTV.setText(topicData.getName());
            }

            if (topicData.getAvatar() != null) {
                Glide.with(context).load(PicPathUtil.getPicUrl(topicData.getAvatar()))
                        .placeholder(R.drawable.icon_defult_avatar).error(R.drawable.icon_defult_avatar).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(postViewHolder.imgView);
            } else {
                // Clearing cancels any image load still pending from this view's earlier row, so
                // it cannot later replace the default avatar.
                Glide.with(context).clear(postViewHolder.imgView);
                postViewHolder.imgView.setImageResource(R.drawable.icon_defult_avatar);
            }
            // A new listener is set on every bind so that it always opens the user of the post now
            // shown in this recycled row.
            postViewHolder.imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    // The login flag is read from preferences at click time, not at bind time, so
                    // a login made after the row was drawn is honoured.
                    boolean isLogined = BaseApplication.spUtil.getBoolPreferenceByParamName(context, "isLogined");
                    if (isLogined) {
                        intent = new Intent(context, CommunityPostMyMainPageActivity.class);
                        intent.putExtra("userid", topicData.getUserid());
                    } else {
                        intent = new Intent(context, ThirdPartyLoginActivity.class);
                    }
                    context.startActivity(intent);
                }
            });

            if (!AsStrUtils.isEmpty(topicData.getTime())) {
                // The view count is appended only when it is present and not "0"; for example,
                // time "10:30" with read "12" shows "10:30/浏览12", while read "0" shows just
                // "10:30".
                if (!AsStrUtils.isEmpty(topicData.getRead()) && !topicData.getRead().equals("0")) {
                    postViewHolder.timeTV.setText(topicData.getTime() + "/浏览" + topicData.getRead());
                } else {
                    postViewHolder.timeTV.setText(topicData.getTime());
                }
            }

            if (!AsStrUtils.isEmpty(topicData.getRegion())) {
                postViewHolder.positionTV.setText(topicData.getRegion());
            }

            if (!AsStrUtils.isEmpty(topicData.getTitle())) {
                postViewHolder.contentTV.setText(topicData.getTitle());
            }

            // A fresh picture adapter is built on every bind, using this post's image list and the
            // 75% width measured once in the constructor.
            MyPicAdapter adapter = new MyPicAdapter(context, topicData.getImage(), null, screen);
            // The grid is put into a non-clickable, unpressed, disabled state before its adapter
            // is replaced.
            postViewHolder.picGV.setClickable(false);
            postViewHolder.picGV.setPressed(false);
            postViewHolder.picGV.setEnabled(false);
            postViewHolder.picGV.setAdapter(adapter);
        }
        return tmpView;
    }

    /**
     * 设置用户等级图标
     */
    private void setLevelIcon(ImageView userLevelImg, int level) {
        int resId = 0;
        switch (level) {
            case 1:
                resId = R.drawable.icon_level_v1;
                break;
            case 2:
                resId = R.drawable.icon_level_v2;
                break;
            case 3:
                resId = R.drawable.icon_level_v3;
                break;
            case 4:
                resId = R.drawable.icon_level_v4;
                break;
            case 5:
                resId = R.drawable.icon_level_v5;
                break;
            case 6:
                resId = R.drawable.icon_level_v6;
                break;
            default:
                break;
        }
        userLevelImg.setImageResource(resId);
    }

    /**
     * Nothing is done when the list reaches its last row.
     */
    @Override
    protected void onReachBottom() {

    }

    /**
     * Child views of a post row, looked up once when the row is inflated and reused every time the
     * row is recycled.
     */
    class PostViewHolder {
        RoundImageView imgView;
        TextView usernameTV;
        ImageView userlevelImg;
        LinearLayout usernametagRoot;
        TextView timeTV;
        TextView positionTV;
        TextView contentTV;
        MyGridView picGV;
    }

    /**
     * Child view of a header row, looked up once at inflation.
     */
    class TopViewHolder {
        TextView item_top_title;
    }
}
