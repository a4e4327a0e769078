/*
 * Assigns FilterControllerView's three skin seek bars and their progress text views from a source
 * view, and clears them on unbind. It attaches no listeners, so it only fills and empties fields.
 */
package com.belnerel.dingdong.clients.live.publish;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class FilterControllerView_ViewBinding implements Unbinder {
  private FilterControllerView target;

  /**
   * With one argument, the target is its own source, so the views are looked up inside the target
   * view itself.
   */
  public FilterControllerView_ViewBinding(FilterControllerView target) {
    this(target, target);
  }

  public FilterControllerView_ViewBinding(FilterControllerView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain all six views.
    target.skinBlur = Utils.findRequiredViewAsType(source, R.id.seek_bar_skin_blur, "field 'skinBlur'", SeekBar.class);
    target.skinBlurProgress = Utils.findRequiredViewAsType(source, R.id.txtv_skin_blur_progress, "field 'skinBlurProgress'", TextView.class);
    target.skinRuddy = Utils.findRequiredViewAsType(source, R.id.seek_bar_skin_ruddy, "field 'skinRuddy'", SeekBar.class);
    target.skinRuddyProgress = Utils.findRequiredViewAsType(source, R.id.txtv_skin_ruddy_progress, "field 'skinRuddyProgress'", TextView.class);
    target.skinWhitening = Utils.findRequiredViewAsType(source, R.id.seek_bar_skin_whitening, "field 'skinWhitening'", SeekBar.class);
    target.skinWhiteningProgress = Utils.findRequiredViewAsType(source, R.id.txtv_skin_whitening_progress, "field 'skinWhiteningProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterControllerView target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skinBlur = null;
    target.skinBlurProgress = null;
    target.skinRuddy = null;
    target.skinRuddyProgress = null;
    target.skinWhitening = null;
    target.skinWhiteningProgress = null;
  }
}
