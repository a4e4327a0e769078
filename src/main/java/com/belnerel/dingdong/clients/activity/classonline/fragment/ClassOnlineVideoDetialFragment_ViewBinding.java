/*
 * Binds the single list view of ClassOnlineVideoDetialFragment from its layout through
 * ButterKnife, and throws if the id is missing or is not a ListView. unbind clears the field.
 */
package com.belnerel.dingdong.clients.activity.classonline.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class ClassOnlineVideoDetialFragment_ViewBinding implements Unbinder {
  private ClassOnlineVideoDetialFragment target;

  public ClassOnlineVideoDetialFragment_ViewBinding(ClassOnlineVideoDetialFragment target,
      View source) {
    this.target = target;

    target.classOnlineVideoDetialListLv = Utils.findRequiredViewAsType(source, R.id.class_online_video_detial_list_lv, "field 'classOnlineVideoDetialListLv'", ListView.class);
  }

  @Override
  public void unbind() {
    ClassOnlineVideoDetialFragment target = this.target;
    // A second call to unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classOnlineVideoDetialListLv = null;
  }
}
