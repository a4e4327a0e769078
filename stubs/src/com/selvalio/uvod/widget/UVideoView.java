// Stands in for the video SDK's com.selvalio.uvod.widget.UVideoView (the SDK is not served). It
// holds the platform's android.widget.VideoView and hands playback on to it, reporting the
// MediaPlayer's events to the UPlayerStateListener as the SDK's states, infos and errors; the
// UMediaProfile's start-on-prepared, background play and reconnect options are kept.
package com.selvalio.uvod.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.selvalio.uvod.UMediaProfile;
import com.selvalio.uvod.UPlayerStateListener;

public class UVideoView extends FrameLayout {

    // Aspect ratios of applyAspectRatio, as in the SDK.
    public static final int AR_ASPECT_FIT_PARENT = 0;
    public static final int AR_ASPECT_FILL_PARENT = 1;

    private final VideoView videoView;
    private UMediaProfile profile = new UMediaProfile();
    private UPlayerStateListener listener;
    private String path;
    private boolean prepared;
    private boolean pausedByLifecycle;
    private int reconnectCount;
    private int aspectRatio = AR_ASPECT_FIT_PARENT;
    private int videoWidth;
    private int videoHeight;

    public UVideoView(Context context) {
        this(context, null);
    }

    public UVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                reconnectCount = 0;
                if (mp != null) {
                    videoWidth = mp.getVideoWidth();
                    videoHeight = mp.getVideoHeight();
                }
                notifyState(UPlayerStateListener.State.PREPARED, 0);
                if (UVideoView.this.profile.getInteger("start-on-prepared", 1) == 1) {
                    videoView.start();
                    notifyState(UPlayerStateListener.State.START, 0);
                }
                applyScale();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                notifyState(UPlayerStateListener.State.COMPLETED, 0);
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                UPlayerStateListener.Info info;
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        info = UPlayerStateListener.Info.BUFFERING_START;
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        info = UPlayerStateListener.Info.BUFFERING_END;
                        break;
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        info = UPlayerStateListener.Info.VIDEO_RENDERING_START;
                        break;
                    default:
                        return false;
                }
                if (listener != null) {
                    listener.onPlayerInfo(info, extra, null);
                }
                return true;
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                prepared = false;
                // A network error is retried up to max-reconnect-count times before it is reported.
                if (UVideoView.this.profile.getInteger("enable-network-recovery-reconnect", 0) == 1 && path != null) {
                    if (reconnectCount < UVideoView.this.profile.getInteger("max-reconnect-count", 0)) {
                        reconnectCount++;
                        notifyState(UPlayerStateListener.State.RECONNECT, reconnectCount);
                        open();
                        return true;
                    }
                    notifyState(UPlayerStateListener.State.RECONNECT, -1);
                }
                if (listener != null) {
                    listener.onPlayerError(what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra != MediaPlayer.MEDIA_ERROR_IO
                            ? UPlayerStateListener.Error.UNKNOWN : UPlayerStateListener.Error.IOERROR, extra, null);
                }
                return true;
            }
        });
    }

    public void setMediaPorfile(UMediaProfile profile) {
        this.profile = profile != null ? profile : new UMediaProfile();
    }

    public void setOnPlayerStateListener(UPlayerStateListener listener) {
        this.listener = listener;
    }

    public void setVideoPath(String path) {
        this.path = path;
        reconnectCount = 0;
        open();
    }

    public boolean isInPlaybackState() {
        return prepared;
    }

    public void stopPlayback() {
        prepared = false;
        videoView.stopPlayback();
        notifyState(UPlayerStateListener.State.STOP, 0);
    }

    /**
     * Frees the player; clearTargetState also forgets the path, so nothing resumes.
     */
    public void release(boolean clearTargetState) {
        prepared = false;
        videoView.suspend();
        if (clearTargetState) {
            path = null;
        }
    }

    /**
     * AR_ASPECT_FIT_PARENT shows the whole picture; AR_ASPECT_FILL_PARENT enlarges it to cover the
     * view, cutting the edges.
     */
    public void applyAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        applyScale();
    }

    public void onPause() {
        if (profile.getInteger("enable-background-play", 0) != 1 && videoView.isPlaying()) {
            videoView.pause();
            pausedByLifecycle = true;
            notifyState(UPlayerStateListener.State.PAUSE, 0);
        }
    }

    public void onResume() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            videoView.start();
            notifyState(UPlayerStateListener.State.START, 0);
        }
    }

    public void onDestroy() {
        prepared = false;
        videoView.stopPlayback();
        listener = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyScale();
    }

    private void open() {
        prepared = false;
        notifyState(UPlayerStateListener.State.PREPARING, 0);
        videoView.setVideoPath(path);
    }

    // VideoView always fits the picture inside; filling scales it up by the ratio of the two fits.
    private void applyScale() {
        float scale = 1f;
        if (aspectRatio == AR_ASPECT_FILL_PARENT && videoWidth > 0 && videoHeight > 0 && getWidth() > 0 && getHeight() > 0) {
            float sx = (float) getWidth() / videoWidth;
            float sy = (float) getHeight() / videoHeight;
            scale = Math.max(sx, sy) / Math.min(sx, sy);
        }
        videoView.setScaleX(scale);
        videoView.setScaleY(scale);
    }

    private void notifyState(UPlayerStateListener.State state, int info) {
        if (listener != null) {
            listener.onPlayerStateChanged(state, info, null);
        }
    }
}
