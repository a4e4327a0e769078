/*
 * Binds VoteSendPicActivity's grid, agreement checkbox, agreement text, toolbar and app bar from
 * its layout. Clicks on the checkbox, the agreement text and the send button all go to the
 * activity's onViewClicked through debounced listeners. Those three views are also kept here, so
 * unbind can remove their listeners after it clears the activity's fields. unbind may run only
 * once.
 */
package com.belnerel.dingdong.clients.activity.vote;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;

public class VoteSendPicActivity_ViewBinding implements Unbinder {
  private VoteSendPicActivity target;

  private View view7f0906f3;

  private View view7f0906f4;

  private View view7f0906f6;

  public VoteSendPicActivity_ViewBinding(VoteSendPicActivity target) {
    // The window's decor view is searched, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public VoteSendPicActivity_ViewBinding(final VoteSendPicActivity target, View source) {
    this.target = target;

    View view;
    target.voteSendPicListGv = Utils.findRequiredViewAsType(source, R.id.vote_send_pic_list_gv, "field 'voteSendPicListGv'", GridView.class);
    // The checkbox gets a click listener as well. onViewClicked has no case for its id, so a click
    // only toggles it.
    view = Utils.findRequiredView(source, R.id.vote_send_pic_agreement_cb, "field 'voteSendPicAgreementCb' and method 'onViewClicked'");
    target.voteSendPicAgreementCb = Utils.castView(view, R.id.vote_send_pic_agreement_cb, "field 'voteSendPicAgreementCb'", CheckBox.class);
    view7f0906f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vote_send_pic_agreement_tv, "field 'voteSendPicAgreementTv' and method 'onViewClicked'");
    target.voteSendPicAgreementTv = Utils.castView(view, R.id.vote_send_pic_agreement_tv, "field 'voteSendPicAgreementTv'", TextView.class);
    view7f0906f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound as fields only, so unbind has no listener to remove for them.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.transparency_toolbar, "field 'toolbar'", Toolbar.class);
    target.transparencyAppBarLayout = Utils.findRequiredViewAsType(source, R.id.transparency_app_bar_layout, "field 'transparencyAppBarLayout'", AppBarLayout.class);
    // The send button is bound for clicks only, so this field is the only reference unbind has to
    // it.
    view = Utils.findRequiredView(source, R.id.vote_send_pic_send_btn, "method 'onViewClicked'");
    view7f0906f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoteSendPicActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voteSendPicListGv = null;
    target.voteSendPicAgreementCb = null;
    target.voteSendPicAgreementTv = null;
    target.toolbar = null;
    target.transparencyAppBarLayout = null;

    // Each listener is detached before its view reference is dropped, because the listeners
    // capture the activity.
    view7f0906f3.setOnClickListener(null);
    view7f0906f3 = null;
    view7f0906f4.setOnClickListener(null);
    view7f0906f4 = null;
    view7f0906f6.setOnClickListener(null);
    view7f0906f6 = null;
  }
}
