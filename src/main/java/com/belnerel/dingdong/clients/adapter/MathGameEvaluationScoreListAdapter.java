/*
 * Draws the score ranges of a math game ability report as rows showing the range, the number of
 * people, and medals on the first three rows. The row holding the child's current range gets a
 * selected drawable, with a separate bottom variant for the last row. Other rows alternate between
 * two blues by parity, and the last row uses a bottom-corner shape tinted the same way. Row
 * positions are counted from the layout position minus one header.
 */
package com.belnerel.dingdong.clients.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetMathGameAbilityReportBean;

public class MathGameEvaluationScoreListAdapter extends BaseQuickAdapter<GetMathGameAbilityReportBean.RanklistBean, BaseViewHolder> {

    public MathGameEvaluationScoreListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMathGameAbilityReportBean.RanklistBean item) {
        //分数段
        helper.setText(R.id.math_game_evaluation_scorelist_item_score, item.getScorerange());
        //人数
        helper.setText(R.id.math_game_evaluation_scorelist_item_people, item.getPeoplecount());
        //勋章
        ImageView medalIv = helper.getView(R.id.math_game_evaluation_scorelist_item_medal_iv);

        //去掉头布局后的条目位置
        int pos = helper.getLayoutPosition() - 1;
        //iscurrent为1,说明孩子分数当前在这一分数段
        int iscurrent = item.getIscurrent();
        //最后一项位置=getItemCount()-1-getHeaderLayoutCount()
        int lastItemPosition = getItemCount() - 1 - getHeaderLayoutCount();

        if (pos == 0) {
            //第一个排名
            medalIv.setVisibility(View.VISIBLE);
            medalIv.setImageResource(R.drawable.icon_math_game_evaluation_item_num1);
        } else if (pos == 1) {
            //第二个排名
            medalIv.setVisibility(View.VISIBLE);
            medalIv.setImageResource(R.drawable.icon_math_game_evaluation_item_num2);
        } else if (pos == 2) {
            //第三个排名
            medalIv.setVisibility(View.VISIBLE);
            medalIv.setImageResource(R.drawable.icon_math_game_evaluation_item_num3);
        }
        //之下条目开始不显示勋章
        else {
            // INVISIBLE rather than GONE keeps the medal's space, so text columns stay aligned
            // with the medal rows.
            medalIv.setVisibility(View.INVISIBLE);
        }

        if (iscurrent == 1) {
            //代表当前分数段
            if (pos == lastItemPosition) {
                //当前且最后一条
                helper.itemView.setBackgroundResource(R.drawable.icon_mathgame_evaluation_scorelist_bottom_selected);
            } else {
                //当前但不是最后一条
                helper.itemView.setBackgroundResource(R.drawable.icon_mathgame_evaluation_scorelist_selected);
            }
        } else {
            //代表其他分数段
            int i = pos & 1;//判断奇偶数,余数为1,奇数,深蓝背景,0偶数,浅蓝背景
            int resId;
            if (i != 0) {//奇数
                resId = R.color.math_game_evaluation_item_blue;
            } else {//偶数
                resId = R.color.math_game_evaluation_item_light_blue;
            }
            // This plain colour is replaced below when the row is the last one.
            helper.itemView.setBackgroundResource(resId);
            //其他分数段但是最后一条
            if (pos == lastItemPosition) {
                //最后一条使用底部圆角背景
                helper.itemView.setBackgroundResource(R.drawable.mathgame_score_item_bottom_corner_blue_shape);
                /**
                 * 圆角背景需通过GradientDrawable改变颜色
                 */
                try {
                    // The rounded shape is recoloured through GradientDrawable so the last row
                    // keeps its parity colour; if the cast fails, the catch leaves the shape's own
                    // colour.
                    GradientDrawable background = (GradientDrawable) helper.itemView.getBackground();
                    //此处的颜色只与奇偶数有关
                    if (i != 0) {
                        background.setColor(mContext.getResources().getColor(R.color.math_game_evaluation_item_blue));
                    } else {
                        background.setColor(mContext.getResources().getColor(R.color.math_game_evaluation_item_light_blue));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
