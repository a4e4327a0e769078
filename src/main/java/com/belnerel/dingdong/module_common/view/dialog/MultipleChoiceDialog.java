/*
 * Bottom dialog with a RecyclerView of checkable rows, backed by a copy of the list given to
 * setLsit. The adapter and the click handler share that list, so a row's position points at the
 * same bean that is flipped and redrawn. Confirm walks the list in order and builds the id string
 * from the beans selected at that moment. This includes beans that were already selected when they
 * were passed in.
 */
package com.belnerel.dingdong.module_common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.adapter.MultipleChoiceDialogAdapter;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MultipleChoiceDialgoItemBean;
import com.belnerel.dingdong.module_common.view.scroll.CustomDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选底部弹窗：每行一个勾选框。
 * Tapping a row flips the bean's selected flag in place, so the caller's beans carry the choice.
 * Confirm reports the ids of the selected beans joined with commas ("1,2,3", "" for none) and
 * their count, then closes; cancel calls onCancel and closes.
 */
public class MultipleChoiceDialog extends AlertDialog {

    private final Context mContext;
    /**
     * Starts empty, so onCreate works even if setLsit was never called.
     */
    private List<MultipleChoiceDialgoItemBean> list = new ArrayList<>();
    private MultipleChoiceDialogAdapter adapter;
    private onConfirmDialogListener lsn;

    public MultipleChoiceDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Keeps the caller's beans (the list itself is copied); call before show().
     */
    public void setLsit(List<MultipleChoiceDialgoItemBean> lsit) {
        // A new list is made on each call; a null argument leaves it empty.
        this.list = new ArrayList<>();
        if (lsit != null) {
            this.list.addAll(lsit);
        }
    }

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.views_dialog_multiple_choice);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(-1, -2);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.views_multiple_choice_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new CustomDividerItemDecoration(
                ContextCompat.getColor(mContext, R.color.views_line_color), 1, RecyclerView.VERTICAL));
        adapter = new MultipleChoiceDialogAdapter(R.layout.views_dialog_multiple_choice_item);
        recyclerView.setAdapter(adapter);
        // The adapter gets the same list the click handler indexes, so row positions line up with
        // beans.
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MultipleChoiceDialgoItemBean bean = list.get(position);
                // This flips the caller's bean itself, so the change stays in the caller's beans
                // even when the dialog is cancelled.
                bean.setSelected(!bean.isSelected());
                // Redraws every row, not only the tapped one.
                adapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.views_multiple_choice_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (lsn != null) lsn.onCancel();
            }
        });
        findViewById(R.id.views_multiple_choice_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder ids = new StringBuilder();
                int selectedNum = 0;
                for (MultipleChoiceDialgoItemBean bean : list) {
                    if (bean.isSelected()) {
                        // A comma goes before every id except the first. For example, with beans
                        // 1, 2 and 3 where 1 and 3 are selected, the result is "1,3" and a count
                        // of 2.
                        if (selectedNum > 0) {
                            ids.append(",");
                        }
                        ids.append(bean.getId());
                        selectedNum++;
                    }
                }
                dismiss();
                if (lsn != null) lsn.onConfirm(ids.toString(), selectedNum);
            }
        });
    }

    public interface onConfirmDialogListener {
        void onConfirm(String selectedIds, int selectedNum);

        void onCancel();
    }
}
