/*
 * Shows a bottom sheet dialog with an optional title, optional content text, a list of menu items
 * and a cancel button. Callers must set the title, content, items and listener before the dialog
 * is first shown, because onCreate reads them once when it builds the views. onCreate inflates the
 * layout, wires the list and buttons, sizes the window to the screen height minus the status bar,
 * makes dragging the sheet hidden dismiss the dialog, and opens the sheet fully expanded after its
 * first layout. Item taps and the cancel button report to the listener and then dismiss.
 */
package com.belnerel.dingdong.clients.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.BottomSheetMenuRecycleAdapter;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkListMenuItem;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.view.scroll.CustomDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyBottomSheetMenuDialog extends BottomSheetDialog {



    private String contentstr;
    private String titlestr;
    /**
     * Menu items for the list. setList appends to this list rather than replacing it, and initView
     * hands it to the adapter.
     */
    private List<HomeWorkListMenuItem> list = new ArrayList<>();
    private OnSheetItemClickListener listener;

    //获取是否显示标题
    private boolean isTieleVisibavle;
    //获取是否显示内容
    private boolean isContentVisibavle;


    public String getContentstr() {
        return contentstr;
    }

    public void setContentstr(String contentstr) {
        // Visibility depends on the trimmed text, so whitespace-only content hides the content
        // view while the untrimmed string is still stored. The argument must be non-null because
        // trim is called on it.
        isContentVisibavle = !TextUtils.isEmpty(contentstr.trim());
        this.contentstr = contentstr;
    }

    public String getTitlestr() {
        return titlestr;
    }

    public void setTitlestr(String titlestr) {
        // Unlike the content setter, the title is not trimmed, so a title made only of spaces
        // still counts as visible.
        isTieleVisibavle = !TextUtils.isEmpty(titlestr);
        this.titlestr = titlestr;
    }

    public List<HomeWorkListMenuItem> getList() {
        return list;
    }

    public void setList(List<HomeWorkListMenuItem> list) {
        // Null or empty input is ignored. Otherwise items are appended, so calls with 3 and then 2
        // items leave 5 in the list.
        if(list!=null && !list.isEmpty()){
            this.list.addAll(list) ;
        }
    }

    public OnSheetItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnSheetItemClickListener listener) {
        this.listener = listener;
    }

    public MyBottomSheetMenuDialog(@NonNull Context context) {
        super(context);
    }
    public MyBottomSheetMenuDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public MyBottomSheetMenuDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("MyBottomSheetDialog","onCreate");
        setContentView(R.layout.bottom_sheet_menu_list_layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // initView must run after setContentView because it looks up views in that layout.
        initView();
        setStatusBarBackground();
        setBehaviorCallback();
        // Expansion waits for the sheet's first global layout pass; see expand.
        expand(this);
    }

    private void initView() {
        LogUtil.d("MyBottomSheetDialog","initView");
        // Makes the material sheet container transparent, so only the inflated layout draws a
        // background.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);


        RecyclerView recyclerView = findViewById(R.id.bottom_sheet_list);
        TextView titleTv = findViewById(R.id.bottom_sheet_list_title_tv);
        TextView contentTv = findViewById(R.id.bottom_sheet_list_content_tv);
        TextView cancelBtn = findViewById(R.id.bottom_sheet_list_cancel_btn);
        BottomSheetMenuRecycleAdapter adapter = new BottomSheetMenuRecycleAdapter(getContext(),R.layout.bottom_sheet_menu_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.addItemDecoration(new CustomDividerItemDecoration(getContext().getResources().getColor(R.color.line_list_divide_color),1,1));
        recyclerView.setAdapter(adapter);

        // The listener gets the tapped view and its adapter position. The dialog dismisses after
        // every item tap, whether or not a listener is set.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(listener!=null){
                    listener.onSheetItemClick(view,position);
                }
               dismiss();
            }
        });

        // Cancel notifies the listener, if there is one, and then dismisses.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onCancelClick();
                }
                dismiss();
            }
        });



        // Views without text are set to GONE, so an empty title or content takes no space in the
        // layout.
        titleTv.setVisibility(isTieleVisibavle?View.VISIBLE:View.GONE);
        contentTv.setVisibility(isContentVisibavle?View.VISIBLE:View.GONE);

        // For the content, the flag was computed from trimmed text, while this check uses the raw
        // string.
        if(isTieleVisibavle && !TextUtils.isEmpty(titlestr)) {
            titleTv.setText(titlestr);
        }

        if(isContentVisibavle && !TextUtils.isEmpty(contentstr)) {
            contentTv.setText(contentstr);
        }
        // Items reach the adapter at this point in onCreate.
        adapter.setNewData(list);
    }

    private static void expand(BottomSheetDialog dialog) {
        final FrameLayout frameLayout = dialog.findViewById(R.id.design_bottom_sheet);
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the sheet is forced to
                // expanded only once and later layouts do not override user drags.
                frameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        // Marks the sheet as needing layout, so a layout pass follows and the listener fires.
        frameLayout.forceLayout();
    }

    private void setStatusBarBackground() {
        // Example: a 1920 px screen with a 72 px status bar gives a 1848 px window. If the
        // difference is 0, the window falls back to MATCH_PARENT.
        int height = getScreenHeight() - getStatusBarHeight();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height);
    }

    private void setBehaviorCallback() {
        // Gets the sheet container through the dialog's delegate; this is the same container that
        // expand and initView use.
        final BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(getDelegate().findViewById(R.id.design_bottom_sheet));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();   // 拖动到隐藏状态时关闭对话框
                    // After dismissing, the behavior is set back to collapsed, so the sheet is not
                    // left in the hidden state.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Full display height in pixels, taken from the current resources.
     */
    private int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }




    private int getStatusBarHeight() {
        Resources resources = getContext().getResources();
        // Reads the platform status_bar_height dimension by name. An id of 0 means the dimension
        // is not defined, and the height is then taken as 0.
        int statusBarHeightResourcesId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return statusBarHeightResourcesId > 0 ? resources.getDimensionPixelSize(statusBarHeightResourcesId) : 0;
    }

    /**
     * onSheetItemClick fires for a tapped row with its position, and onCancelClick fires for the
     * cancel button. Each one fires just before the dialog dismisses.
     */
    public interface OnSheetItemClickListener{
        void onSheetItemClick(View view, int pos);
        void onCancelClick();
    }

}
