/*
 * Connects a ClassOnlineVideoListFragment's recycler list and floating action button to the views
 * in a given root view, and clears both fields again on unbind. The constructor throws if either
 * required view id is missing from the source view.
 */
package com.belnerel.dingdong.clients.activity.classonline.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belnerel.dingdong.clients.R;

public class ClassOnlineVideoListFragment_ViewBinding implements Unbinder {
  private ClassOnlineVideoListFragment target;

  public ClassOnlineVideoListFragment_ViewBinding(ClassOnlineVideoListFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.classOnlineVideoFab = Utils.findRequiredViewAsType(source, R.id.class_online_video_fab, "field 'classOnlineVideoFab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ClassOnlineVideoListFragment target = this.target;
    // The target is nulled before its fields, so a second unbind call fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.classOnlineVideoFab = null;
  }
}
