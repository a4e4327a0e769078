/*
 * Binds the list view and the floating button of ClassOnlineVideoDataFragment from its inflated
 * layout through ButterKnife, and throws if either id is missing or has the wrong type. unbind
 * sets both fields to null exactly once.
 */
package com.belnerel.dingdong.clients.activity.classonline.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belnerel.dingdong.clients.R;

public class ClassOnlineVideoDataFragment_ViewBinding implements Unbinder {
  private ClassOnlineVideoDataFragment target;

  public ClassOnlineVideoDataFragment_ViewBinding(ClassOnlineVideoDataFragment target,
      View source) {
    this.target = target;

    target.classOnlineVideoDetialListLv = Utils.findRequiredViewAsType(source, R.id.class_online_video_detial_list_lv, "field 'classOnlineVideoDetialListLv'", ListView.class);
    target.classOnlineVideoFab = Utils.findRequiredViewAsType(source, R.id.class_online_video_fab, "field 'classOnlineVideoFab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ClassOnlineVideoDataFragment target = this.target;
    // A null target means unbind has already run, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classOnlineVideoDetialListLv = null;
    target.classOnlineVideoFab = null;
  }
}
