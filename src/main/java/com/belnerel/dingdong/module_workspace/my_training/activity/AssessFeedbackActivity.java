/*
 * Collects training feedback for a record id. It loads template phrases from the presenter, shows
 * them as toggleable items, and on the submit menu item sends either the free text or a numbered
 * summary of the chosen phrases plus the free text. onCreate wires views and listeners before
 * creating the presenter and requesting the templates for recordid. The presenter answers through
 * loadData, showDialog, dismissDialog and submitSucceed. selectedNum is kept in step with item
 * taps so submission can check that at least one phrase is chosen without rescanning.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.AssessFeedbackItemBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetFeedbackTempletListBean;
import com.belnerel.dingdong.module_common.mvp.presenter.PresenterImpl.AssessFeedBackPresenter;
import com.belnerel.dingdong.module_common.mvp.view.AssessFeedbackView;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog;
import com.belnerel.dingdong.module_common.view.scroll.NoScrollListView;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.my_training.adapter.AssessFeedbackAdapter;

import java.util.ArrayList;
import java.util.List;

public class AssessFeedbackActivity extends BaseActivity implements AssessFeedbackView {

    private Toolbar                  toolbar;
    private EditText                 assessFeedbackEt;
    private String                   recordid;
    private AssessFeedBackPresenter  presenter;
    private NoScrollListView         dialogMultipleChoiceListview;
    /**
     * Filled by loadData; its emptiness decides at submit time whether templates exist, while the
     * items actually read come from adapter.getList().
     */
    private List<AssessFeedbackItemBean> list = new ArrayList<>();
    private AssessFeedbackAdapter adapter;
    /**
     * Count of currently selected items, moved by one on each tap; it relies on items starting
     * unselected, as loadData creates them.
     */
    private int selectedNum = 0;

    public static void startActivity(Context context, String recordid) {
        Intent intent = new Intent(context, AssessFeedbackActivity.class);
        intent.putExtra("recordid", recordid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assess_feedback_layout);
        parseIntent();
        initView();
        initListeners();
        // The presenter is created after the listeners are attached; this works because neither
        // item taps nor menu clicks can arrive before onCreate returns.
        presenter = new AssessFeedBackPresenter(this, this);
        presenter.doGetFeedbackTempletList(recordid);
    }

    private void parseIntent() {
        if (getIntent() != null) {
            recordid = getIntent().getStringExtra("recordid");
        }
    }

    private void initView() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        assessFeedbackEt = (EditText) findView(R.id.assess_feedback_et);
        dialogMultipleChoiceListview = (NoScrollListView) findView(R.id.dialog_multiple_choice_listview);
        initToolbarHelper();
        adapter = new AssessFeedbackAdapter(this);
        dialogMultipleChoiceListview.setAdapter(adapter);
    }

    private void initListeners() {
        dialogMultipleChoiceListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AssessFeedbackItemBean item = adapter.getItem(position);
                // toggle flips the item's selected flag, and notifyDataSetChanged redraws the list
                // so the change shows.
                item.toggle();
                adapter.notifyDataSetChanged();

                // Only the tapped index changes the count: up if the item is now selected, down
                // otherwise. Tapping the same item twice moves selectedNum from 0 to 1 and back to
                // 0.
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (i == position) {
                        if (adapter.getList().get(i).isSelected()) {
                            selectedNum ++;
                        } else {
                            selectedNum--;
                        }
                    }
                }
                LogUtil.d("AssessFeedbackActivity", "selectedNum:" + selectedNum);
            }
        });
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.more_feed_back));
        //返回键可用
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_confim, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_confim);
        item.setTitle(getString(R.string.user_submit));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_confim) {
            final String content = assessFeedbackEt.getText().toString();
            // With no template items the free text alone is required and is sent unchanged.
            if (null == list || list.isEmpty()) {
                if (AsStrUtils.isEmpty(content)) {
                    ToastUtil.showToast(this, "请输入内容");
                } else {
                    presenter.addTrainingFeedback(recordid, content);
                }
            } else {
                // With templates present the free text is optional, but at least one item must be
                // ticked.
                if (selectedNum < 1) {
                    ToastUtil.showToast(this, "请至少选择一项");
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Numbering counts only selected items, so ticking the items at positions 0
                    // and 2 gives (1) and (2), not (1) and (3).
                    int switchNumber = 1;
                    int arrayLength = adapter.getList().size();
                    for (int i = 0; i < arrayLength; i++) {
                        AssessFeedbackItemBean data = adapter.getList().get(i);
                        if (data.isSelected()) {
                            stringBuilder.append("(").append(switchNumber).append(").").append(data.getTitle()).append(";");
                            switchNumber++;
                        }
                    }
                    // With free text the summary keeps its last semicolon and ends with 其他: and
                    // the text; without it the trailing semicolon is dropped. Selecting A and C
                    // gives (1).A;(2).C, or (1).A;(2).C;其他:note when note is typed.
                    if (!AsStrUtils.isEmpty(content)) {
                        stringBuilder.append("其他:").append(content);
                    } else {
                        if(stringBuilder.length() > 0) {
                            stringBuilder.deleteCharAt(stringBuilder.length() -1);
                        }
                    }
                    LogUtil.d("AssessFeedbackActivity", " content:  " + stringBuilder.toString());
                    presenter.addTrainingFeedback(recordid, stringBuilder.toString());

                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showDialog() {
        showLoadDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoadDialog();
    }

    @Override
    public void submitSucceed() {
        // Posts 1 under the trainrecordupateui tag so RxBus subscribers on that tag are notified,
        // then keeps the screen open until the dialog is confirmed.
        RxBus.get().post("trainrecordupateui", 1);
        OneBtnDialog dialog = new OneBtnDialog(this);
        dialog.setMessageStr("提交成功,感谢您的反馈!");
        dialog.setLsn(new OneBtnDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void loadData(GetFeedbackTempletListBean data) {
        // A null template list leaves list unchanged; otherwise each title becomes an unselected
        // item appended to list, and the adapter is then cleared and refilled from list.
        List<String> templetlist = data.getTempletlist();
        if (null != templetlist) {
            for (String title : templetlist) {
                AssessFeedbackItemBean bean = new AssessFeedbackItemBean();
                bean.setTitle(title);
                bean.setSelected(false);
                list.add(bean);
            }
        }
        adapter.clearAll();
        adapter.appendToList(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
