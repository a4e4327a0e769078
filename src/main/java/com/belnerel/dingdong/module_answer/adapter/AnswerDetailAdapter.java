/*
 * Renders each question of an answer detail as a row: an optional picture, a 1-based number, the
 * title followed by the letters the user checked, and a nested list of options. A question counts
 * as right only when every option's ischeck equals its isanswer. When the question is wrong, the
 * correct options are drawn red. When it is right, they are drawn black, and all other options use
 * the auxiliary text color. getABCD turns an option index into a letter, both for the
 * checked-letter summary and for the nested option rows.
 */
package com.belnerel.dingdong.module_answer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_answer.R;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AnswerDetail;
import com.belnerel.dingdong.module_common.utils.GlideUtils;

public class AnswerDetailAdapter extends BaseQuickAdapter<AnswerDetail.DetailBean.InfoBean,BaseViewHolder> {
    public AnswerDetailAdapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AnswerDetail.DetailBean.InfoBean item) {

        ImageView iv_image=helper.getView(R.id.iv_image);
        // Both branches set visibility because rows are reused; without the VISIBLE branch a
        // recycled row could stay hidden after binding an item without a picture.
        if (TextUtils.isEmpty(item.getSubjectpicture())){
            iv_image.setVisibility(View.GONE);
        }else {
            iv_image.setVisibility(View.VISIBLE);
            GlideUtils.loadImageWithPlaceHolder(mContext,iv_image,item.getSubjectpicture());
        }

//      题目前的序号
        helper.setText(R.id.tv_answerNum,(helper.getLayoutPosition()+1+"、"));
        // Collects the letters of checked options, e.g. options 0 and 2 checked gives "AC", shown
        // as "title（AC）".
        StringBuilder stubuilder=new StringBuilder();
        for ( int i=0;i<item.getAnswerlist().size();i++){
            if(item.getAnswerlist().get(i).getIscheck()==1){
                stubuilder.append(getABCD(i));
            }
        }

        //真假判断
//      判断正误，诺答案都对，则为true
        boolean isTrue=true;

        // Any single mismatch, such as B checked while C is the answer, marks the question wrong.
        // An empty option list leaves isTrue true.
        for (int i=0;i<item.getAnswerlist().size();i++){
            if (item.getAnswerlist().get(i).getIscheck()!=item.getAnswerlist().get(i).getIsanswer()){
                isTrue=false;
                break;
            }
        }

        helper.setText(R.id.tv_text,item.getSubjecttitle()+"（"+stubuilder.toString()+"）");

        RecyclerView recycleViewAnswer=helper.getView(R.id.recycleView);
        // A new layout manager and inner adapter are made on every bind. Turning off nested
        // scrolling leaves scrolling to the outer list.
        recycleViewAnswer.setLayoutManager(new LinearLayoutManager(mContext));
        recycleViewAnswer.setNestedScrollingEnabled(false);

        // Final copy so the anonymous inner adapter can read the question's result.
        final boolean finalIsTrue = isTrue;
        BaseQuickAdapter<AnswerDetail.DetailBean.InfoBean.AnswerlistBean, BaseViewHolder> answerAdapter=new BaseQuickAdapter<AnswerDetail.DetailBean.InfoBean.AnswerlistBean, BaseViewHolder>(R.layout.item_all_textpaper_answer) {
            @Override
            protected void convert(BaseViewHolder helper, AnswerDetail.DetailBean.InfoBean.AnswerlistBean item) {
                TextView tv_Num=helper.getView(R.id.tv_Num);
                TextView tv_content=helper.getView(R.id.tv_content);
                //问题的数字只有一位
                tv_Num.setText(getABCD(helper.getLayoutPosition())+".");
                tv_content.setText(item.getAnswertitle());

                //题目做错时使用的变量
                if (!finalIsTrue && item.getIsanswer()==1){
                    tv_Num.setTextColor(ContextCompat.getColor(mContext,R.color.answer_red));
                    tv_content.setTextColor(ContextCompat.getColor(mContext,R.color.answer_red));
                }else {
                    tv_Num.setTextColor(ContextCompat.getColor(mContext,R.color.content_aux_text_color));
                    tv_content.setTextColor(ContextCompat.getColor(mContext,R.color.content_aux_text_color));

                    // Right question: the answer options turn black, overriding the grey set just
                    // above.
                    if (finalIsTrue&& item.getIsanswer()==1){

                        tv_Num.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                        tv_content.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                    }
                }


            }
        };
        answerAdapter.bindToRecyclerView(recycleViewAnswer);
        answerAdapter.setNewData(item.getAnswerlist());

    }

    //    通过下标获取ABCD
    private String getABCD(int position){
        // Index 0 to 3 maps to A to D; any other index returns an empty string.
        String str="";
        if (position==0){
             str="A";
        }else if (position==1){
            str="B";
        }else if (position==2){
            str="C";
        }else if (position==3){
            str="D";
        }
        return str;
    }
}
