/*
 * Lets the user tick several trainers in a full-width dialog at the bottom of the screen. Tapping
 * a row flips that bean's isCheck in place and redraws the row. The confirm button collects every
 * bean still ticked, in list order, passes them to the callback and closes. The flags live on the
 * beans themselves, so the caller's list carries the ticks after the dialog closes, whether or not
 * it was confirmed; the conference form resets them before each show.
 */
package com.belnerel.dingdong.module_workspace.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.TrainerListBean;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.my_training.adapter.ChoiceSecondTeacherAadpter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择辅讲人：点行切换勾选，确定后回传勾选的全部讲师
 */
public class ChoiceSecondTeacherDialog extends AlertDialog {

    private List<TrainerListBean.TrainerListData.ListBean> list;
    private CallBack lsn;

    public ChoiceSecondTeacherDialog(Context context, List<TrainerListBean.TrainerListData.ListBean> list) {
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
        window.setLayout(-1, -2);

        ((TextView) findViewById(R.id.tv_title)).setText("选择辅讲人");
        RecyclerView recycleView = (RecyclerView) findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        ChoiceSecondTeacherAadpter adapter = new ChoiceSecondTeacherAadpter();
        adapter.bindToRecyclerView(recycleView);
        adapter.setNewData(list);
        adapter.setOnItemClickListener((a, view, position) -> {
            TrainerListBean.TrainerListData.ListBean bean = list.get(position);
            // The tick is stored on the bean, not in the adapter, and confirm later reads it back
            // from the same list.
            bean.setCheck(!bean.isCheck());
            // notifyItemChanged takes an adapter position, which counts header rows. With one
            // header, data row 2 is adapter item 3.
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        });
        findViewById(R.id.btn_input).setOnClickListener(v -> {
            ArrayList<TrainerListBean.TrainerListData.ListBean> checked = new ArrayList<>();
            // For example, a list [A ticked, B, C ticked] reports [A, C]. With nothing ticked, an
            // empty list is still reported.
            for (TrainerListBean.TrainerListData.ListBean bean : list) {
                if (bean.isCheck()) checked.add(bean);
            }
            // A null callback just closes, leaving the ticks on the beans.
            if (lsn != null) lsn.onItemClick(checked);
            dismiss();
        });
    }

    public interface CallBack {
        void onItemClick(ArrayList<TrainerListBean.TrainerListData.ListBean> list);
    }
}
