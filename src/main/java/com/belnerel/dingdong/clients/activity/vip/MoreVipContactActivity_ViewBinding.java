/*
 * Fills the five view fields of MoreVipContactActivity by looking up their ids under a root view,
 * and sets them back to null in unbind.
 */
package com.belnerel.dingdong.clients.activity.vip;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.view.SideBar;
import com.belnerel.dingdong.clients.view.text.SearchEditText;

public class MoreVipContactActivity_ViewBinding implements Unbinder {
  private MoreVipContactActivity target;

  @UiThread
  public MoreVipContactActivity_ViewBinding(MoreVipContactActivity target) {
    // Uses the activity window's decor view as the root, so every id is searched across the whole
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreVipContactActivity_ViewBinding(MoreVipContactActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.moreVipContactEdit = Utils.findRequiredViewAsType(source, R.id.more_vip_contact_edit, "field 'moreVipContactEdit'", SearchEditText.class);
    target.moreVipContactListview = Utils.findRequiredViewAsType(source, R.id.more_vip_contact_listview, "field 'moreVipContactListview'", ListView.class);
    target.moreVipContactDialog = Utils.findRequiredViewAsType(source, R.id.more_vip_contact_dialog, "field 'moreVipContactDialog'", TextView.class);
    target.moreVipContactSideBar = Utils.findRequiredViewAsType(source, R.id.more_vip_contact_side_bar, "field 'moreVipContactSideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreVipContactActivity target = this.target;
    // A second unbind throws; target is nulled first, so later calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.moreVipContactEdit = null;
    target.moreVipContactListview = null;
    target.moreVipContactDialog = null;
    target.moreVipContactSideBar = null;
  }
}
