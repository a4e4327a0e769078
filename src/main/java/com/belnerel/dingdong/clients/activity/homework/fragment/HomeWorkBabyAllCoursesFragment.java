/*
 * Shows the course list in a pull-to-refresh RecyclerView and opens an item's action URL when it
 * is tapped. onCreateView binds the views and wires up the adapter and the refresh listener, and
 * onActivityCreated creates the presenter. A refresh then asks the presenter for the list; it
 * starts either from onActivityCreated or from setUserVisibleHint when the page becomes visible.
 * Results come back through loadData and finishRefresh, which fill the adapter and stop the
 * refresh animation. The isInit flag is set once the view exists and keeps visibility changes from
 * touching views that have not been created.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.HomeWorkMyCourseRecycleAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetBabyCourseListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkMyTaskCell;
import com.belnerel.dingdong.module_common.mvp.presenter.HomeWorkBabyAllCoursePresenter;
import com.belnerel.dingdong.module_common.mvp.view.HomeWorkBabyAllCourseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HomeWorkBabyAllCoursesFragment extends BaseFragment implements HomeWorkBabyAllCourseView {

    /**
     * True from onViewCreated until a setUserVisibleHint call that does not refresh; a visibility
     * hint can start a refresh only while this is true.
     */
    private boolean isInit;

    @BindView(R.id.homework_baby_allcourse_rv)
    RecyclerView homeworkBabyAllcourseRv;
    @BindView(R.id.homework_baby_allcourse_smartrefreshlayout)
    SmartRefreshLayout homeworkBabyAllcourseSmartrefreshlayout;

    private HomeWorkMyCourseRecycleAdapter adapter;
    private HomeWorkBabyAllCoursePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homework_baby_allcourse_layout, container,false);
        // Binding must come before initView, which uses the bound RecyclerView and refresh layout.
        ButterKnife.bind(this,view);

        initView();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The refresh listener calls this presenter, so the auto refresh below starts only after
        // it is assigned; for a page already visible when its activity is created, this is the
        // first load.
        presenter = new HomeWorkBabyAllCoursePresenter(getContext(),this);

        if(getUserVisibleHint() && isVisible() && isInit) {
            homeworkBabyAllcourseSmartrefreshlayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A refresh needs all three: the user can see the page, the fragment is shown, and its
        // view has been created. Any other call, including becoming hidden, clears isInit.
        if(isVisibleToUser && isVisible() && isInit) {
            homeworkBabyAllcourseSmartrefreshlayout.autoRefresh();
        }else {
            isInit = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        isInit = true;
    }

    private void initView() {

        adapter = new HomeWorkMyCourseRecycleAdapter(R.layout.course_catalog_list_item);
        homeworkBabyAllcourseRv.setAdapter(adapter);
        homeworkBabyAllcourseRv.setLayoutManager(new LinearLayoutManager(getContext()));

        homeworkBabyAllcourseSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Each pull or autoRefresh reloads the whole list through the presenter.
                presenter.getBabyCourseList();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's data is cast to HomeWorkMyTaskCell, so every adapter item must
                // be of that type, which loadData provides.
                String actionurl = ((HomeWorkMyTaskCell) adapter.getData().get(position)).getActionurl();

                UrlUtil.handelUrl(getContext(), actionurl, true);
            }
        });

    }

    @Override
    public void loadData(GetBabyCourseListBean bean) {

        List<HomeWorkMyTaskCell> cells = bean.getCells();

        // Replaces the whole list instead of appending to it, so each refresh shows only the
        // latest result.
        adapter.setNewData(cells);
    }

    @Override
    public void finishRefresh() {

        // Ends the refresh animation started by autoRefresh or by a pull.
        homeworkBabyAllcourseSmartrefreshlayout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter when the fragment is destroyed.
        presenter.detachView();
    }


}
