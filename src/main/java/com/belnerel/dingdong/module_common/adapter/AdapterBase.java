package com.belnerel.dingdong.module_common.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView 适配器基类：持有一个数据列表，子类只写 getExView。
 * Rows are the items of mList in order. When the last row is bound onReachBottom is called, and a
 * row whose getExView throws is logged and left blank instead of crashing the list.
 */
public abstract class AdapterBase<T> extends BaseAdapter {

    private static final String TAG = "AdapterBase";

    protected final List<T> mList = new ArrayList<>();

    public List<T> getList() {
        return mList;
    }

    /**
     * Adds the items after those already held; null is ignored.
     */
    public void appendToList(List<T> list) {
        if (list == null) {
            return;
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void clearAll() {
        clear();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * The item at position, or null past the end.
     */
    @Override
    public T getItem(int position) {
        if (position < 0 || position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == getCount() - 1) {
            onReachBottom();
        }
        try {
            View view = getExView(position, convertView, parent);
            if (view != null) {
                return view;
            }
        } catch (Exception e) {
            Log.e(TAG, "getExView failed at " + position, e);
        }
        return convertView != null ? convertView : new View(parent.getContext());
    }

    protected abstract View getExView(int position, View convertView, ViewGroup parent) throws Exception;

    /**
     * Called when the last row is bound; empty unless a subclass loads more there.
     */
    protected void onReachBottom() {
    }
}
