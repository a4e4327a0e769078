/*
 * Player toolbar contract: the PlaybackService is handed over on bind and withdrawn on unbind,
 * while song, play mode and play state updates arrive separately.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.Song;
import com.belnerel.dingdong.module_common.player.PlayMode;
import com.belnerel.dingdong.module_common.player.PlayState;
import com.belnerel.dingdong.module_common.service.PlaybackService;

public interface PlayerToolbarView extends MvpView {
    void onPlaybackServiceBound(PlaybackService service);
    void onPlaybackServiceUnbound();
    void onSongUpdated(Song song);
    void updatePlayMode(PlayMode playMode);
    void updatePlayToggle(PlayState playState);
}
