/*
 * Wraps View.postOnAnimation, an API 16 call, so a runnable can be queued for the view's next
 * animation frame.
 */
package com.belnerel.dingdong.module_common.view.widget.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * @Description Android4.1.1以上的兼容类
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  public static void postOnAnimation(View view, Runnable r) {
    view.postOnAnimation(r);
  }

}
