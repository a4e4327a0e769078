/*
 * Caches a list row's child views by id in a SparseArray that is stored as the row view's tag, so
 * each id is looked up with findViewById only once per row view.
 */
package com.belnerel.dingdong.module_common.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的控件缓存：控件按 id 缓存在 convertView 的 tag 中
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The row view's tag must be empty or this cache, because any other tag object fails the
        // cast.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
