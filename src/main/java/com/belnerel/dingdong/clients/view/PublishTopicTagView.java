/*
 * Shows a titled group of selectable tags from a TagFilter inside a FlowTagLayout. A multiple flag
 * of "0" gives single choice and any other non-empty value gives multi choice; only items whose
 * active value is "0" are shown. Every selection change rebuilds currentTagId and currentName from
 * the selected positions and then notifies the listener, and getSubid hands back the id string.
 */
package com.belnerel.dingdong.clients.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnotro.lib.utils.AsLog;
import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.FlowTagAdapter;
import com.belnerel.dingdong.clients.widget.FlowTagLayout;
import com.belnerel.dingdong.clients.widget.OnTagSelectListener;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.FilterItem;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TagFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于帖子标签：多选或单选
 */
public class PublishTopicTagView extends LinearLayout {
    /**
     * Holds "" when nothing is selected, one id in single mode, and comma-joined ids in multi
     * mode.
     */
    protected String currentTagId = "";
    protected String currentName = "";
    private TextView tagViewRootName;
    private FlowTagLayout tagLayout;
    private OnFlowTagViewListener listener;


    /**
     * Called after the fields are updated, so the host can read getSubid inside the callback.
     */
    public interface OnFlowTagViewListener {
        void setTagCheck(PublishTopicTagView tagView);
    }


    public PublishTopicTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PublishTopicTagView(Context context) {
        super(context);
        init();
    }

    public void setOnTopicTagViewListener(OnFlowTagViewListener listener){
        this.listener = listener;
    }


    private void init() {
        View psView = inflate(getContext(), R.layout.community_publish_topic_tagview_root, null);
        addView(psView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        tagViewRootName = psView.findViewById(R.id.act_community_publish_topic_tagview_name);

        tagLayout = psView.findViewById(R.id.act_community_publish_topic_tagview_flowtag);

    }


    public void setTagData(TagFilter tagFilter) {
        String multiple = tagFilter.getMultiple();
        // With no flag, nothing is filled in and the title and tag area stay as inflated.
        if (AsStrUtils.isEmpty(multiple)) {
            return;
        }
        if (multiple.equals("0")) {
            // 单选
            if (!AsStrUtils.isEmpty(tagFilter.getName())) {
                tagViewRootName.setText(tagFilter.getName());
            }
            addSingleCheckTag(tagFilter.getItems());
        } else {
            // 多选
            if (!AsStrUtils.isEmpty(tagFilter.getName())) {
                // The suffix tells the user that more than one tag may be chosen.
                tagViewRootName.setText(tagFilter.getName() + "(可多选)");
            }
            addMultiCheckTag(tagFilter.getItems());
        }
    }


    private void addMultiCheckTag(List<FilterItem> tagList) {
        List<FilterItem> mDataList = new ArrayList<>();
        // Keeps only items whose active value is "0", so adapter positions refer to this filtered
        // list, not to the original one.
        for (int index = 0; index < tagList.size(); index++) {
            if (tagList.get(index).getActive().equals("0")) {
                mDataList.add(tagList.get(index));
            }
        }

        FlowTagAdapter flowTagAdapter = new FlowTagAdapter(getContext());
        // multi 多选
        tagLayout.setTagCheckedMode(2);
        tagLayout.setAdapter(flowTagAdapter);
        flowTagAdapter.appendToList(mDataList);
        tagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Example: positions [0, 2] whose items have ids "5" and "9" give currentTagId
                // "5,9"; names are joined the same way.
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder builderId = new StringBuilder();
                    StringBuilder builderName = new StringBuilder();
                    for (int i = 0; i < selectedList.size(); i++) {
                        int index = selectedList.get(i);
                        // Items are read back from the layout's adapter, which holds the filtered
                        // list set above.
                        String id = ((FilterItem) parent.getAdapter().getItem(index)).getId();
                        String name = ((FilterItem) parent.getAdapter().getItem(index)).getName();
                        AsLog.e("PublishTopicTagView", "id: " + id);
                        builderId.append(id);
                        builderName.append(name);
                        // A comma goes only between entries, never after the last one.
                        if (i + 1 < selectedList.size()) {
                            builderId.append(",");
                            builderName.append(",");
                        }
                    }
                    currentTagId = builderId.toString();
                    currentName = builderName.toString();
                } else {
                    currentTagId = "";
                    currentName = "";
                }
                if (listener != null) {
                    // The listener also runs when the selection is cleared, so the host sees the
                    // empty values too.
                    listener.setTagCheck(PublishTopicTagView.this);
                }
                AsLog.e("PublishTopicTagView", "id: " + currentTagId + "selectedList: name: " + currentName);
            }
        });
    }

    private void addSingleCheckTag(List<FilterItem> tagList) {
        List<FilterItem> mDataList = new ArrayList<>();
        for (int index = 0; index < tagList.size(); index++) {
            if (tagList.get(index).getActive().equals("0")) {
                mDataList.add(tagList.get(index));
            }
        }

        FlowTagAdapter flowTagAdapter = new FlowTagAdapter(getContext());
        // Single 单选
        tagLayout.setTagCheckedMode(1);
        tagLayout.setAdapter(flowTagAdapter);
        flowTagAdapter.appendToList(mDataList);
        tagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    // Each position overwrites the fields, so if several arrive the last one wins.
                    for (int i = 0; i < selectedList.size(); i++) {
                        int index = selectedList.get(i);
                        String id = ((FilterItem) parent.getAdapter().getItem(index)).getId();
                        String name = ((FilterItem) parent.getAdapter().getItem(index)).getName();
                        currentTagId = id;
                        currentName = name;
                    }
                } else {
                    // Clearing the selection resets both fields to "".
                    currentTagId = "";
                    currentName = "";
                }

                if (listener != null) {
                    listener.setTagCheck(PublishTopicTagView.this);
                }
                AsLog.e("PublishTopicTagView", "id: " + currentTagId + "selectedList: name: " + currentName);
            }
        });
    }


    /**
     * Returns only the ids; the matching names stay in currentName.
     */
    public String getSubid() {

        return currentTagId;

    }

}
