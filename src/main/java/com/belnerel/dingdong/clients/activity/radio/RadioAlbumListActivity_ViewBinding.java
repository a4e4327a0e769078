/*
 * Binds the three views that RadioAlbumListActivity marks with @BindView by looking up their ids
 * in a source view and assigning the matching activity fields. unbind sets those fields back to
 * null and can run only once per binding.
 */
package com.belnerel.dingdong.clients.activity.radio;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RadioAlbumListActivity_ViewBinding implements Unbinder {
  private RadioAlbumListActivity target;

  public RadioAlbumListActivity_ViewBinding(RadioAlbumListActivity target) {
    // Without an explicit source view, the lookup runs on the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RadioAlbumListActivity_ViewBinding(RadioAlbumListActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to exist and the view to have the given type, and the quoted field
    // name is used in the error when it does not.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.radioAlbumListLv = Utils.findRequiredViewAsType(source, R.id.radio_album_list_lv, "field 'radioAlbumListLv'", ListView.class);
    target.radioAlbumListSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.radio_album_list_smartrefreshlayout, "field 'radioAlbumListSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RadioAlbumListActivity target = this.target;
    // Clearing target first makes a second unbind call fail with IllegalStateException rather than
    // run silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.radioAlbumListLv = null;
    target.radioAlbumListSmartRefreshLayout = null;
  }
}
