/*
 * Fills each row of a list of homework invitation records and turns each record's actions into
 * clickable buttons. getExView reuses a recycled row through the ViewHolder stored in its tag and
 * reads the bean at the position. It then sets the time, a three-part coloured message, the
 * description, the attached info with its dotted line, the status and the buttons, hiding the
 * views whose text is empty. Each button reports the record id and action id to the listener set
 * through setListener. The listener is read at click time, so it may be set after rows are drawn.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeworkInvitationListBean;
import com.belnerel.dingdong.module_common.utils.DisplayUtil;

import java.util.List;

/**
 * 作业邀请
 */
public class HomeWorkInviteRecordListAdapter extends AdapterBase<HomeworkInvitationListBean> {
    /**
     * Used to inflate rows, read colours and drawables, and create the action buttons.
     */
    private Context context;
    /**
     * May stay null, and clicks are then ignored.
     */
    private HomeWorkInviteRecordItemClickListener listener;

    public HomeWorkInviteRecordListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(HomeWorkInviteRecordItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        View view;
        ViewHolder viewHolder;
        // A new row gets a holder created and stored in its tag, and a recycled row gets the
        // holder back from the tag, so the tag must always hold a ViewHolder.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.home_work_invite_record_list_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HomeworkInvitationListBean bean = getList().get(position);
        // A null bean leaves the row's views as they were last set.
        if (bean == null) {
            return view;
        }
        String recordId = bean.getRecordid();
        String invitetime = bean.getInvitetime();
        String fronttxt = bean.getFronttxt();
        String strongtxt = bean.getStrongtxt();
        String backtxt = bean.getBacktxt();
        int status = bean.getStatus();
        String statustext = bean.getStatustext();
        String attachinfo = bean.getAttachinfo();
        String description = bean.getDescription();
        final List<HomeworkInvitationListBean.ActionsBean> actions = bean.getActions();
        // Empty time text is set explicitly so a recycled row does not show the previous record's
        // time.
        if (!AsStrUtils.isEmpty(invitetime)) {
            viewHolder.homeWorkInviteRecordListItemTimeTv.setText(invitetime);
        } else {
            viewHolder.homeWorkInviteRecordListItemTimeTv.setText("");
        }
        // The three texts are joined into one string, with nulls taken as empty, and coloured by
        // range. With fronttxt "ab", strongtxt "xyz" and backtxt "q", the front covers 0 to 2, the
        // orange strong part covers 2 to 5 and the back covers 5 to 6.
        SpannableStringBuilder style = new SpannableStringBuilder((fronttxt == null ? "" : fronttxt) + (strongtxt == null ? "" : strongtxt) + (backtxt == null ? "" : backtxt));
        int frontLen = AsStrUtils.isEmpty(fronttxt)?0:fronttxt.length();
        int strongLen = AsStrUtils.isEmpty(strongtxt)?0:strongtxt.length();
        int backLen = AsStrUtils.isEmpty(backtxt)?0:backtxt.length();
        int start = frontLen;
        int end = start + strongLen;
        // Each span is added only for a non-empty part, so no zero-length range is set.
        if (!AsStrUtils.isEmpty(fronttxt)) {
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.content_text_color)), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!AsStrUtils.isEmpty(strongtxt)) {
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (!AsStrUtils.isEmpty(backtxt)) {
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.content_text_color)), end, end + backLen, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // The whole styled message goes into the strongtxt view. The front and back text views are
        // not set in this method.
        viewHolder.homeWorkInviteRecordListItemStrongtxtTv.setText(style);
        if (!AsStrUtils.isEmpty(description)) {
            viewHolder.homeWorkInviteRecordListItemDescTv.setVisibility(View.VISIBLE);
            viewHolder.homeWorkInviteRecordListItemDescTv.setText(description);
        } else {
            viewHolder.homeWorkInviteRecordListItemDescTv.setVisibility(View.GONE);
        }
        // The dotted line is shown and hidden together with the attached info.
        if (!AsStrUtils.isEmpty(attachinfo)) {
            viewHolder.homeWorkInviteRecordListItemInfoTv.setVisibility(View.VISIBLE);
            viewHolder.homeWorkInviteRecordListItemDottedLine.setVisibility(View.VISIBLE);
            viewHolder.homeWorkInviteRecordListItemInfoTv.setText(attachinfo);
        } else {
            viewHolder.homeWorkInviteRecordListItemInfoTv.setVisibility(View.GONE);
            viewHolder.homeWorkInviteRecordListItemDottedLine.setVisibility(View.GONE);
        }
        if (!AsStrUtils.isEmpty(statustext)) {
            viewHolder.homeWorkInviteRecordListItemStatusTv.setVisibility(View.VISIBLE);
            viewHolder.homeWorkInviteRecordListItemStatusTv.setText(statustext);
            // Status 1 is drawn in orange, and any other status in the blue button colour.
            if (status == 1) {
                viewHolder.homeWorkInviteRecordListItemStatusTv.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                viewHolder.homeWorkInviteRecordListItemStatusTv.setTextColor(context.getResources().getColor(R.color.blue_button_nor));
            }
        } else {
            viewHolder.homeWorkInviteRecordListItemStatusTv.setVisibility(View.GONE);
        }
        if (actions != null && !actions.isEmpty()) {
            viewHolder.homeWorkInviteRecordListItemBtnRootLl.setVisibility(View.VISIBLE);
            // Buttons from the row's previous use are cleared first. Without this, a recycled row
            // would add new buttons after the old ones.
            viewHolder.homeWorkInviteRecordListItemBtnRootLl.removeAllViews();
            for (int i = 0; i < actions.size(); i++) {
                final HomeworkInvitationListBean.ActionsBean actionsBean = actions.get(i);
                TextView btn = new TextView(context);
                btn.setText(actionsBean.getTxt());
                btn.setTextColor(context.getResources().getColor(R.color.orange));
                btn.setTextSize(14.0f);
                btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orange_corner_stroke_btn));
                // Padding is in raw pixels, while the gap below is converted from 10 dp.
                btn.setPadding(24, 12, 24, 12);
                btn.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only buttons before the last get a right margin. With three actions, the first
                // two are each followed by a 10 dp gap and the last has none.
                if (i < actions.size() - 1) {
                    params.setMargins(0, 0, DisplayUtil.dp2px(context, 10.0f), 0);
                }
                btn.setLayoutParams(params);
                // recordId and actionsBean are captured per button, so each click reports its own
                // record and action.
                final String finalRecordId = recordId;
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onInviteRecordBtnClick(finalRecordId, actionsBean.getId());
                        }
                    }
                });
                viewHolder.homeWorkInviteRecordListItemBtnRootLl.addView(btn);
            }
        } else {
            viewHolder.homeWorkInviteRecordListItemBtnRootLl.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds the row's views, filled by ButterKnife through the generated binding class.
     */
    static class ViewHolder {
        @BindView(R.id.home_work_invite_record_list_item_time_tv)
        TextView homeWorkInviteRecordListItemTimeTv;
        @BindView(R.id.home_work_invite_record_list_item_status_tv)
        TextView homeWorkInviteRecordListItemStatusTv;
        @BindView(R.id.home_work_invite_record_list_item_fronttxt_tv)
        TextView homeWorkInviteRecordListItemFronttxtTv;
        @BindView(R.id.home_work_invite_record_list_item_strongtxt_tv)
        TextView homeWorkInviteRecordListItemStrongtxtTv;
        @BindView(R.id.home_work_invite_record_list_item_backtxt_tv)
        TextView homeWorkInviteRecordListItemBacktxtTv;
        @BindView(R.id.home_work_invite_record_list_item_info_tv)
        TextView homeWorkInviteRecordListItemInfoTv;
        @BindView(R.id.home_work_invite_record_list_item_btn_root_ll)
        LinearLayout homeWorkInviteRecordListItemBtnRootLl;
        @BindView(R.id.home_work_invite_record_list_item_desc_tv)
        TextView homeWorkInviteRecordListItemDescTv;
        @BindView(R.id.home_work_invite_record_list_item_dotted_line)
        View homeWorkInviteRecordListItemDottedLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the record id and the chosen action's id when an action button is tapped.
     */
    public interface HomeWorkInviteRecordItemClickListener {
        void onInviteRecordBtnClick(String recordid, String actionId);
    }

}
