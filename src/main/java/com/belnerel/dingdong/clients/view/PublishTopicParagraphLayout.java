/*
 * Builds one editable paragraph of a post: a text field, a horizontal picture list whose header
 * cell acts as the add button, and a delete button. Taps are handed to onParagraphListener
 * together with this paragraph, so a host holding several paragraphs can tell which one acted. The
 * host then pushes pictures back with addImageList or delImageList and inserts text at the cursor
 * with setEditText. getText and getImageList read the finished content.
 */
package com.belnerel.dingdong.clients.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.CommunityPublishTopicPicAdapter;

import java.util.List;

/**
 * 用于帖子标题：描述中的一项段落
 */
public class PublishTopicParagraphLayout extends LinearLayout {
    private CommunityPublishTopicPicAdapter mAdapter;
    /**
     * Stays null until setonParagraphListener is called; every callback checks for null first, so
     * taps before then do nothing.
     */
    private onParagraphListener listener;
    private EditText editTextView;

    public PublishTopicParagraphLayout(Context context) {
        super(context);
        init();
    }

    public PublishTopicParagraphLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Every method receives the paragraph that raised the event; showImage also receives the
     * position reported by the adapter's item click.
     */
    public interface onParagraphListener {
        void showImage(PublishTopicParagraphLayout paragraphLayout, int position);

        void addImage(PublishTopicParagraphLayout paragraphLayout);

        void delItemView(PublishTopicParagraphLayout paragraphLayout);

        void editInput(PublishTopicParagraphLayout paragraphLayout);
    }

    public void setonParagraphListener(onParagraphListener listener) {
        this.listener = listener;
    }

    public void init() {
        View psView = inflate(getContext(), R.layout.community_post_publish_paragraph, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not dp.
        lp.setMargins(20, 20, 20, 30);
        addView(psView, lp);


        // 图片列表
        RecyclerView picRv = psView.findViewById(R.id.act_community_post_publish_paragraph_pic_rv);
        // 布局管理器
        LinearLayoutManager picSpacesItemDecorationlayoutManager = new LinearLayoutManager(getContext());
        // 设置方向
        picSpacesItemDecorationlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 给RecyclerView设置布局管理器
        picRv.setLayoutManager(picSpacesItemDecorationlayoutManager);


        // 设置item之间的间隔
        int spaces = this.getResources().getDimensionPixelSize(R.dimen.time_margin_bottom);
        // The gap size comes from a dimension resource and is converted to pixels.
        picRv.addItemDecoration(new SpaceItemDecoration(spaces));


        mAdapter = new CommunityPublishTopicPicAdapter(getContext());
        picRv.setAdapter(mAdapter);

        View headerView = inflate(getContext(), R.layout.community_post_publish_paragraph_header, null);
        mAdapter.setHeaderView(headerView);
        mAdapter.setOnItemClickListener(new CommunityPublishTopicPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String data) {
                if (listener != null) {
                    listener.showImage(PublishTopicParagraphLayout.this, position);
                }
            }
        });

        headerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.addImage(PublishTopicParagraphLayout.this);
                }
            }
        });

        editTextView = psView.findViewById(R.id.act_community_post_publish_paragraph_edit_et);

        ImageView page_del_tv = psView.findViewById(R.id.act_community_post_publish_paragraph_del_tv);
        page_del_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.delItemView(PublishTopicParagraphLayout.this);
                }
            }
        });
    }


    public void addImageList(List<String> data) {
        mAdapter.addDatas(data);
    }

    public void delImageList(List<String> data) {
        // Replaces the whole list: the caller must pass the pictures that remain, not the ones
        // removed.
        mAdapter.clear();
        mAdapter.addDatas(data);
    }


    public int getImageListCount() {
        // Subtracts one from the adapter's count, treating one item as the header cell rather than
        // a picture.
        return mAdapter.getItemCount() - 1;
    }

    public List<String> getImageList() {
        return mAdapter.getPicList();
    }

    public void setEditText(String editText) {
        // Text is inserted only while the field has focus; otherwise the call drops it.
        if (!editTextView.isFocused()) {
            return;
        }
        if (editTextView != null && !TextUtils.isEmpty(editText)) {
            // Inserts at the cursor: with "ab" and the cursor at 1, inserting "X" gives "aXb".
            int index = editTextView.getSelectionStart();
            Editable edit = editTextView.getText();
            edit.insert(index, editText);
            // setText resets the selection, which is why the cursor is set again below.
            editTextView.setText(edit);
            edit = editTextView.getText();
            if (edit instanceof Spannable) {
                Spannable spannable = edit;
                // In the example the cursor moves to 1 + 1 = 2, just after the inserted "X".
                Selection.setSelection(spannable, index + editText.length());//将光标追加到文字后面
            }
        }
    }


    public String getText() {
        String edittext = editTextView.getText().toString();
        // Empty input comes back as "", never null.
        if (!AsStrUtils.isEmpty(edittext)) {
            return edittext;
        }
        return "";
    }


    /**
     * 在每个item的右侧留出间隙
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            outRect.set(0, 0, space, 0);
        }
    }
}
