/*
 * Shows a bottom-anchored, full-width list of kindergartens in a RecyclerView, with an optional
 * search header and an optional bottom button. Callers must call setLsit and optionally setLsn
 * before showing it, because onCreate builds the views from list and binds the adapter to it. The
 * header only appears when list has more than five entries. Typing in it rebuilds showList from
 * list and swaps it into the adapter. Tapping an item reports its id and name, then closes the
 * dialog.
 */
package com.belnerel.dingdong.module_workspace.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenListItemData;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.my_training.adapter.SchoolBottomDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class SchoolBottomDialog extends AlertDialog {

    private Context mContext;
    private Button dialogSingleChoiceBtn;
    private RecyclerView recycleView;
    private EditText etFind;
    private List<KindergartenListItemData> list;
    private List<KindergartenListItemData> showList;
    private SchoolBottomDialogAdapter adapter;
    private onShcoolBottomDialogListener lsn;
    /**
     * Defaults to true; the boolean constructor can set it to false so that initView hides
     * llBottom.
     */
    private boolean isShowBottom = true;
    private LinearLayout llBottom;

    public SchoolBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public SchoolBottomDialog(Context context) {
        this (context, 0);
    }

    public SchoolBottomDialog(Context context, boolean isShowBottom) {
        this (context, 0);
        this.isShowBottom = isShowBottom;
    }

    /**
     * Copies the given entries into a fresh list, so later changes to the caller's list are not
     * seen; null yields an empty list. initView calls list.size(), so this must run before the
     * dialog is shown.
     */
    public void setLsit(List<KindergartenListItemData> lsit) {
        this.list = new ArrayList<>();
        if (lsit != null) this.list.addAll(lsit);
    }

    public void setLsn(onShcoolBottomDialogListener lsn) {
        this.lsn = lsn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_choice_view);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);//设置位置
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, giving a full-width sheet at
        // the bottom.
        window.setLayout(-1,-2);
        // Clearing both flags lets et_find in the header take focus and raise the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setWindowAnimations(R.style.my_bottom_dialog);

        initView();
        initListeners();
    }

    private void initView() {
        recycleView = (RecyclerView) findViewById(R.id.recycleView);
        llBottom = (LinearLayout) findViewById(R.id.llBottom);
        dialogSingleChoiceBtn = (Button) findViewById(R.id.dialog_single_choice_btn);

        showList = new ArrayList<>();

        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SchoolBottomDialogAdapter(R.layout.school_bottom_dialog_list_item);
        adapter.bindToRecyclerView(recycleView);

        View view = getLayoutInflater().inflate(R.layout.school_bottom_dialog_list_head, null);
        etFind = (EditText) view.findViewById(R.id.et_find);
        // With five or fewer entries the header, and so etFind, is never attached, and the filter
        // below can never run.
        if (list.size() > 5) adapter.addHeaderView(view);

        adapter.setNewData(list);

        if (!isShowBottom) llBottom.setVisibility(View.GONE);
    }

    private void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem reads the adapter's current data, which after any typing is showList
                // rather than list.
                KindergartenListItemData data = (KindergartenListItemData) adapter.getItem(position);
                String kinder_id = data.getKindergartenid();
                String kinder_name = data.getKindergartenname();
                // Entries with an empty id or name are not reported, but the dialog still closes.
                if (lsn != null && !TextUtils.isEmpty(kinder_id) && !TextUtils.isEmpty(kinder_name)) {
                    lsn.onItemClick(position, kinder_id, kinder_name);
                }
                dismiss();
            }
        });

        etFind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The result is rebuilt from the full list on every change. For example, typing a
                // character that appears in three of seven names leaves those three, in their
                // original order. The match is a plain case-sensitive substring test, and entries
                // with a null name are skipped.
                showList.clear();
                if (TextUtils.isEmpty(s)) showList.addAll(list);
                else {
                    for (KindergartenListItemData data : list) {
                        if (data.getKindergartenname() != null && data.getKindergartenname().contains(s)) showList.add(data);
                    }
                }
                adapter.setNewData(showList);
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        dialogSingleChoiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button notifies the listener, if any, then always closes the dialog.
                if (lsn != null) lsn.onBtnClick();
                dismiss();
            }
        });
    }

    public interface onShcoolBottomDialogListener {
        void onItemClick(int position, String id, String name);
        void onBtnClick();
    }
}
