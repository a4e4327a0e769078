/*
 * Shows a list of text entries and offers a floating button that opens a two-entry menu for the
 * current video's link data, but only when the host activity allows it. newInstance passes the
 * list as a serialized argument, and onCreate reads it back. The adapter receives the list only
 * after the view exists and the page is visible; isInit tracks this across onViewCreated,
 * onActivityCreated and setUserVisibleHint. The video data and the download permission both come
 * from the host ClassOnlineVideoActivity, so with any other host the menu cannot be reached.
 */
package com.belnerel.dingdong.clients.activity.classonline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotro.lib.utils.AsStrUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.classonline.ClassOnlineVideoActivity;
import com.belnerel.dingdong.clients.adapter.ClassOnlineVideoDetialAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.utils.UtilAndroid;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;
import com.belnerel.dingdong.module_common.view.dialog.MyBottomSheetDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassOnlineVideoDataFragment extends BaseFragment {
    @BindView(R.id.class_online_video_detial_list_lv)
    ListView classOnlineVideoDetialListLv;
    private ClassOnlineVideoDetialAdapter adapter;
    @BindView(R.id.class_online_video_fab)
    FloatingActionButton classOnlineVideoFab;

    /**
     * Set to true in onViewCreated and cleared whenever the fragment is reported as not visible.
     * The list is appended only while this flag is true.
     */
    private boolean isInit;

    private List<String> deslist;

    /**
     * The menu labels. Their order matches the position cases in showMenuDialog: 0 uses
     * getAuxiliary, and 1 uses getActionurl.
     */
    private String[] menulist = {"复制下载链接","分享下载链接到QQ"};

    public static ClassOnlineVideoDataFragment newInstance(List<String> deslist) {
        ClassOnlineVideoDataFragment classOnlineVideoDetialFragment = new ClassOnlineVideoDataFragment();
        Bundle args = new Bundle();
        // The list must be Serializable at runtime, for example an ArrayList, or this cast throws
        // ClassCastException.
        args.putSerializable("deslist",(Serializable)deslist);
        classOnlineVideoDetialFragment.setArguments(args);
        return classOnlineVideoDetialFragment;
    }

    public ClassOnlineVideoDataFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If no arguments were set, deslist stays null and appendToList is later called with
            // null.
            deslist = (List<String>)getArguments().getSerializable("deslist");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.class_online_video_data_layout, container, false);
        // Binding must happen before initView, because initView uses the bound list view and
        // button.
        ButterKnife.bind(this, view);
        initView();
        initListeners();
        return view;
    }

    private void initListeners() {
        classOnlineVideoFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This defaults to false, so under any other host activity a click always leads to
                // the confirmation dialog.
                boolean isCanDownloadVidoData = false;
                if (getActivity() instanceof ClassOnlineVideoActivity) {
                    isCanDownloadVidoData = ((ClassOnlineVideoActivity) getActivity()).isCanDownloadVidoData();
                }

                if (isCanDownloadVidoData) {
                    showMenuDialog();
                } else {
                    // When downloading is not allowed, a confirmation dialog is shown. Confirming
                    // switches the host's pager to page 0.
                    ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                    confirmDialog.setTitleStr("温馨提示");
                    confirmDialog.setMessageStr("您有视频观看时长未达时");
                    confirmDialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            // Any exception while reaching the pager is swallowed, so the dialog
                            // is still dismissed.
                            try {
                                if (getActivity() instanceof ClassOnlineVideoActivity) {
                                    ((ClassOnlineVideoActivity) getActivity()).getViewPager().setCurrentItem(0);
                                }
                            }catch (Exception e){}
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                }
            }
        });
    }

    //显示操作菜单
    private void showMenuDialog() {
        MyBottomSheetDialog myBottomSheetDialog = new MyBottomSheetDialog(mContext);
        // The array is copied into a new ArrayList, so the dialog gets a list that is separate
        // from menulist.
        myBottomSheetDialog.setList(new ArrayList<>(Arrays.asList(menulist)));
        myBottomSheetDialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        // Any exception from getVideoRes or its getters is turned into a toast
                        // instead of a crash.
                        try {
                            if (getActivity() instanceof ClassOnlineVideoActivity) {
                                UtilAndroid.copyText(mContext, ((ClassOnlineVideoActivity) getActivity()).getVideoRes().getAuxiliary());
                            }
                        } catch (Exception e) {
                            ToastUtil.showToast(mContext, "数据异常");
                        }
                        break;
                    case 1:
                        try {
                            if (getActivity() instanceof ClassOnlineVideoActivity) {
                                // Entry 1 passes the action url to UrlUtil.handelUrl with the flag
                                // set to true.
                                UrlUtil.handelUrl(mContext, ((ClassOnlineVideoActivity) getActivity()).getVideoRes().getActionurl(), true);
                            }
                        } catch (Exception e) {
                            ToastUtil.showToast(mContext, "数据异常");
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancelClick() {
                //取消
            }
        });
        myBottomSheetDialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This handles the case where the page was already marked visible before the activity was
        // created, which is when setUserVisibleHint could not load the list.
        if (getUserVisibleHint() && isInit) {
            adapter.appendToList(deslist);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each visible call while isInit is true appends deslist again. A hidden call clears
        // isInit, so nothing more is appended until onViewCreated runs again.
        if (isVisibleToUser && isInit) {
            adapter.appendToList(deslist);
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
        // Hides the button when the host has no action url. With any other host, the button keeps
        // its layout visibility.
        if (getActivity() instanceof ClassOnlineVideoActivity &&
                AsStrUtils.isEmpty(((ClassOnlineVideoActivity) getActivity()).getVideoRes().getActionurl())){
            classOnlineVideoFab.setVisibility(View.GONE);
        }
        // The adapter gets data only through appendToList in the visibility callbacks.
        adapter = new ClassOnlineVideoDetialAdapter(getContext());
        classOnlineVideoDetialListLv.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
