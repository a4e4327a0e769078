/*
 * Lets the user pick a start and end date, asks the presenter to generate a training-record export
 * for that range, and shows the generated exports in a paged list. The list can be pulled to
 * refresh or scrolled to load more. The presenter answers through the view callbacks:
 * finishRefresh stops whichever indicator was active, loadData replaces or appends rows,
 * setLoadmoreFinished turns off further paging, and loadDeleteSucceed reloads the first page.
 * pageIndex is the only paging state, and the refresh listener and those callbacks share it.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordExcelListBean;
import com.belnerel.dingdong.module_common.mvp.presenter.PresenterImpl.TrainingRecordExcelListPresenter;
import com.belnerel.dingdong.module_common.mvp.view.TrainingRecordExcelListView;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;
import com.belnerel.dingdong.module_common.view.dialog.DateSelectorDialog;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.my_training.adapter.TrainingRecordExcelRecycleAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 培训记录导出列表：按起止日期生成 Excel 记录，分页查看，点一行删除
 */
public class TrainingRecordExcelListActivity extends BaseActivity implements TrainingRecordExcelListView {

    private TextView tvStart;
    private TextView tvEnd;
    private SmartRefreshLayout smartRefreshLayout;
    private TrainingRecordExcelRecycleAdapter adapter;
    private TrainingRecordExcelListPresenter presenter;
    /**
     * Zero-based number of the last page requested; the first page is 0, and each load-more
     * request asks for the next one.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_record_excel_list);
        Toolbar toolbar = findView(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("导出记录");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvStart = findView(R.id.training_record_excel_start_tv);
        tvEnd = findView(R.id.training_record_excel_end_tv);
        // 默认本月一号到今天
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // The end date is formatted first because the next step moves this same Calendar back to
        // day 1 of the month; swapping the two steps would make both fields show the first of the
        // month.
        tvEnd.setText(format.format(calendar.getTime()));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        tvStart.setText(format.format(calendar.getTime()));

        RecyclerView recyclerView = findView(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TrainingRecordExcelRecycleAdapter(R.layout.item_training_record_excel);
        adapter.bindToRecyclerView(recyclerView);
        smartRefreshLayout = findView(R.id.smartrefreshlayout);
        presenter = new TrainingRecordExcelListPresenter(this, this);
        initListeners();
        // The first load is requested as a first page, so its reply goes through setNewData and
        // finishRefresh.
        presenter.getTrainingRecordExcelList(pageIndex, true);
    }

    private void initListeners() {
        tvStart.setOnClickListener(v -> pickDate(tvStart));
        tvEnd.setOnClickListener(v -> pickDate(tvEnd));
        findView(R.id.training_record_excel_generate_btn).setOnClickListener(
                v -> presenter.generateTrainingRecordExcel(tvStart.getText().toString(), tvEnd.getText().toString()));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 0;
                presenter.getTrainingRecordExcelList(pageIndex, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is advanced before the request, so after pages 0 and 1 the next call
                // asks for page 2.
                pageIndex++;
                presenter.getTrainingRecordExcelList(pageIndex, false);
            }
        });
        adapter.setOnItemClickListener((a, view, position) -> {
            // The row is read at tap time, so the file name captured for the delete is the one
            // shown at that position when the dialog opened.
            GetTrainingRecordExcelListBean.ListBean bean = adapter.getData().get(position);
            ConfirmDialog dialog = new ConfirmDialog(mContext);
            dialog.setMessageStr(getString(R.string.sure_to_delete));
            dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    // 列表项只有文件名，服务器按文件名删除
                    presenter.deleteTrainingRecordExcel(bean.getFilename());
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        });
    }

    /**
     * Opens a date picker seeded with the field's current text and writes the chosen value back
     * into that same field; cancelling leaves the field unchanged.
     */
    private void pickDate(TextView tv) {
        DateSelectorDialog dialog = new DateSelectorDialog(this, tv.getText().toString(), false);
        dialog.setLsn(new DateSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String dateTime) {
                tv.setText(dateTime);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    @Override
    public void showDiaolog(String msg) {
        showLoadDialog(msg);
    }

    @Override
    public void hideDiaolog() {
        dismissLoadDialog();
    }

    @Override
    public void finishRefresh(boolean isFirstPage) {
        // isFirstPage tells which gesture started the request, a pull-to-refresh or a load-more,
        // so the matching indicator is the one stopped.
        if (isFirstPage) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void loadData(boolean isFirstPage, List<GetTrainingRecordExcelListBean.ListBean> list) {
        // A first page replaces all rows and resets pageIndex to 0; any later page is appended
        // after the rows already shown.
        if (isFirstPage) {
            pageIndex = 0;
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void setLoadmoreFinished(boolean loadmoreFinished) {
        // Passing true keeps the layout from offering further load-more requests until it is set
        // back to false.
        smartRefreshLayout.setNoMoreData(loadmoreFinished);
    }

    @Override
    public void loadDeleteSucceed() {
        // After a deletion the list is rebuilt from page 0 rather than one row being removed, so
        // the rows and pageIndex line up with the server again.
        pageIndex = 0;
        presenter.getTrainingRecordExcelList(pageIndex, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
