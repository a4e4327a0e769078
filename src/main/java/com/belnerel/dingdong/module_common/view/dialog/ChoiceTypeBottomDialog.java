/*
 * Bottom sheet that lists the strings given to setListData in a RecyclerView with a one-pixel
 * divider. The strings are copied into a list owned by the dialog, which onCreate hands to the
 * adapter, so that list must be filled before the dialog is first shown. Tapping a row dismisses
 * the sheet first and then reports the row's position, which is the index into that list.
 */
package com.belnerel.dingdong.module_common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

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
 * 类型选择底部弹窗：一列文字，点中一项即回调其下标并关闭；取消只关闭。
 */
public class ChoiceTypeBottomDialog extends BottomSheetDialog {

    /**
     * This list is final and owned by the dialog; setListData replaces its contents, never the
     * reference.
     */
    private final List<String> listData = new ArrayList<>();
    private onChoiceTypeBottomListener listener;

    public ChoiceTypeBottomDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Copies the items; call before show().
     */
    public void setListData(List<String> listData) {
        this.listData.clear();
        // A null argument leaves the list empty.
        if (listData != null) {
            this.listData.addAll(listData);
        }
    }

    public void setOnChoiceTypeBottomListener(onChoiceTypeBottomListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.views_bottom_sheet_list);
        RecyclerView recyclerView = findViewById(R.id.views_bottom_sheet_rv);
        BottomSheetRecycleAdapter adapter = new BottomSheetRecycleAdapter(R.layout.views_bottom_sheet_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new CustomDividerItemDecoration(
                ContextCompat.getColor(getContext(), R.color.views_line_color), 1, RecyclerView.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                // The position matches the order of the strings that were passed in, because the
                // adapter is given this same list.
                if (listener != null) listener.adapterClick(position);
            }
        });
        adapter.setNewData(listData);

        findViewById(R.id.views_bottom_sheet_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens the sheet fully expanded on every start, so long lists are not cut off at the peek
        // height.
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public interface onChoiceTypeBottomListener {
        void adapterClick(int position);
    }
}
