/*
 * Fills score-ranking rows from ScoreRankListItemData, finding child views through the common
 * ViewHolder.get helper. Ranks 1 to 3 show a medal image, and higher ranks show the rank number as
 * text.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ScoreRankListItemData;
import com.belnerel.dingdong.module_common.utils.ViewHolder;

public class HomeWorkRankListAdapter extends AdapterBase<ScoreRankListItemData> {

    private Context context;

    public HomeWorkRankListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View getExView(int i, View view, ViewGroup viewGroup) throws Exception {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.home_work_rank_list_item, null);
        }

        ImageView levelImg = (ImageView) ViewHolder.get(view, R.id.home_work_rank_list_item_level_img);
        TextView levelTv = (TextView) ViewHolder.get(view, R.id.home_work_rank_list_item_level_tv);

        TextView nameTv = (TextView) ViewHolder.get(view, R.id.home_work_rank_list_item_name_tv);
        TextView telTv = (TextView) ViewHolder.get(view, R.id.home_work_rank_list_item_tel_tv);
        TextView pointsTv = (TextView) ViewHolder.get(view,R.id.home_work_rank_list_item_points_tv);

        ScoreRankListItemData data=getList().get(i);

        // A null item returns the row unchanged, so a recycled row keeps the previous item's
        // texts.
        if(data==null){
            return view;
        }

        String rankNO=data.getRankNO();
        String name=data.getName();
        String score=data.getScore();

        // An empty name is written as "" rather than skipped, so a recycled row does not keep old
        // text; the score below is handled the same way.
        if(!AsStrUtils.isEmpty(name)){

            nameTv.setText(name);
        } else {
            nameTv.setText("");
        }

        if (!AsStrUtils.isEmpty(score)) {

            pointsTv.setText(score);

        } else {
            pointsTv.setText("");
        }

        // rankNO is a string parsed here. For example, "5" shows the text 5 and sets the image
        // INVISIBLE, so it still takes space, while "2" shows icon_rank_2. A non-numeric value
        // makes parseInt throw NumberFormatException out of getExView.
        if(Integer.parseInt(rankNO)>3){

            levelTv.setVisibility(View.VISIBLE);
            levelImg.setVisibility(View.INVISIBLE);

            if(!AsStrUtils.isEmpty(rankNO)){

                levelTv.setText(rankNO);

            }

        }else {

            levelImg.setVisibility(View.VISIBLE);
            levelTv.setVisibility(View.INVISIBLE);

            // A rank of 0 or below matches no case here, so the image keeps whatever drawable it
            // last had.
            switch (Integer.parseInt(rankNO)) {

                case 1:
                    levelImg.setImageResource(R.drawable.icon_rank_1);
                    break;

                case 2:
                    levelImg.setImageResource(R.drawable.icon_rank_2);
                    break;

                case 3:
                    levelImg.setImageResource(R.drawable.icon_rank_3);
                    break;
            }
        }
        return view;
    }
}
