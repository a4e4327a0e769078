package com.belnerel.dingdong.module_common.mvp.MvpInterface;

/**
 * The local play list presenter only binds PlaybackService, so there is no request here.
 */
public interface RadioLocalPlayListInterface {
}
