/*
 * Binds and clears LiveVideoDesFragment's RecyclerView field. The constructor looks up the view by
 * id in the inflated layout and stores it on the target. unbind nulls the field and drops the
 * target.
 */
package com.belnerel.dingdong.clients.activity.live.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class LiveVideoDesFragment_ViewBinding implements Unbinder {
    private LiveVideoDesFragment target;

    public LiveVideoDesFragment_ViewBinding(LiveVideoDesFragment target, View source) {
        this.target = target;

        // Fails at bind time if the layout lacks this id or the view is not a RecyclerView.
        target.liveVideoDesRv = Utils.findRequiredViewAsType(source, R.id.live_video_des_rv, "field 'liveVideoDesRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveVideoDesFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.liveVideoDesRv = null;
    }
}
