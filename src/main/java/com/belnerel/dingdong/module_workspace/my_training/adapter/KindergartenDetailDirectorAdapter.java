/*
 * Fills a ListView row for each appraiser of a kindergarten, showing a name-and-phone label and an
 * icon that tells whether that person has appraised. Rows are inflated once and reused through a
 * ViewHolder kept in the view's tag. Each bind looks up the views again, builds the label from the
 * item and loads a local drawable into the icon with Glide.
 */
package com.belnerel.dingdong.module_workspace.my_training.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetKindergartenInfoBean;
import com.belnerel.dingdong.module_workspace.R;

/**
 * 幼儿园详情——园长顾问ListView对应Adapter
 */
public class KindergartenDetailDirectorAdapter extends AdapterBase<GetKindergartenInfoBean.KindergartenBean.AppraiserlistBean> {
    private Context mContext;

    public KindergartenDetailDirectorAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.kindergarten_detail_director_list_item, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        }

        // A reused row supplies its holder from the tag; a new row gets the holder that was just
        // attached above.
        viewHolder = (ViewHolder) convertView.getTag();
        GetKindergartenInfoBean.KindergartenBean.AppraiserlistBean bean = getItem(position);
        // A null item returns the row without binding any text or icon to it.
        if (bean == null) return convertView;

        viewHolder.kindergartenDetailDirectorListItemImg = convertView.findViewById(R.id.kindergarten_detail_director_list_item_img);
        viewHolder.kindergartenDetailDirectorListItemTv = convertView.findViewById(R.id.kindergarten_detail_director_list_item_tv);

        //0未考评，1已考评
        String appraiserName = bean.getName();
        String appraiserPhone = bean.getPhone();
        int isAppraiser = bean.getIsappraised();

        // Text is empty when no name is present, so a phone without a name is not shown. For
        // example, name "A" and phone "123" show as "A-123", and "A" with no phone shows as "A".
        if (!TextUtils.isEmpty(appraiserName)) {
            StringBuilder sb = new StringBuilder();
            sb.append(appraiserName);
            if (!TextUtils.isEmpty(appraiserPhone)) {
                sb.append("-").append(appraiserPhone);
            }
            viewHolder.kindergartenDetailDirectorListItemTv.setText(sb.toString());
        } else {
            viewHolder.kindergartenDetailDirectorListItemTv.setText("");
        }

        // Only a flag of exactly 1 picks the appraised icon; 0 or any other value picks the
        // not-appraised one.
        int resId = isAppraiser == 1 ? R.drawable.icon_train_director_appraiser : R.drawable.icon_train_director_appraiser_not;
        // The drawable resource id goes through Glide with the same placeholder shown while
        // loading and on error; dontAnimate turns off Glide's transition, so the icon appears at
        // once when rows are reused.
        Glide.with(mContext).load(resId).dontAnimate().placeholder(R.drawable.icon_pic_holder).
                error(R.drawable.icon_pic_holder).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.kindergartenDetailDirectorListItemImg);

        return convertView;
    }

    class ViewHolder {
        TextView kindergartenDetailDirectorListItemTv;
        ImageView kindergartenDetailDirectorListItemImg;
    }
}
