/*
 * Shows the given trainers as a list in a full-width dialog at the bottom of the screen. Tapping a
 * row reports that trainer's name and userid to the callback, then closes. The dialog keeps the
 * list it was given and gives it to the adapter in onCreate, so the list must be filled before the
 * first show.
 */
package com.belnerel.dingdong.module_workspace.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.TrainerListBean;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.my_training.adapter.ChoiceFirstTeacherAadpter;

import java.util.List;

/**
 * 选择主讲人：底部列表，点一位即回传其姓名和 id 并关闭
 */
public class ChoiceFirstTeacherDialog extends AlertDialog {

    private List<TrainerListBean.TrainerListData.ListBean> list;
    private CallBack lsn;

    public ChoiceFirstTeacherDialog(Context context, List<TrainerListBean.TrainerListData.ListBean> list) {
        // Theme 0 lets AlertDialog resolve its default alert theme from the context.
        super(context, 0);
        this.list = list;
    }

    public void setLsn(CallBack lsn) {
        this.lsn = lsn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_teacher);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the dialog spans the screen
        // and is as tall as its content.
        window.setLayout(-1, -2);

        ((TextView) findViewById(R.id.tv_title)).setText("选择主讲人");
        // The shared layout's confirm button is hidden, because a single pick already finishes on
        // tap.
        findViewById(R.id.btn_input).setVisibility(View.GONE);
        RecyclerView recycleView = (RecyclerView) findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        ChoiceFirstTeacherAadpter adapter = new ChoiceFirstTeacherAadpter();
        adapter.bindToRecyclerView(recycleView);
        adapter.setNewData(list);
        adapter.setOnItemClickListener((a, view, position) -> {
            // position indexes the same list given to the adapter, so the list must not change
            // while the dialog is open.
            TrainerListBean.TrainerListData.ListBean bean = list.get(position);
            // Without a callback, a tap simply closes the dialog.
            if (lsn != null) lsn.onItemClick(bean.getName(), bean.getUserid());
            dismiss();
        });
    }

    public interface CallBack {
        void onItemClick(String name, String id);
    }
}
