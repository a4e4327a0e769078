package com.belnerel.dingdong.module_common.view.widget.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮视图适配器
 */
public interface WheelViewAdapter {

    //获取提供的项目数量
    int getItemsCount();

    //为给定的滚轮填充项目
    View getItem(int index, View convertView, ViewGroup parent);

    //获取用于填充项目背景的空项目
    View getEmptyItem(View convertView, ViewGroup parent);

    //注册 DataSetObserver 观察对象
    void registerDataSetObserver(DataSetObserver observer);

    //注销 DataSetObserver 观察者的观察
    void unregisterDataSetObserver(DataSetObserver observer);
}
