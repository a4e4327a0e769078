/*
 * Loads one category of picture-book lists through a presenter and shows them as rows of up to
 * three books in a pull-to-refresh list. getInstance stores typeId in the arguments, and onCreate
 * reads it back. onCreateView binds the views and installs the refresh listener, and
 * onActivityCreated creates the presenter. A refresh then asks the presenter for the current
 * ageCode and typeId, and the answer comes back through loadData and finishRefresh. isInit is set
 * once the view exists and is cleared when a visibility hint arrives while the page is not shown;
 * it gates the automatic refreshes.
 */
package com.belnerel.dingdong.clients.activity.drawbook.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.DrawBookCatalogListAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookTypeList;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookTypeListData;
import com.belnerel.dingdong.module_common.mvp.presenter.DrawBookCatalogFragmentPresenter;
import com.belnerel.dingdong.module_common.mvp.view.DrawBookCatalogFragmentView;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class DrawBookCatalogFragment extends BaseFragment
		implements DrawBookCatalogListAdapter.DrawBookCatalogItemClickListener, DrawBookCatalogFragmentView {
	@BindView(R.id.draw_book_catalog_national_list)
	ListView drawBookCatalogNationalList;
	@BindView(R.id.draw_book_catalog_national_smartrefreshlayout)
	SmartRefreshLayout drawBookCatalogNationalSmartRefreshLayout;

	private int typeId;
	private DrawBookCatalogListAdapter drawBookCatalogListAdapter;
	/**
	 * Age filter sent with each request; it stays 0 until setAgeCode changes it.
	 */
	private int ageCode = 0;


	private DrawBookCatalogFragmentPresenter presenter;
	/**
	 * Set in onViewCreated and cleared by setUserVisibleHint when the page is not shown. Once
	 * cleared, later visible hints do not refresh until onViewCreated runs again.
	 */
	private boolean isInit;

	private Observable<Integer> ageobservable;

	public static DrawBookCatalogFragment getInstance(int typeId) {
		DrawBookCatalogFragment f = new DrawBookCatalogFragment();
		Bundle args = new Bundle();
		args.putInt("typeId", typeId);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Defaults to 1 only when the key is absent; with no arguments at all, typeId stays 0.
			typeId = getArguments().getInt("typeId", 1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.draw_book_catalog_fragment_layout, container, false);
		ButterKnife.bind(this, view);
		initView();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		presenter = new DrawBookCatalogFragmentPresenter(getContext(), this);
		// Refreshes on attach only if the page is already shown. The presenter must exist before
		// this, because the refresh listener calls it.
		if (getUserVisibleHint() && isVisible()) {
			if (isInit) {
				doRefresh();
			}
		}

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The hint can arrive before the view exists, and isInit guards doRefresh in that case.
		// The super call comes last, so getUserVisibleHint still returns the old value inside this
		// block.
		if (isVisibleToUser && isVisible()) {
			if (isInit) {
				doRefresh();
			}
		} else {
			isInit = false;
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		isInit = true;
	}

	public void setAgeCode(int ageCode) {
		this.ageCode = ageCode;
	}

	public int getAgeCode() {
		return this.ageCode;
	}

	public void doRefresh() {
		// Null until the view is bound. autoRefresh fires the listener set in initView, which
		// starts the request.
		if (drawBookCatalogNationalSmartRefreshLayout != null) {
			drawBookCatalogNationalSmartRefreshLayout.autoRefresh();

		}
	}

	private void initView() {
		drawBookCatalogNationalSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Reads the field at refresh time, so a setAgeCode call takes effect on the next
				// refresh.
				doGetDrawBookCatalog(ageCode);

			}
		});

		drawBookCatalogListAdapter = new DrawBookCatalogListAdapter(getContext(), this);
		drawBookCatalogNationalList.setAdapter(drawBookCatalogListAdapter);

	}


	private void doGetDrawBookCatalog(int age) {
		presenter.doGetDrawBookCatalog(Integer.toString(age), Integer.toString(typeId));
	}

	@Override
	public void onDrawBookCatalogItemClick(DrawBookData drawBookData) {
		UrlUtil.handelUrl(getContext(), drawBookData.getActionurl(), true);

	}

	@Override
	public void finishRefresh() {
		drawBookCatalogNationalSmartRefreshLayout.finishRefresh();

	}

	@Override
	public void loadData(List<DrawBookTypeListData> data) {
		// An empty result still clears the list below, after the toast.
		if (data.isEmpty()) {
			ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
		}
		// Posts the age used for this load on the agechange topic.
		RxBus.get().post("agechange", ageCode);
		List<DrawBookTypeList> typeLists = new ArrayList<>();
		for (DrawBookTypeListData drawBookTypeListData : data) {

			// 对集合进行分组
			int size = drawBookTypeListData.getBooklist().size();
			// Ceiling division: 7 books give 7 / 3 = 2, plus 1 for the remainder, so 3 groups; 6
			// books give exactly 2.
			int groupNumber = size / 3;
			if (size % 3 > 0) {
				groupNumber++;
			}
			for (int i = 0; i < groupNumber; i++) {
				// Each group is a subList view of the book list, not a copy. For 7 books the
				// groups are [0,3), [3,6) and [6,7), and the last group ends at the list size.
				List<DrawBookData> group = drawBookTypeListData.getBooklist().subList(i * 3, groupNumber == i + 1
						? drawBookTypeListData.getBooklist().size()
						: 3 * (i + 1));
				// 只有一行的时候
				if (groupNumber == 1) {
					// The boolean is true only for the first row of a category; a single-row
					// category gets true as well.
					typeLists.add(new DrawBookTypeList(drawBookTypeListData.getTypeid(), true, drawBookTypeListData.getTypeimage(), drawBookTypeListData.getTypecode(), drawBookTypeListData.getMoreactionurl(), group));
				} else {
					if (i == 0) {
						typeLists.add(new DrawBookTypeList(drawBookTypeListData.getTypeid(), true, drawBookTypeListData.getTypeimage(), drawBookTypeListData.getTypecode(), drawBookTypeListData.getMoreactionurl(), group));
					} else if (i == groupNumber - 1) {
						typeLists.add(new DrawBookTypeList(drawBookTypeListData.getTypeid(), false, drawBookTypeListData.getTypeimage(), drawBookTypeListData.getTypecode(), drawBookTypeListData.getMoreactionurl(), group));
					} else {
						typeLists.add(new DrawBookTypeList(drawBookTypeListData.getTypeid(), false, drawBookTypeListData.getTypeimage(), drawBookTypeListData.getTypecode(), drawBookTypeListData.getMoreactionurl(), group));
					}
				}
			}
		}
		// Replaces the whole list and then scrolls back to the top.
		drawBookCatalogListAdapter.clear();
		drawBookCatalogListAdapter.appendToList(typeLists);
		drawBookCatalogNationalList.smoothScrollToPosition(0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Lets the presenter drop this view once the fragment is destroyed.
		presenter.detachView();
	}
}
