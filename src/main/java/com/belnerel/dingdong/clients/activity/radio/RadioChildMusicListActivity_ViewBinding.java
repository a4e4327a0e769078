/*
 * Connects RadioChildMusicListActivity's annotated view fields and its refresh click to views in
 * the activity's layout, and reverses that in unbind. The one-argument constructor looks every id
 * up under the window's decor view. Each lookup is required, so a layout that lacks one of these
 * ids fails at bind time. The refresh button's listener calls the activity's onClick, and the
 * button is kept in a field so that unbind can remove the listener.
 */
package com.belnerel.dingdong.clients.activity.radio;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class RadioChildMusicListActivity_ViewBinding implements Unbinder {
  private RadioChildMusicListActivity target;

  /**
   * Refresh button view, kept only so unbind can detach its listener.
   */
  private View view7f0900d1;

  public RadioChildMusicListActivity_ViewBinding(RadioChildMusicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RadioChildMusicListActivity_ViewBinding(final RadioChildMusicListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.radioChildMusicListLv = Utils.findRequiredViewAsType(source, R.id.radio_child_music_list_lv, "field 'radioChildMusicListLv'", ListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    view7f0900d1 = view;
    // The debouncing listener drops clicks that come in quick succession, so a rapid burst of taps
    // on refresh leads to a single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    RadioChildMusicListActivity target = this.target;
    // unbind can run only once; a second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its layout views.
    target.toolbar = null;
    target.radioChildMusicListLv = null;
    target.loadingLayout = null;
    target.errorLayout = null;

    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
  }
}
