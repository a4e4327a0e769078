/*
 * Local play list contract: the PlaybackService arrives on bind and goes on unbind, and the
 * current song, the whole play list, the play mode and the play state each arrive through separate
 * callbacks.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.Song;
import com.belnerel.dingdong.module_common.player.PlayMode;
import com.belnerel.dingdong.module_common.player.PlayState;
import com.belnerel.dingdong.module_common.service.PlaybackService;

import java.util.List;

public interface RadioLocalPlayListView extends MvpView {

    void onPlaybackServiceBound(PlaybackService service);
    void onPlaybackServiceUnbound();
    void onSongUpdated(Song song);
    void updatePlayList(List<Song> playList);
    void updatePlayMode(PlayMode playMode);
    void updatePlayToggle(PlayState playState);
}
