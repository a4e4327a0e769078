/*
 * One tab of the personal zone, built from a GetPersonalZoneBean item: it lists the item's cells
 * and opens a cell's action URL on tap. getInstance stores the item as JSON in the arguments,
 * onCreate parses it back, and onCreateView binds the views and fills the list from it. The
 * ButterKnife binding lasts from onCreateView to onDestroyView, where it is released.
 */
package com.belnerel.dingdong.clients.activity.more.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.MorePersonalZoneCellsAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetPersonalZoneBean;

import java.util.List;

/**
 * 个人主页的一个标签页：列出该项的各个条目，点条目按它的 actionurl 跳转。
 */
public class MorePersonalZoneFragment extends BaseFragment {

    @BindView(R.id.more_personal_zone_fragment_listview)
    ListView morePersonalZoneFragmentListview;
    @BindView(R.id.more_personal_zone_fragment_empty_tv)
    TextView morePersonalZoneFragmentEmptyTv;

    private Unbinder unbinder;
    /**
     * Null when the arguments hold no JSON; the list then shows its empty text.
     */
    private GetPersonalZoneBean.ItemsBean item;

    /**
     * The item travels in the arguments as JSON, so the page survives being recreated.
     */
    public static MorePersonalZoneFragment getInstance(GetPersonalZoneBean.ItemsBean item) {
        MorePersonalZoneFragment fragment = new MorePersonalZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("item", JSON.toJSONString(item));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments in onCreate means the same item is parsed again when the system
        // recreates the fragment.
        if (getArguments() != null) {
            String json = getArguments().getString("item");
            if (!AsStrUtils.isEmpty(json)) {
                item = JSON.parseObject(json, GetPersonalZoneBean.ItemsBean.class);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screens_more_personal_zone_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        final MorePersonalZoneCellsAdapter adapter = new MorePersonalZoneCellsAdapter(getContext());
        morePersonalZoneFragmentListview.setAdapter(adapter);
        // Stays null when the item or its content is missing, and the adapter then receives null.
        List<GetPersonalZoneBean.ItemsBean.ContentBean.CellsBean> cells = null;
        if (item != null && item.getContent() != null) {
            cells = item.getContent().getCells();
        }
        adapter.appendToList(cells);
        // The empty text is shown only when the adapter holds no rows after the append.
        morePersonalZoneFragmentEmptyTv.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        morePersonalZoneFragmentListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GetPersonalZoneBean.ItemsBean.ContentBean.CellsBean cell = adapter.getItem(position);
                // Cells without an action URL ignore taps.
                if (cell != null && !AsStrUtils.isEmpty(cell.getActionurl())) {
                    UrlUtil.handelUrl(getContext(), cell.getActionurl(), true);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the bound views must not be used after this.
        unbinder.unbind();
    }
}
