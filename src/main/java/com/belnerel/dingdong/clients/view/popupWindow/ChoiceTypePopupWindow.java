/*
 * Shows a full-width popup list anchored below a given view, with one RecyclerView row per
 * ZerolistBean. The constructor inflates the layout, fills the list through initView, sets up the
 * window and then shows it at once through the overridden showAsDropDown. Callers therefore build
 * it at the moment it should appear. Tapping a row reports that row's position and value through
 * OnClick and closes the window.
 */
package com.belnerel.dingdong.clients.view.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.ChoiceGroupAdapter;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ZeroPlayTypeData;
import com.belnerel.dingdong.module_common.view.scroll.MyDividerItemDecoration;

import java.util.List;

public class ChoiceTypePopupWindow extends PopupWindow {

    private Context context;
    private View popView,view;
    private RecyclerView recyclerView;
    private ChoiceGroupAdapter adapter;
    private List<ZeroPlayTypeData.ZerolistBean> list;

    public ChoiceTypePopupWindow(Context context, View view, List<ZeroPlayTypeData.ZerolistBean> list) {
        this.context = context;
        this.view = view;
        this.list = list;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.popwindow_choice_group_type, null);

        initView();

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(popView);
        //动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        //设置点击外部可消失
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        // A non-null background, together with the focusable and outside-touchable flags above,
        // lets a tap outside the list close the window.
        this.setBackgroundDrawable(new BitmapDrawable());
        // This must follow setHeight above, because the override may replace the height set there.
        showAsDropDown(view);

    }
    private void initView(){
        recyclerView = popView.findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        if (adapter == null){
            adapter = new ChoiceGroupAdapter(R.layout.item_choice_group);
        }
        adapter.bindToRecyclerView(recyclerView);
        if (list != null){
            adapter.setNewData(list);
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The value comes from the adapter field's current data at the tapped index.
                // onClick has no null check, so setOnClick must be called before the user can tap
                // a row.
                onClick.check(position, ChoiceTypePopupWindow.this.adapter.getData().get(position).getValue());
                ChoiceTypePopupWindow.this.dismiss();
            }
        });
    }

    @Override
    public void showAsDropDown(View parent) {
        // On API 24 and later the height is fixed to the space between the anchor's visible bottom
        // edge and the bottom of the screen. For example, a 1920-pixel-high display with the
        // anchor ending at 400 gives a 1520-pixel popup.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(parent);
    }

    public OnClick onClick;
    public void setOnClick(OnClick click){
        onClick = click;
    }
    public interface OnClick {
        void check(int position,String stage);
    }

    /**
     * 设置背景透明度
     * @param bgAlpha
     */
    public void setAlpha(float bgAlpha,Activity activity){
        // Dims or restores the whole activity window, which lies behind the popup's own window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

}
