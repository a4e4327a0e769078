/*
 * Binds each answer option of the answering fragment to a text row whose background shows whether
 * the item's isCheck flag is set.
 */
package com.belnerel.dingdong.module_answer.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_answer.R;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AnswerDetailBean;

/**
 *描    述：答题fragment数据加载
 */
public class AnswerFragmentAdapter extends BaseQuickAdapter<AnswerDetailBean.AnswerDetail.InfoBean.AnswerlistBean, BaseViewHolder> {
    public AnswerFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerDetailBean.AnswerDetail.InfoBean.AnswerlistBean item) {
         TextView textView=(TextView)helper.getView(R.id.tv_text);

         textView.setText(item.getAnswertitle());

         // Both branches set a background so a reused row never keeps the drawable of an option
         // bound earlier.
         if (item.isCheck()){
             textView.setBackgroundResource(R.drawable.shap_answer_item_check);
         }else {
             textView.setBackgroundResource(R.drawable.shap_answer_item);
         }


    }
}
