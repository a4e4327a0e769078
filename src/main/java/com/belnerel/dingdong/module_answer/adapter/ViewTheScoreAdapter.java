/*
 * Binds each past attempt of a quiz to a row showing its answer time and score. Tapping tv_right
 * opens the item's seedetailsctionurl through UrlUtil.
 */
package com.belnerel.dingdong.module_answer.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_answer.R;
import com.belnerel.dingdong.module_answer.utils.UrlUtil;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AnswerScoreData;

public class ViewTheScoreAdapter extends BaseQuickAdapter<AnswerScoreData.ScoreData.InfoBean,BaseViewHolder> {
    public ViewTheScoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper,final AnswerScoreData.ScoreData.InfoBean item) {
//      答题时间
        helper.setText(R.id.tv_time,"答题时间："+item.getCreatetime());
//      得分
        helper.setText(R.id.tv_fen,"得分："+item.getScore());

//      查看详情的点击事件
        helper.getView(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(item.getSeedetailsctionurl())){
                    UrlUtil.handelUrl(mContext,item.getSeedetailsctionurl(),true);
                }

            }
        });

    }
}
