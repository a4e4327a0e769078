/*
 * Shows a Material bottom sheet with an optional title, a list of text rows and a cancel button,
 * and reports the user's choice to one OnSheetItemClickListener. Callers set the title, rows and
 * listener through the setters before the first show. onCreate then inflates the layout, binds the
 * rows to a BaseQuickAdapter-based adapter with a one-pixel divider between them, and wires both
 * kinds of tap. onStart runs on every show and forces the sheet fully open.
 */
package com.belnerel.dingdong.module_common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.adapter.BottomSheetRecycleAdapter;
import com.belnerel.dingdong.module_common.view.scroll.CustomDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单：可选标题、一列文字和取消按钮。
 * Tapping a row reports its position to onSheetItemClick, the cancel button calls onCancelClick;
 * either closes the sheet. Title and items are read when the sheet is first shown.
 */
public class MyBottomSheetDialog extends BottomSheetDialog {

    private String titlestr;
    /**
     * Starts as an empty list, so a sheet shown without calling setList simply has no rows.
     */
    private List<String> list = new ArrayList<>();
    private OnSheetItemClickListener listener;

    public MyBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public String getTitlestr() {
        return titlestr;
    }

    public void setTitlestr(String titlestr) {
        this.titlestr = titlestr;
    }

    /**
     * Returns the dialog's own list, not a copy; after setList that is the copy made there, not
     * the caller's list.
     */
    public List<String> getList() {
        return list;
    }

    /**
     * Copies the items; null gives an empty sheet.
     */
    public void setList(List<String> list) {
        // A fresh list is made each time, so later changes to the caller's list do not reach the
        // sheet.
        this.list = new ArrayList<>();
        if (list != null) {
            this.list.addAll(list);
        }
    }

    public void setListener(OnSheetItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.views_bottom_sheet_list);
        TextView titleTv = findViewById(R.id.views_bottom_sheet_title_tv);
        RecyclerView recyclerView = findViewById(R.id.views_bottom_sheet_rv);
        TextView cancelTv = findViewById(R.id.views_bottom_sheet_cancel_tv);

        // A null or empty title leaves the title view as the layout declares it; only a non-empty
        // title is made visible.
        if (!TextUtils.isEmpty(titlestr)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(titlestr);
        }

        BottomSheetRecycleAdapter adapter = new BottomSheetRecycleAdapter(R.layout.views_bottom_sheet_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A 1 px divider in the shared line colour, drawn between rows but not after the last.
        recyclerView.addItemDecoration(new CustomDividerItemDecoration(
                ContextCompat.getColor(getContext(), R.color.views_line_color), 1, RecyclerView.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The sheet is closed before the listener runs; position is the adapter index,
                // which is also the index in list.
                dismiss();
                if (listener != null) listener.onSheetItemClick(view, position);
            }
        });
        adapter.setNewData(list);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onCancelClick();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens fully, so long lists are not cut at the peek height.
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * position is the index of the tapped item in the list given to setList.
     */
    public interface OnSheetItemClickListener {
        void onSheetItemClick(View view, int position);

        void onCancelClick();
    }
}
