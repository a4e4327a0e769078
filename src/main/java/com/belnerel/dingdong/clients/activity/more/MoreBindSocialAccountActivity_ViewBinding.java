/*
 * Connects MoreBindSocialAccountActivity's view fields and click handler to views found under a
 * root view, and clears them again in unbind. The constructor looks up each required view by id
 * and casts it to its field's type. For the four row views it installs a debouncing listener that
 * forwards to target.onClick. Those row views are kept in fields so unbind can detach their
 * listeners later. unbind may run only once: it takes target, throws if target is already null,
 * and nulls it before clearing anything.
 */
package com.belnerel.dingdong.clients.activity.more;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;

public class MoreBindSocialAccountActivity_ViewBinding implements Unbinder {
  private MoreBindSocialAccountActivity target;

  private View view2131296434;

  private View view2131296439;

  private View view2131296424;

  private View view2131296429;

  public MoreBindSocialAccountActivity_ViewBinding(MoreBindSocialAccountActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  public MoreBindSocialAccountActivity_ViewBinding(final MoreBindSocialAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup fail; the quoted text names the
    // field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.bindSocialAccountWeixinTv = Utils.findRequiredViewAsType(source, R.id.bind_social_account_weixin_tv, "field 'bindSocialAccountWeixinTv'", TextView.class);
    target.bindSocialAccountQqTv = Utils.findRequiredViewAsType(source, R.id.bind_social_account_qq_tv, "field 'bindSocialAccountQqTv'", TextView.class);
    target.bindSocialAccountWeiboTv = Utils.findRequiredViewAsType(source, R.id.bind_social_account_weibo_tv, "field 'bindSocialAccountWeiboTv'", TextView.class);
    target.bindSocialAccountXiaomiTv = Utils.findRequiredViewAsType(source, R.id.bind_social_account_xiaomi_tv, "field 'bindSocialAccountXiaomiTv'", TextView.class);
    // The Xiaomi row is both a field and a click target, so it is found once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.bind_social_account_xiaomi_root, "field 'bindSocialAccountXiaomiRoot' and method 'onClick'");
    target.bindSocialAccountXiaomiRoot = Utils.castView(view, R.id.bind_social_account_xiaomi_root, "field 'bindSocialAccountXiaomiRoot'", RelativeLayout.class);
    view2131296439 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling doClick. Each row's
    // doClick passes its view into the same onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_social_account_weixin_root, "method 'onClick'");
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_social_account_qq_root, "method 'onClick'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_social_account_weibo_root, "method 'onClick'");
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreBindSocialAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the exception above.
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.bindSocialAccountWeixinTv = null;
    target.bindSocialAccountQqTv = null;
    target.bindSocialAccountWeiboTv = null;
    target.bindSocialAccountXiaomiTv = null;
    target.bindSocialAccountXiaomiRoot = null;

    // Removing the listeners stops the row views from holding the activity through the forwarding
    // callbacks.
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
