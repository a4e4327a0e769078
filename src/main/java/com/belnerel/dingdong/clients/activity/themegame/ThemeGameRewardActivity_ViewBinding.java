/*
 * Binds ThemeGameRewardActivity's toolbar, grid, empty text, and loading and error layouts, and
 * wires the refresh button to onClick. unbind clears them and may run only once.
 */
package com.belnerel.dingdong.clients.activity.themegame;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class ThemeGameRewardActivity_ViewBinding implements Unbinder {
  private ThemeGameRewardActivity target;

  private View viewBtnRefresh;

  public ThemeGameRewardActivity_ViewBinding(ThemeGameRewardActivity target) {
    // With no root given, views are searched for in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ThemeGameRewardActivity_ViewBinding(final ThemeGameRewardActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.themeGameRewardRv = Utils.findRequiredViewAsType(source, R.id.theme_game_reward_rv, "field 'themeGameRewardRv'", RecyclerView.class);
    target.themeGameRewardEmptyTv = Utils.findRequiredViewAsType(source, R.id.theme_game_reward_empty_tv, "field 'themeGameRewardEmptyTv'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    // The refresh button has no field; it is found only to attach the listener. Its click passes
    // no view, because onClick takes none.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ThemeGameRewardActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.themeGameRewardRv = null;
    target.themeGameRewardEmptyTv = null;
    target.errorLayout = null;
    target.loadingLayout = null;

    // Clearing the listener drops the view's reference back to the activity.
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
  }
}
