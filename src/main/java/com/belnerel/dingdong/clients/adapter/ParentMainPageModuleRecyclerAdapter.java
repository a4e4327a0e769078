/*
 * Binds each module of the parent home page. A module row has a banner image and an optional
 * "more" button, plus a nested horizontal list of its books. A tap on "more" passes the module's
 * action URL to a listener set through setListener. A tap on a book sends that book's action URL
 * to UrlUtil.handelUrl. Each bind builds a new book adapter and fills it with the module's book
 * list.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetParentMainPageBean;

public class ParentMainPageModuleRecyclerAdapter extends BaseQuickAdapter<GetParentMainPageBean.ModulelistBean, BaseViewHolder> {

    /**
     * Read at tap time, so a listener set after rows are drawn still receives later taps.
     */
    private OnModuleTabMoreBtnClickListener listener;

    public void setListener(OnModuleTabMoreBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * A separate context field, set in the constructor. It is used for Glide, for the nested
     * layout manager and for URL handling.
     */
    private Context mContext;

    public ParentMainPageModuleRecyclerAdapter(int layoutResId,Context context) {
        super(layoutResId);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetParentMainPageBean.ModulelistBean item) {
        //标题
        helper.getView(R.id.parent_main_page_module_item_title_tv).setVisibility(View.GONE);
        //图片
        Glide.with(mContext).load(item.getPath()).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView
                (R.id.parent_main_page_module_item_img_iv));
        TextView moreBtn=helper.getView(R.id.parent_main_page_module_item_more_btn);
        // The button shows and gets a handler only when the action URL is non-empty. The else
        // branch hides it so a recycled row does not keep another module's button.
        if(!AsStrUtils.isEmpty(item.getActionurl())){
            moreBtn.setVisibility(View.VISIBLE);
            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onClick(item.getActionurl());
                    }
                }
            });
        }else{
            moreBtn.setVisibility(View.GONE);
        }
        //列表
        RecyclerView booksRv=helper.getView(R.id.parent_main_page_module_item_book_rv);
        // With nested scrolling off, vertical drags on the book strip scroll the outer page
        // instead.
        booksRv.setNestedScrollingEnabled(false);
        ParentMainPageBookRecycleAdapter booksAdapter=new ParentMainPageBookRecycleAdapter(R.layout.parent_main_page_book_item_layout);
        booksRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        booksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped book from the nested adapter's own data, by the position it
                // reports.
                GetParentMainPageBean.BooklistBean booklistBean =(GetParentMainPageBean.BooklistBean) adapter.getData().get(position);
                UrlUtil.handelUrl(mContext,booklistBean.getActionurl(),true);
            }
        });
        // The adapter is attached before its data is set, and the new list replaces whatever a
        // recycled row held.
        booksRv.setAdapter(booksAdapter);
        booksAdapter.setNewData(item.getBooklist());
    }

    public interface OnModuleTabMoreBtnClickListener {
        void onClick(String actionurl);
    }
}
