// Stands in for youth Banner 1.4's com.youth.banner.listener.OnBannerListener (1.4 is not
// served): told which picture (0-based) was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
