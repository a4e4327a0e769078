/*
 * Contract for a math game screen that shows a load dialog, receives game download data and an int
 * result type, and is told when a PlaybackService binds or unbinds.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResDownLoadGames;
import com.belnerel.dingdong.module_common.service.PlaybackService;

public interface MathGameView extends MvpView {
    void loadSucceed(int type);

    void hideLoadDailog();

    void showLoadDailog();

    void getGameData(ResDownLoadGames.DataBean dataBean);

    /**
     * The bound service is handed to the implementer, which should stop using it once
     * onPlaybackServiceUnbound is called.
     */
    void onPlaybackServiceBound(PlaybackService service);
    void onPlaybackServiceUnbound();

}
