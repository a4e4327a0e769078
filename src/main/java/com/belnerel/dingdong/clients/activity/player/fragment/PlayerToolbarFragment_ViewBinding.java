/*
 * Finds the mini player's seek bar, cover, name and toggle views inside the given root and assigns
 * them to the fragment's fields. It also routes clicks on the previous, toggle and next buttons to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package com.belnerel.dingdong.clients.activity.player.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class PlayerToolbarFragment_ViewBinding implements Unbinder {
  private PlayerToolbarFragment target;

  /**
   * These button views are held only so that unbind can detach their listeners. The previous and
   * next buttons have no field in the fragment.
   */
  private View viewPrevBtn;

  private View viewToggleBtn;

  private View viewNextBtn;

  public PlayerToolbarFragment_ViewBinding(final PlayerToolbarFragment target, View source) {
    this.target = target;

    View view;
    target.playerToolbarSeekbar = Utils.findRequiredViewAsType(source, R.id.player_toolbar_seekbar, "field 'playerToolbarSeekbar'", SeekBar.class);
    target.playerToolbarCoverImg = Utils.findRequiredViewAsType(source, R.id.player_toolbar_cover_img, "field 'playerToolbarCoverImg'", ImageView.class);
    target.playerToolbarNameTv = Utils.findRequiredViewAsType(source, R.id.player_toolbar_name_tv, "field 'playerToolbarNameTv'", TextView.class);
    // The toggle button is both a field and a click target. It is found once as a View, then cast
    // to TextView for the field.
    view = Utils.findRequiredView(source, R.id.player_toolbar_toggle_btn, "field 'playerToolbarToggleBtn' and method 'onViewClicked'");
    target.playerToolbarToggleBtn = Utils.castView(view, R.id.player_toolbar_toggle_btn, "field 'playerToolbarToggleBtn'", TextView.class);
    viewToggleBtn = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
    // handled the first one, so a quick double tap triggers a single action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_toolbar_prev_btn, "method 'onViewClicked'");
    viewPrevBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_toolbar_next_btn, "method 'onViewClicked'");
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlayerToolbarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerToolbarSeekbar = null;
    target.playerToolbarCoverImg = null;
    target.playerToolbarNameTv = null;
    target.playerToolbarToggleBtn = null;

    // Removes the listeners as well as clearing the fields, so the views no longer reference the
    // fragment.
    viewPrevBtn.setOnClickListener(null);
    viewPrevBtn = null;
    viewToggleBtn.setOnClickListener(null);
    viewToggleBtn = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
  }
}
