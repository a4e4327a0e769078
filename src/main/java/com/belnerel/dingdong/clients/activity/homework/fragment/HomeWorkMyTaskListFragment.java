/*
 * Lists the homework tasks for one date in a pull-to-refresh RecyclerView and opens a task's
 * action URL when it is tapped. getInstance stores the date in the arguments, onCreate reads it
 * back, and each refresh passes it to the presenter's doGetBabyHomeworkList. The view is bound and
 * wired in onCreateView and the presenter is created in onActivityCreated. Refreshes start there,
 * from setUserVisibleHint once the page is shown, or from doRefresh. The isInit flag and the null
 * checks keep refresh calls away from views that do not exist yet or were unbound in
 * onDestroyView.
 */
package com.belnerel.dingdong.clients.activity.homework.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.HomeWorkMyTaskListAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetBabyHomeworkListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkMyTaskItemData;
import com.belnerel.dingdong.module_common.mvp.presenter.HomeWorkMyTaskListPresenter;
import com.belnerel.dingdong.module_common.mvp.view.HomeWorkMyTaskListView;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的作业
 */

public class HomeWorkMyTaskListFragment extends BaseFragment implements HomeWorkMyTaskListView {

    /**
     * The date sent with every request; it comes from the "date" argument or from setDate.
     */
    private String date;

    private boolean isInit;

    @BindView(R.id.homework_mytask_rv)
    RecyclerView homeworkMytaskRv;
    @BindView(R.id.homework_mytask_smartrefreshlayout)
    SmartRefreshLayout homeworkMytaskSmartRefreshLayout;

    private HomeWorkMyTaskListAdapter adapter;

    private HomeWorkMyTaskListPresenter presenter;

    private Unbinder unbinder;

    /**
     * onCreate overwrites this field whenever arguments exist, so setDate on a getInstance
     * fragment before onCreate has no lasting effect: getInstance("a") followed by setDate("b")
     * still leaves date as "a" after onCreate.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public static HomeWorkMyTaskListFragment getInstance(String date) {
        HomeWorkMyTaskListFragment fragment = new HomeWorkMyTaskListFragment();

        Bundle bundle = new Bundle();
        // Stored as an argument so the value survives the fragment being recreated, when onCreate
        // reads it again.
        bundle.putString("date",date);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {
            date = getArguments().getString("date");

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homework_mytask_list_layout, container,false);
        // The Unbinder is kept so that onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this,view);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        isInit = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new HomeWorkMyTaskListPresenter(getContext(), this);

        // Triggers the first load when the page is already visible as its activity is created; the
        // refresh listener needs the presenter assigned just above.
        if(getUserVisibleHint() && isVisible() && isInit) {
            homeworkMytaskSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only a visible, shown fragment with a created view refreshes here. Any other call clears
        // isInit, so after that only a new onViewCreated turns this path back on.
        if(isVisibleToUser && isVisible() && isInit) {
            homeworkMytaskSmartRefreshLayout.autoRefresh();
        }else {
            isInit = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {

        adapter = new HomeWorkMyTaskListAdapter(R.layout.homework_mytask_child_layout);
        homeworkMytaskRv.setAdapter(adapter);
        homeworkMytaskRv.setLayoutManager(new LinearLayoutManager(getContext()));

        homeworkMytaskSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reads the current date field, so the request uses the latest value set before
                // the refresh.
                presenter.doGetBabyHomeworkList(date);

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Rows are HomeWorkMyTaskItemData, the type that loadData puts into the adapter.
                String actionurl = ((HomeWorkMyTaskItemData) adapter.getData().get(position)).getActionurl();
                UrlUtil.handelUrl(getContext(),actionurl,true);
            }
        });

    }

    @Override
    public void loadData(GetBabyHomeworkListBean bean) {

        List<HomeWorkMyTaskItemData> tasklist = bean.getTasklist();
        // A null list leaves the previous rows on screen.
        if(tasklist == null) {
            return;
        }
        adapter.setNewData(tasklist);

        // An empty list still clears the rows above and then shows a toast.
        if(tasklist.isEmpty()) {
            ToastUtil.showToast(getContext(), getString(R.string.empty_data));
        }

    }

    public void doRefresh() {
        // The view field is null before binding and after onDestroyView, so the call is skipped at
        // those times.
        if(homeworkMytaskSmartRefreshLayout != null) {
            homeworkMytaskSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void finishRefresh() {

        // Same guard as in doRefresh, for a result that arrives after the view is gone.
        if(homeworkMytaskSmartRefreshLayout != null) {
            homeworkMytaskSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the unbinder after use prevents a second unbind, which the binding rejects with
        // an exception.
        if(unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after onDestroyView, so the views are already unbound when the presenter is
        // detached.
        presenter.detachView();
    }


}
