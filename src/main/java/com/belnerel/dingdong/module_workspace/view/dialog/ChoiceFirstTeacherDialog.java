package com.belnerel.dingdong.module_workspace.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.TrainerListBean;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.my_training.adapter.ChoiceFirstTeacherAadpter;

import java.util.List;

/**
 * 选择一位讲师：点一行回调姓名和 userid 后关闭
 */
public class ChoiceFirstTeacherDialog extends AlertDialog {

    private final List<TrainerListBean.TrainerListData.ListBean> list;
    private CallBack lsn;

    public ChoiceFirstTeacherDialog(Context context, List<TrainerListBean.TrainerListData.ListBean> list) {
        super(context);
        this.list = list;
    }

    public void setLsn(CallBack lsn) {
        this.lsn = lsn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_first_teacher);
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ChoiceFirstTeacherAadpter adapter = new ChoiceFirstTeacherAadpter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(list);
        adapter.setOnItemClickListener((a, view, position) -> {
            TrainerListBean.TrainerListData.ListBean bean = list.get(position);
            if (lsn != null) {
                lsn.onItemClick(bean.getName(), bean.getUserid());
            }
            dismiss();
        });
    }

    public interface CallBack {
        void onItemClick(String name, String id);
    }
}
