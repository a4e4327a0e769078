/*
 * Shows the playlist of an online class video, marks the selected item, and updates that item's
 * progress and qualified state from values posted on the RxBus topic classonline_progress.
 * onCreate picks the item with playon 1 as checkItem. initView sets up the RecyclerView and click
 * handling, and startObserver subscribes on the main thread. Tapping another item posts it on
 * classonline_video_play, resets every item's progress to 0, and skips the next progress value.
 * The floating button opens the share url of the selected item.
 */
package com.belnerel.dingdong.clients.activity.classonline.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.ClassOnlineVideoAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetOnlineClassVideoBean;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.scroll.MyDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;

public class ClassOnlineVideoListFragment extends BaseFragment {
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.class_online_video_fab)
    FloatingActionButton classOnlineVideoFab;
    /**
     * The same load gate as the other pages: true after onViewCreated, and cleared when the
     * fragment is reported hidden.
     */
    private boolean isInit;

    /**
     * 播放列表数据
     */
    private List<GetOnlineClassVideoBean.VideolistBean> videolist;

    /**
     * 不同状态视频列表
     */
    private ClassOnlineVideoAdapter adapter;

    /**
     * 当前选中的视频在列表中的下标
     */
    private int checkItem = 0;

    /**
     * Set to false after a switch. The next progress value that is not the limit is then dropped,
     * and dropping it only turns this flag back on.
     */
    private boolean isCanChangeProgress = true;

    /**
     * Kept so the registration can be removed before re-registering and in onDestroy.
     */
    private Observable<Integer> observable;

    /**
     * 分享链接
     */
    private String shareactionurl;

    public static ClassOnlineVideoListFragment newInstance(List<GetOnlineClassVideoBean.VideolistBean> videolist) {
        ClassOnlineVideoListFragment classOnlineVideoListFragment = new ClassOnlineVideoListFragment();
        Bundle args = new Bundle();
        args.putSerializable("videolist",(Serializable)videolist);
        classOnlineVideoListFragment.setArguments(args);
        return classOnlineVideoListFragment;
    }

    public ClassOnlineVideoListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videolist = (List<GetOnlineClassVideoBean.VideolistBean>)getArguments().getSerializable("videolist");
            // If several items have playon 1, the last one wins; for playon values [0,1,0,1],
            // checkItem becomes 3. If none has it, checkItem stays 0.
            for (int i = 0; i <videolist.size() ; i++) {
                if (videolist.get(i).getPlayon()==1){
                    checkItem = i;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.class_online_video_list_layout, container, false);
        ButterKnife.bind(this, view);
        LogUtil.d("hththt","onCreateViewonCreateView");
        initView();
        startObserver();
        initListeners();
        return view;
    }

    /**
     * 开启观察者进行进度监听的刷新
     */
    private void startObserver() {
        if (observable != null) {
            // onCreateView can run again for the same fragment, so the old registration is removed
            // first to avoid two subscribers updating the list.
            RxBus.get().unregister("classonline_progress",observable);
        }
        observable = RxBus.get().register("classonline_progress",Integer.class);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        LogUtil.d("hththt","integer-->"+integer);
                        // A value equal to the item's limit marks the item as qualified without
                        // touching its progress. For example, a limit of 300 and a value of 300
                        // set isqualified to 1.
                        if (integer.intValue()==videolist.get(checkItem).getLimitedtime()){
                            videolist.get(checkItem).setIsqualified(1);
                        }else {
                            if (isCanChangeProgress){
                                videolist.get(checkItem).setProgress(integer);
                            }else {
                                isCanChangeProgress=true;
                            }
                        }
                        // Refreshes only the row at checkItem.
                        adapter.notifyItemChanged(checkItem);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("ClassOnlineVideoActivity", "observable error: "+throwable.getMessage());
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint() && isInit) {
            adapter.setNewData(videolist);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isInit) {
            // Each visible call while isInit is true passes the same videolist to setNewData. A
            // hidden call clears isInit until the view is recreated.
            adapter.setNewData(videolist);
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


    public void initView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mContext, 1,2,getResources().getColor(R.color.divider_bg)));
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new ClassOnlineVideoAdapter(R.layout.class_online_video_list_item_new);
        adapter.bindToRecyclerView(recyclerView);

        //分享链接
        for (int i = 0; i < videolist.size(); i++) {
            if (videolist.get(i).getPlayon()==1){
                shareactionurl = videolist.get(i).getShareactionurl();
                recyclerView.scrollToPosition(i);
                adapter.notifyDataSetChanged();
            }
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //所点击的条目不是当前选中条目，就可以选中
                if (checkItem != position){
                    checkItem = position;
                    checkItem = position;
                    GetOnlineClassVideoBean.VideolistBean videolistBean = (GetOnlineClassVideoBean.VideolistBean)adapter.getItem(position);
                    videolistBean.setIsplayed(1);

                    shareactionurl = videolistBean.getShareactionurl();
                    if (!TextUtils.isEmpty(shareactionurl)){
                        LogUtil.d("ClassOnlineVideoActivit","shareactionurl: "+shareactionurl);
                        classOnlineVideoFab.setVisibility(View.VISIBLE);
                    }else {
                        classOnlineVideoFab.setVisibility(View.GONE);
                    }

                    RxBus.get().post("classonline_video_play",videolistBean);

                    // Resets every item's progress to 0, so only values arriving after the switch
                    // are shown.
                    for (int i = 0; i < ClassOnlineVideoListFragment.this.adapter.getData().size(); i++) {
                        ClassOnlineVideoListFragment.this.adapter.getData().get(i).setProgress(0);
                    }
                    ClassOnlineVideoListFragment.this.adapter.setCheckItemPosition(checkItem);
                    adapter.notifyDataSetChanged();

                    // Makes the observer skip one progress value after the switch.
                    isCanChangeProgress = false;
                }
            }
        });

    }

    private void initListeners() {
        // The button uses whichever shareactionurl was set last, either by initView or by an item
        // click.
        classOnlineVideoFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击分享按钮，打开分享链接
                UrlUtil.handelUrl(mContext,shareactionurl,true);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removes the RxBus registration made in startObserver.
        RxBus.get().unregister("classonline_progress",observable);
        super.onDestroy();
    }

}
