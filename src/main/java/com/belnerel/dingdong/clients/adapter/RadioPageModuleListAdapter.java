/*
 * Binds the radio page's modules to list rows. Each row shows a module name, a "more" button when
 * the module has an action URL, and a nested GridView of the module's radio items. On every bind,
 * getExView creates a fresh RadioPageModuleBookGvAdapter for the grid, appends the module's radio
 * list to it and sets the click handlers. Both the button and the grid cells pass their action URL
 * to UrlUtil.handelUrl.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageModuleData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageModuleRadioData;
import com.belnerel.dingdong.module_common.utils.ViewHolder;

import java.util.List;

/**
 * fm主页内容列表适配器
 *
 */
public class RadioPageModuleListAdapter extends AdapterBase<RadioPageModuleData> {
    private Context mContext;

    public RadioPageModuleListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.radio_page_module_item, parent,false);
        }
        
        TextView nameTv = ViewHolder.get(convertView, R.id.radio_page_module_item_tab_name_tv);
        TextView moreBtn = ViewHolder.get(convertView, R.id.radio_page_module_item_tab_more_btn);

        GridView gv = ViewHolder.get(convertView, R.id.radio_page_module_item_gv);

        RadioPageModuleData moduleData = getList().get(position);
        
        // A null module returns the row with its previous name, button and grid unchanged.
        if (moduleData == null)
            return convertView;

        String modulename = moduleData.getModulename();
        // Declared final so the click listener below can capture this module's URL; a new listener
        // is set on every bind, so a recycled row does not open the previous module's URL.
        final String actionurl = moduleData.getActionurl();
        List<RadioPageModuleRadioData> radiolist = moduleData.getRadiolist();

        if (!AsStrUtils.isEmpty(modulename)){
            nameTv.setText(modulename);
        } else {
            nameTv.setText("");
        }
        // Without a URL the button is hidden instead of being left clickable.
        if (!AsStrUtils.isEmpty(actionurl)) {
            moreBtn.setVisibility(View.VISIBLE);
            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //处理url
                    UrlUtil.handelUrl(mContext,actionurl,true);
                }
            });
        } else {
            moreBtn.setVisibility(View.GONE);
        }

        gv.setFocusable(false);//避免Gv抢焦点
        // A new adapter on each bind means the grid never shows items left from the module the row
        // held before.
        final RadioPageModuleBookGvAdapter adapter = new RadioPageModuleBookGvAdapter(mContext);
        gv.setAdapter(adapter);

        // A null radio list leaves the new adapter empty, so the grid shows no cells.
        if (radiolist != null){
            adapter.appendToList(radiolist);
        }

        //条目点击
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken by position from the clicked grid's own adapter, so it matches
                // the cells actually shown.
                String actionurl = ((RadioPageModuleBookGvAdapter)parent.getAdapter()).getItem(position).getActionurl();

                if (!AsStrUtils.isEmpty(actionurl)){//为空则不可点击
                    //处理url
                    UrlUtil.handelUrl(mContext,actionurl,true);
                }
            }
        });
        return convertView;
    }
}
