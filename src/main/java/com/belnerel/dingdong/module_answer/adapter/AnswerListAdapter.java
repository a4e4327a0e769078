/*
 * Binds each quiz entry in the answer list: publisher, time, cover image, and two buttons whose
 * text, background and target URL depend on iscomplete. When iscomplete is 1 the buttons read
 * "查看视频" and "开始答题" in yellow and open seevidactionurl and actionurl. Otherwise they read "查看分数"
 * and "重新答题" in red and open seefenactionurl and aginactionurl. The cover height comes from the
 * screen width read at construction. The first row gets fixed margins, and other rows get back the
 * margins that originalMargins saved on the card's tag.
 */
package com.belnerel.dingdong.module_answer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_answer.R;
import com.belnerel.dingdong.module_answer.utils.UrlUtil;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AnswerListData;
import com.belnerel.dingdong.module_common.utils.GlideUtils;

public class AnswerListAdapter extends BaseQuickAdapter<AnswerListData.AnswerData.InfoBean,BaseViewHolder> {
    /**
     * Read once in the constructor, so image heights follow the width known when the adapter was
     * made.
     */
    private final int screenwidth;

    public AnswerListAdapter(int layoutResId) {
        super(layoutResId);
        screenwidth = BaseApplication.screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper,final AnswerListData.AnswerData.InfoBean item) {
//      图片
        ImageView iv_image=helper.getView(R.id.iv_image);
//      发布人
        helper.setText(R.id.tv_issuer,"发布人："+item.getVipmembername());
//      时间
        helper.setText(R.id.tv_time,item.getUpdatetime());
//      文字
        TextView leftView=helper.getView(R.id.tv_left);
        TextView rightView=helper.getView(R.id.tv_right);
        // Only the value 1 selects the yellow start state; every other value gives the red retry
        // state.
        if (item.getIscomplete()==1){
            rightView.setText("开始答题");
            rightView.setBackgroundResource(R.drawable.shap_answer_yellow_radius_5);
        }else {
            rightView.setText("重新答题");
            rightView.setBackgroundResource(R.drawable.shap_answer_red_radius_5);
        }
//      背景
        if (item.getIscomplete()==1){
            leftView.setText("查看视频");
            leftView.setBackgroundResource(R.drawable.shap_answer_yellow_radius_5);
        }else {
            leftView.setText("查看分数");
            leftView.setBackgroundResource(R.drawable.shap_answer_red_radius_5);
        }
//      查看视频和查看分数
         helper.getView(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (item.getIscomplete()==1){
//                     跳转答题视频
                     if(!TextUtils.isEmpty(item.getSeevidactionurl())){
                         UrlUtil.handelUrl(mContext,item.getSeevidactionurl(),true);

                     }


                 }else {
//                     跳转分数页面
                     if (!TextUtils.isEmpty(item.getSeefenactionurl())){
                         UrlUtil.handelUrl(mContext,item.getSeefenactionurl(),true);
                     }

                 }

             }
         });
//       开始答题或者重新答题
        helper.getView(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getIscomplete()==1){
//                     开始答题
                    if(!TextUtils.isEmpty(item.getActionurl())){

                        UrlUtil.handelUrl(mContext,item.getActionurl(),true);
                    }




                }else {

//                    重新答题
                    if (!TextUtils.isEmpty(item.getAginactionurl())){
                        UrlUtil.handelUrl(mContext,item.getAginactionurl(),true);
                    }


                }

            }
        });

//     判断题目的第一个是否有上面的空隙
        if (helper.getLayoutPosition()==0){
            CardView cardView=(CardView)helper.getView(R.id.cardView);
            RecyclerView.LayoutParams layoutParams=(RecyclerView.LayoutParams)cardView.getLayoutParams();
            originalMargins(cardView,layoutParams);
            layoutParams.setMargins((int)mContext.getResources().getDimension(R.dimen.dp_8),(int)mContext.getResources().getDimension(R.dimen.dp_12),
                    (int)mContext.getResources().getDimension(R.dimen.dp_8),(int)mContext.getResources().getDimension(R.dimen.dp_12));
        }else {
            CardView cardView=(CardView)helper.getView(R.id.cardView);
            RecyclerView.LayoutParams layoutParams=(RecyclerView.LayoutParams)cardView.getLayoutParams();
            // Puts back the margins recorded the first time this card was seen, undoing a
            // first-row override.
            int[] margins=originalMargins(cardView,layoutParams);
            layoutParams.setMargins(margins[0],margins[1],margins[2],margins[3]);
        }
//        动态图片宽高比例调整
        ViewGroup.LayoutParams layoutParams=iv_image.getLayoutParams();
        // The height is 42% of the screen width, using integer math, e.g. 1080 * 42 / 100 = 453
        // px.
        layoutParams.height=screenwidth*42/100;
        layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
        iv_image.setLayoutParams(layoutParams);
        //加载图片
        GlideUtils.loadImageWithPlaceHolder(mContext,iv_image,item.getCover());
    }

    private static int[] originalMargins(View view,ViewGroup.MarginLayoutParams params) {
        // The int[] stored under the R.id.cardView key holds left, top, right and bottom margins.
        // The first call stores them and later calls return that same array, so the saved values
        // are those from the first time the view was seen.
        Object tag=view.getTag(R.id.cardView);
        if (tag instanceof int[]){
            return (int[])tag;
        }
        int[] margins=new int[]{params.leftMargin,params.topMargin,params.rightMargin,params.bottomMargin};
        view.setTag(R.id.cardView,margins);
        return margins;
    }
}
