/*
 * Shows one TagFilter as tags in a FlowTagLayout, optionally headed by the filter's name, and
 * keeps each FilterItem's active flag in step with the user's choice. Selections mean nothing
 * until setTagData runs. That call builds a new FlowTagAdapter, picks single or multi mode,
 * preselects active items and installs a select listener. On each selection the listener rewrites
 * active on the items list read from the filter, then calls OnTopicTagViewListener. getFilert
 * turns the stored filter into JSON.
 */
package com.belnerel.dingdong.clients.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.FlowTagAdapter;
import com.belnerel.dingdong.clients.widget.FlowTagLayout;
import com.belnerel.dingdong.clients.widget.OnTagSelectListener;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.FilterItem;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TagFilter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 帖子列表的筛选标签：一组 TagFilter 的标签，单选或多选（multiple 为 "0" 时单选）。
 * An item is chosen when its active is not "0". Choosing a tag sets the items' active to "1"/"0"
 * in the filter and then tells the listener; getFilert gives the filter with those flags.
 */
public class TopicTagView extends LinearLayout {

    private TextView tagViewNameTv;
    private FlowTagLayout tagLayout;
    /**
     * Kept so getFilert can build the JSON; null until setTagData runs, and null again if
     * setTagData is given null.
     */
    private TagFilter tagFilter;
    private OnTopicTagViewListener listener;

    public interface OnTopicTagViewListener {
        void setTagCheck(TopicTagView tagView);
    }

    public TopicTagView(Context context) {
        super(context);
        init();
    }

    public TopicTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflates the layout with this view as parent, so the name text and flow layout become
        // its children.
        inflate(getContext(), R.layout.cviews_topic_tagview, this);
        tagViewNameTv = findViewById(R.id.cviews_topic_tagview_name_tv);
        tagLayout = findViewById(R.id.cviews_topic_tagview_flowtag);
    }

    public void setOnTopicTagViewListener(OnTopicTagViewListener listener) {
        this.listener = listener;
    }

    /**
     * @param showName 是否在标签前显示筛选名称
     */
    public void setTagData(TagFilter filter, boolean showName) {
        this.tagFilter = filter;
        // A null filter is stored, so getFilert then returns an empty object, but the tags shown
        // earlier stay on screen.
        if (filter == null) {
            return;
        }
        if (showName && !AsStrUtils.isEmpty(filter.getName())) {
            tagViewNameTv.setText(filter.getName());
            tagViewNameTv.setVisibility(View.VISIBLE);
        } else {
            tagViewNameTv.setVisibility(View.GONE);
        }
        final List<FilterItem> items = filter.getItems();
        // A new adapter on every call, so a second setTagData replaces the previous tags instead
        // of adding to them.
        FlowTagAdapter flowTagAdapter = new FlowTagAdapter(getContext());
        // "0" 单选，其他多选
        tagLayout.setTagCheckedMode("0".equals(filter.getMultiple())
                ? FlowTagLayout.FLOW_TAG_CHECKED_SINGLE : FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        tagLayout.setAdapter(flowTagAdapter);
        flowTagAdapter.appendToList(items);
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // Preselects by the same rule getFilert uses: any non-null active other than "0"
                // counts, so "1" and "2" both select while null does not.
                tagLayout.setItemSelected(i, isActive(items.get(i)));
            }
        }
        tagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (items == null) {
                    return;
                }
                for (int i = 0; i < items.size(); i++) {
                    // selectedList holds positions; items [A, B, C] with selectedList [2] become
                    // "0", "0", "1", so any other earlier value such as "2" is rewritten to "1" or
                    // "0".
                    items.get(i).setActive(selectedList.contains(i) ? "1" : "0");
                }
                if (listener != null) {
                    // Runs after the flags are written, so a listener calling getFilert already
                    // sees the new selection.
                    listener.setTagCheck(TopicTagView.this);
                }
            }
        });
    }

    private static boolean isActive(FilterItem item) {
        return item != null && item.getActive() != null && !"0".equals(item.getActive());
    }

    /**
     * 当前筛选条件：{"name","multiple","items":[{"id","name","active"}]}，active "1" 为选中。
     */
    public JSONObject getFilert() {
        // Returns an empty object rather than null when no filter is set.
        JSONObject object = new JSONObject();
        if (tagFilter == null) {
            return object;
        }
        try {
            object.put("name", tagFilter.getName());
            object.put("multiple", tagFilter.getMultiple());
            JSONArray itemArray = new JSONArray();
            if (tagFilter.getItems() != null) {
                for (FilterItem item : tagFilter.getItems()) {
                    JSONObject itemObject = new JSONObject();
                    itemObject.put("id", item.getId());
                    itemObject.put("name", item.getName());
                    // Written through isActive, so a null or other non-"0" flag still comes out as
                    // "0" or "1".
                    itemObject.put("active", isActive(item) ? "1" : "0");
                    itemArray.put(itemObject);
                }
            }
            object.put("items", itemArray);
        } catch (JSONException e) {
            // On a JSON error the trace is printed and the partly filled object is still returned.
            e.printStackTrace();
        }
        return object;
    }
}
