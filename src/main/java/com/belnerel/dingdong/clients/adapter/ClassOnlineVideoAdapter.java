/*
 * Binds the episodes of an online class, each showing a cover, title, duration, a paid tag, and a
 * watch-time badge with a progress bar. The highlighted episode is the one at checkItemPosition
 * once setCheckItemPosition has been called, and the one whose playon flag is 1 before that.
 * Binding the highlighted row posts its layout position on RxBus under "classonline_check_item".
 * Among rows that are not highlighted, the title colour tells played episodes from unplayed ones.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnotro.lib.utils.AsStrUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetOnlineClassVideoBean;
import com.belnerel.dingdong.module_common.utils.GlideUtils;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;

public class ClassOnlineVideoAdapter extends BaseQuickAdapter<GetOnlineClassVideoBean.VideolistBean, BaseViewHolder> {
    /**
     * The value -1 means no choice has been made yet, so each item's playon flag decides the
     * highlight.
     */
    private int checkItemPosition = -1;

    public ClassOnlineVideoAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, GetOnlineClassVideoBean.VideolistBean item) {
        String title = item.getTitle();
        String duration = item.getDuration();
        int playon = item.getPlayon();
        int isplayed = item.getIsplayed();
        int isqualified = item.getIsqualified();
        int limitedtime = item.getLimitedtime();
        int progress = item.getProgress();

        ImageView iv_at_length = helper.getView(R.id.iv_at_length);
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_statu = helper.getView(R.id.tv_statu);
        //时长达标
        if (limitedtime != 0) {
            if (isqualified == 0) {
                iv_at_length.setVisibility(View.VISIBLE);
                iv_at_length.setImageResource(R.drawable.at_length2);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setMax(limitedtime);
                progressBar.setProgress(progress);
                LogUtil.d("hththt", "刷新progress--》" + progress);
            } else {
                iv_at_length.setVisibility(View.VISIBLE);
                iv_at_length.setImageResource(R.drawable.at_length);
                progressBar.setVisibility(View.GONE);
            }
        } else {
            iv_at_length.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        if (!AsStrUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!AsStrUtils.isEmpty(duration)) {
            tv_time.setText(duration);
        }
        GlideUtils.loadImageWithPlaceHolder(mContext, iv_image, item.getCover());

        //是否收费
        if ("1".equals(item.getIscharge()) && !BaseApplication.spUtil.getBoolPreferenceByParamName(mContext, "isvip") && "1".equals(item.getIsopen())) {
            tv_statu.setVisibility(View.VISIBLE);
        } else {
            tv_statu.setVisibility(View.GONE);

        }

        //判断是否有选中的
        if (checkItemPosition != -1) {
            //判断选中和没有选中的变色状态
            if (checkItemPosition == helper.getLayoutPosition()) {
                tv_title.setTextColor(mContext.getResources().getColor(R.color.blue_button_nor));
                tv_title.setTextColor(mContext.getResources().getColor(R.color.blue_button_nor));
                RxBus.get().post("classonline_check_item", helper.getLayoutPosition());
            } else {
                // Rows that are not highlighted use the auxiliary colour if isplayed is 1, and the
                // normal content colour otherwise.
                if (isplayed == 1) {
                    tv_title.setTextColor(mContext.getResources().getColor(R.color.content_aux_text_color));
                    tv_title.setTextColor(mContext.getResources().getColor(R.color.content_aux_text_color));
                } else {
                    tv_title.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
                    tv_title.setTextColor(mContext.getResources().getColor(R.color.content_text_color));

                }
            }
        } else {
            //是否正在播放
            if (playon == 1) {
                tv_title.setTextColor(mContext.getResources().getColor(R.color.blue_button_nor));
                tv_title.setTextColor(mContext.getResources().getColor(R.color.blue_button_nor));
                RxBus.get().post("classonline_check_item", helper.getLayoutPosition());
            } else {
                //选择播放过的
                if (isplayed == 1) {
                    tv_title.setTextColor(mContext.getResources().getColor(R.color.content_aux_text_color));
                    tv_title.setTextColor(mContext.getResources().getColor(R.color.content_aux_text_color));
                } else {
                    tv_title.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
                    tv_title.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
                }
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so the old highlight is cleared and the new
     * one posted. Passing -1 returns to the playon flags.
     */
    public void setCheckItemPosition(int checkItemPosition) {
        this.checkItemPosition = checkItemPosition;
        notifyDataSetChanged();
    }
}
