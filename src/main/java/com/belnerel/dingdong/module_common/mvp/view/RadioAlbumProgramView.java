/*
 * Radio album program contract: loadData delivers a RadioAnchorInfo together with a List of Song,
 * the same type that onSongUpdated reports, and the PlaybackService arrives on bind and goes on
 * unbind.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioAnchorInfo;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.Song;
import com.belnerel.dingdong.module_common.player.PlayState;
import com.belnerel.dingdong.module_common.service.PlaybackService;

import java.util.List;

public interface RadioAlbumProgramView extends MvpView {

    /**
     * The error and loading views are toggled by separate show/hide pairs.
     */
    void showErrorView();

    void hideErrorView();

    void showLoadingView();

    void hideLoadingView();

    void loadData(RadioAnchorInfo anchorInfo, List<Song> programList);

    void onPlaybackServiceBound(PlaybackService service);
    void onPlaybackServiceUnbound();
    void onSongUpdated(Song song);
    void updatePlayToggle(PlayState playState);
}
