/*
 * Shows a live program's description as a vertical list of image rows, with optional footers.
 * newInstance packs the description list and a download url into the arguments. onCreate flattens
 * them into one row per image, and onCreateView inflates the layout and builds an empty adapter
 * with its footers. Rows reach the adapter only while isInit is true: onActivityCreated appends
 * them if the fragment is already visible, and setUserVisibleHint replaces them when the page
 * becomes visible. onViewCreated sets isInit, and any call to setUserVisibleHint that fails the
 * visibility check clears it.
 */
package com.belnerel.dingdong.clients.activity.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.LiveVideoDesRecycleAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetLiveProgramPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.LiveVideoDeslistBean;
import com.belnerel.dingdong.module_common.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * 直播详情
 */
public class LiveVideoDesFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back in onCreate; both sides must use the same
     * key.
     */
    private static final String KEY_DES_LIST = "deslist";
    private static final String KEY_DES_FOOTER = "datadownloadurl";
    private LiveVideoDesRecycleAdapter adapter;
    @BindView(R.id.live_video_des_rv)
    RecyclerView liveVideoDesRv;

    /**
     * Flattened rows, one per image across all descriptions, built in onCreate and handed to the
     * adapter once the page is visible.
     */
    private List<LiveVideoDeslistBean> liveVideoDeslist;

    private String datadownloadurl;

    /**
     * Set in onViewCreated, after onCreateView has built the adapter, so a true value means
     * adapter is not null. Once cleared it stays false until onViewCreated runs again.
     */
    private boolean isInit;

    public LiveVideoDesFragment() {

    }

    /**
     * 直播详情
     */
    public static LiveVideoDesFragment newInstance(List<GetLiveProgramPageBean.DeslistBean> deslist, String datadownloadurl) {
        // The list is cast to Serializable, so callers must pass a list implementation that is
        // Serializable, such as ArrayList; any other list throws ClassCastException here.
        LogUtil.d("LiveVideoDesFragment", "newInstance");
        LiveVideoDesFragment liveVideoDesFragment = new LiveVideoDesFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DES_LIST, (Serializable) deslist);
        bundle.putString(KEY_DES_FOOTER, datadownloadurl);
        liveVideoDesFragment.setArguments(bundle);
        return liveVideoDesFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("LiveVideoDesFragment", "onCreate");
        // Without arguments the row list stays null and the url stays unset.
        if (getArguments() != null) {
            // The list is reused and cleared rather than appended to, so a second onCreate on the
            // same instance does not duplicate rows.
            if (liveVideoDeslist == null) {
                liveVideoDeslist = new ArrayList<>();
            } else {
                liveVideoDeslist.clear();
            }
            datadownloadurl = getArguments().getString(KEY_DES_FOOTER);
            List<GetLiveProgramPageBean.DeslistBean> deslistBeans = (List<GetLiveProgramPageBean.DeslistBean>) getArguments().getSerializable(KEY_DES_LIST);
            if (deslistBeans != null && !deslistBeans.isEmpty()) {
                for (GetLiveProgramPageBean.DeslistBean deslistBean : deslistBeans) {
                    List<GetLiveProgramPageBean.DeslistBean.ImagelistBean> imagelist = deslistBean.getImagelist();
                    // A description with a null or empty image list produces no row, so its title
                    // and text are not shown at all.
                    if (imagelist != null && !imagelist.isEmpty()) {
                        GetLiveProgramPageBean.DeslistBean.ImagelistBean imagelistBean;
                        for (int i = 0, size = imagelist.size(); i < size; i++) {
                            imagelistBean = imagelist.get(i);
                            LiveVideoDeslistBean liveVideoDeslistBean = new LiveVideoDeslistBean();
                            liveVideoDeslistBean.setTitle(deslistBean.getTitle());
                            liveVideoDeslistBean.setDescription(deslistBean.getDescription());
                            liveVideoDeslistBean.setImageurl(imagelistBean.getImageurl());
                            liveVideoDeslistBean.setHeight(imagelistBean.getHeight());
                            liveVideoDeslistBean.setWidth(imagelistBean.getWidth());
                            // Only the first image of each description is marked top. Example:
                            // description A with 3 images and B with 2 give rows A0 top, A1, A2,
                            // B0 top, B1.
                            liveVideoDeslistBean.setTop(i == 0);
                            liveVideoDeslist.add(liveVideoDeslistBean);
                        }
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.live_video_des_list_layout,
                container, false);
        // Binding must happen before initView, which uses liveVideoDesRv.
        ButterKnife.bind(this, inflate);
        LogUtil.d("LiveVideoDesFragment", "onCreateView");
        initView();
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.d("LiveVideoDesFragment", "onActivityCreated");
        // Covers a page that is already visible when its activity is created. This path appends
        // with addData, while setUserVisibleHint replaces the data with setNewData.
        if (getUserVisibleHint() && isVisible() && isInit) {
            adapter.addData(liveVideoDeslist);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Replacing rather than appending keeps repeated visibility changes from stacking copies
        // of the rows.
        if (isVisibleToUser && isVisible() && isInit) {
            adapter.setNewData(liveVideoDeslist);
        } else {
            // Any failed check clears the flag, including a visible hint that arrives before the
            // view is shown.
            isInit = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.d("LiveVideoDesFragment", "onViewCreated");
        isInit = true;
    }

    public void initView() {
        // Inflated with no parent, so root layout params in the footer layout are not applied.
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.live_video_des_footer, null);
        liveVideoDesRv.setNestedScrollingEnabled(true);
        adapter = new LiveVideoDesRecycleAdapter(R.layout.live_video_des_item);
        liveVideoDesRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The download footer is added only when a url was passed. A tap hands the url to
        // UrlUtil.handelUrl.
        if (!TextUtils.isEmpty(datadownloadurl)) {
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlUtil.handelUrl(getContext(), datadownloadurl, true);
                }
            });
            adapter.addFooterView(footView);
        }
        // The margin footer is always added, after the download footer when that one exists.
        View viewFoot = LayoutInflater.from(getContext()).inflate(R.layout.live_video_des_margin, null);
        adapter.addFooterView(viewFoot);
        // The adapter starts empty; rows arrive later through onActivityCreated or
        // setUserVisibleHint.
        liveVideoDesRv.setAdapter(adapter);
    }

}
