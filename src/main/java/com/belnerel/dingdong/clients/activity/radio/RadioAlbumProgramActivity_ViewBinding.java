/*
 * Connects the activity's view fields to the views found by id under a root view, and wires the
 * refresh button to the activity's onClick through a debounced listener. Each lookup fails if the
 * id is missing or the view has the wrong type. unbind reverses this by nulling the fields and the
 * click listener, and the activity's null checks rely on that.
 */
package com.belnerel.dingdong.clients.activity.radio;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.view.scroll.PullToZoomListView;

public class RadioAlbumProgramActivity_ViewBinding implements Unbinder {
  private RadioAlbumProgramActivity target;

  private View btnRefreshView;

  public RadioAlbumProgramActivity_ViewBinding(RadioAlbumProgramActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public RadioAlbumProgramActivity_ViewBinding(final RadioAlbumProgramActivity target,
      View source) {
    this.target = target;

    View view;
    target.radioAlbumList = Utils.findRequiredViewAsType(source, R.id.radio_album_program_list, "field 'radioAlbumList'", PullToZoomListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.transparency_toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.transparencyAppBarLayout = Utils.findRequiredViewAsType(source, R.id.transparency_app_bar_layout, "field 'transparencyAppBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    RadioAlbumProgramActivity target = this.target;
    // A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioAlbumList = null;
    target.toolbar = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.transparencyAppBarLayout = null;

    // Removing the listener drops the reference to the activity held by the click listener.
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
