/*
 * Connects the activity's annotated fields and click handler to the views in its layout, and
 * undoes that wiring in unbind. Each lookup is a required one, so a missing id makes binding fail
 * instead of leaving a field null.
 */
package com.belnerel.dingdong.clients.activity.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.selvalio.uvod.widget.UVideoView;

public class LiveVideoPlayActivity_ViewBinding implements Unbinder {
  private LiveVideoPlayActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View liveCancelBtn;

  public LiveVideoPlayActivity_ViewBinding(LiveVideoPlayActivity target) {
    // Binding to an activity uses its window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public LiveVideoPlayActivity_ViewBinding(final LiveVideoPlayActivity target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.live_play_uvideoview, "field 'videoView'", UVideoView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.live_play_txtv_loading, "field 'loadingView'", TextView.class);
    target.networkBlockCountTxtv = Utils.findRequiredViewAsType(source, R.id.live_play_txtv_block_count, "field 'networkBlockCountTxtv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_play_cancel_btn, "method 'onViewClicked'");
    liveCancelBtn = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one tap
    // finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LiveVideoPlayActivity target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.loadingView = null;
    target.networkBlockCountTxtv = null;

    liveCancelBtn.setOnClickListener(null);
    liveCancelBtn = null;
  }
}
