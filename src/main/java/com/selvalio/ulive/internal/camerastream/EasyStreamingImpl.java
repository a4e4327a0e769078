/*
 * Implements the public easy-streaming API by joining a CameraSession for video, an AudioPipeline
 * for audio and the rtmp connection inherited from StreamerBase. prepare() checks the platform and
 * permissions, builds both sides and moves to the prepared state (106). startPreview and
 * stopPreview move between prepared and previewed (103), and recording can start only from 103.
 * Calls made while recording leave the state alone. Most setters and getters check videoSession or
 * audioPipeline for null and only log an error when called before prepare(). Filter, bitrate, fps
 * and frame calls reach into the session's pipeline, usually under session.lock so release()
 * cannot null it mid-call.
 */
package com.selvalio.ulive.internal.camerastream;

import android.Manifest;
import android.graphics.SurfaceTexture;
import android.os.Build;

import com.selvalio.ucommon.Utils;
import com.selvalio.ucommon.xlog.Log;
import com.selvalio.ulive.UCameraSessionListener;
import com.selvalio.ulive.UEasyStreaming;
import com.selvalio.ulive.UPosition;
import com.selvalio.ulive.UScreenShotListener;
import com.selvalio.ulive.USize;
import com.selvalio.ulive.UStreamStateListener;
import com.selvalio.ulive.UStreamingContext;
import com.selvalio.ulive.filter.UAudioCPUFilter;
import com.selvalio.ulive.filter.UVideoCPUFilter;
import com.selvalio.ulive.filter.UVideoGPUFilter;
import com.selvalio.ulive.framework.AudioBufferFrame;
import com.selvalio.ulive.framework.ImageBufferFrame;
import com.selvalio.ulive.internal.Logger;
import com.selvalio.ulive.internal.StreamerBase;
import com.selvalio.ulive.internal.media.audio.AudioConfig;
import com.selvalio.ulive.internal.media.audio.AudioEncoder;
import com.selvalio.ulive.internal.media.audio.AudioPipeline;
import com.selvalio.ulive.internal.utils.gles.EglContextHolder;
import com.selvalio.ulive.internal.utils.gles.EglUtils;
import com.selvalio.ulive.packets.rtmp.RtmpPacket;

public final class EasyStreamingImpl extends StreamerBase implements UEasyStreaming {

    /**
     * prepare() returns false when Utils.lacksPermissions reports the app lacks these.
     */
    private static final String[] PERMISSIONS = {
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 管理音频录制和编码.
     */
    private AudioPipeline audioPipeline;

    /**
     * 管理视频录制和编码.
     */
    private CameraSession videoSession;

    /**
     * Copied into the CameraSession only during prepare(), so setting it afterwards does not reach
     * the current session.
     */
    private UCameraSessionListener sessionListener;

    public EasyStreamingImpl() {
        super();
        TAG = "UEasyStreaming";
    }


    /**
     * Prepare audio{@link AudioPipeline} and video{@link CameraSession}
     * environment.
     *
     * @return {@code true} Preparation done. {@code false} can't complete preparation
     */
    @Override
    public final boolean prepare() {
        // Checks run in order: Android 4.3, permissions, EGL, video, audio. Each failure notifies
        // the listener and returns false without changing the state. Objects built before the
        // failure stay assigned, so a video failure still leaves audioPipeline set. An audio
        // failure releases the already prepared video session and clears videoSession.
        synchronized (stateLock) {
            if (!Utils.hasJellyBeanMr2()) {
                String warning = "live camera need system version >= Android 4.3";
                Logger.warn(TAG, warning);
                notifyListener(UStreamStateListener.Error.UNKNOWN.details(warning), null);
                return false;
            }

            if (Utils.lacksPermissions(UStreamingContext.APP_CONTEXT, PERMISSIONS)) {

                String warning = missingPermissionsMessage(PERMISSIONS);

                Log.e(TAG, warning);

                notifyListener(UStreamStateListener.Error.UNKNOWN.details(warning), null);
                return false;
            }

            EglContextHolder contextHolder = new EglContextHolder();
            EglUtils.createContext(contextHolder);
            EglUtils.releaseContext(contextHolder);

            // The session keeps this same options object, so later writes here, such as bitrate or
            // flip, are visible to it.
            videoSession = new CameraSession(options);

            if (sessionListener != null) {
                videoSession.listener = sessionListener;
            }

            // Built from options before the video side is prepared, so audioPipeline exists even
            // when video preparation fails.
            AudioConfig audioConfig = new AudioConfig(options.audioSource,
                    options.audioSampleRate, options.audioChannelConfig, options.audioFormat);
            AudioEncoder audioEncoder = new AudioEncoder(audioConfig,
                    options.audioProfile,
                    options.audioEncodeChannels,
                    options.audioEncodeSampleRate);
            audioPipeline = new AudioPipeline(audioEncoder);

            if (!videoSession.prepare()) {
                Logger.warn(TAG, "camera env prepare failed.");
                notifyListener(UStreamStateListener.Error.VIDEO_PREPARE_FAILED.
                        details("sorry, video streaming env prepare failed."), null);
                return false;
            } else {
                Logger.info(TAG, "camera env prepare succeed.");
            }

            if (!audioPipeline.prepare()) {
                Logger.warn(TAG, "audio env prepare failed.");
                videoSession.release();
                videoSession = null;
                notifyListener(UStreamStateListener.Error.AUDIO_PREPARE_FAILED.
                        details("sorry, audio streaming env prepare failed."), null);
                return false;
            } else {
                Logger.info(TAG, "audio env prepare succeed.");
            }

            initEnvironment();

            notifyListener(UStreamStateListener.State.PREPARED.
                    details("audio and video streaming env prepare succeed."), null);
            // prepared
            setState(106);
            // Set only after every step has succeeded, so the flag marks a fully prepared
            // streamer.
            options.prepared = true;
        }
        return true;
    }

    /**
     * startRequested and connectRequested are set before the state check, so they stay set even
     * when the request is ignored. Outside state 103 nothing else happens; otherwise the state
     * moves to 104 and streamInfo.url becomes options.serverUrl for rtmp.start.
     */
    @Override
    public final void startRecordingInternal() {
        synchronized (stateLock) {
            startRequested = true;
            connectRequested = true;

            // only a previewed session may start recording
            if (state != 103) {
                Logger.debug(TAG, "startRecording & not in previewed state ignore & "
                        + "current state: " + stateName());
                return;
            }

            setState(104);
            options.serverUrl = streamInfo.url;

            notifyListener(UStreamStateListener.State.CONNECTING.
                    details("start connecting stream server."), null);


            // Start order is video, then the RTMP connection, then audio. The connection is
            // started even when video has already failed, and then stopped in the failure branch.
            boolean bSV = videoSession.startStreaming(serverAddress);
            rtmp.start(options.host, options.serverUrl);
            boolean bSA = audioPipeline.startStreaming(serverAddress);

            if (!bSA || !bSV) {
                // The side that did start and the RTMP connection are stopped as well.
                if (bSV) {
                    videoSession.stopStreaming();
                }
                if (bSA) {
                    audioPipeline.stopStreaming();
                }
                rtmp.stop();

                // When both sides fail, two IOERROR notifications go out, audio first, and the
                // state ends at 103 either way.
                if (!bSA) {
                    setState(103);
                    notifyListener(UStreamStateListener.Error.IOERROR.details("start audio error."), null);
                }

                if (!bSV) {
                    setState(103);
                    notifyListener(UStreamStateListener.Error.IOERROR.details("start video error."), null);
                }
            }
        }
    }

    @Override
    public final void stopRecording() {
        synchronized (stateLock) {
            super.stopRecording();

            recording = false;

            if (!isRecording()) {
                return;
            }

            // Teardown order is video, audio, then the RTMP connection, each skipped when null,
            // followed by the STOP notice and a return to 103.
            if (null != videoSession) {
                videoSession.stopStreaming();
            }

            if (audioPipeline != null) {
                audioPipeline.stopStreaming();
            }

            if (rtmp != null) {
                rtmp.stop();
            }
            notifyListener(UStreamStateListener.State.STOP.
                    details("streaming stop."), null);
            setState(103);
        }
    }


    /**
     * Not synchronized on stateLock. From prepared (106) the preview starts, the stored flip
     * setting is reapplied and the state becomes 103. While recording, the preview is attached
     * without changing state; any other state only logs.
     */
    @Override
    public final void startPreview(final SurfaceTexture surfaceTexture, int surfaceWidth, int surfaceHeight) {
        Logger.debug(TAG, "startPreview");

        if (state == 106) {
            videoSession.startPreview(surfaceTexture, surfaceWidth, surfaceHeight);

            //update flip state when startPreview
            videoSession.setFrontFlip(options.isFrontCameraOutputNeedFlip);

            setState(103);
            return;
        }

        if (isRecording()) {
            videoSession.startPreview(surfaceTexture, surfaceWidth, surfaceHeight);
            return;
        }


        Logger.error(TAG, "startPreview failed & not in prepared state & current state: " + stateName());
    }

    /**
     * Does nothing before prepare(); afterwards the new size goes straight to the pipeline without
     * taking session.lock.
     */
    @Override
    public final void updatePreview(int width, int height) {
        CameraSession session = videoSession;
        if (session == null) {
            return ;
        }
        session.pipeline.updatePreviewSize(width, height);
    }

    /**
     * From 103 it returns to 106. While recording, CameraSession.stopPreview leaves the camera
     * running because streaming is still active, so the stream continues.
     */
    @Override
    public final void stopPreview(boolean releaseTexture) {
        if (state == 103) {
            videoSession.stopPreview(releaseTexture);
            setState(106);
            return;
        }

        if (isRecording()) {
            videoSession.stopPreview(releaseTexture);
            //keep the recording state
            return;
        }

        Logger.error(TAG, "stopPreview failed & not in previewed state ignore, state = " + stateName());
    }

    /**
     * Allowed only when previewed (103) or recording; failure details from the session go to the
     * camera session listener.
     */
    @Override
    public final boolean switchCamera() {
        Logger.debug(TAG, "switchCamera");

        if (state != 103 && !isRecording()) {
            Logger.error(TAG, "switch camera failed, not in previewed state ignore, state = " + stateName());
            return false;
        }

        return videoSession.switchCamera();
    }

    @Override
    public final boolean toggleFlashMode() {
        Logger.debug(TAG, "toggleFlashMode");

        // Same state rule as switchCamera, plus a null check on the session. The follow-up log
        // reads the flash state back from the camera.
        if (videoSession != null && (state == 103 || isRecording())) {
            boolean result = videoSession.toggleFlash();
            Logger.debug(TAG, "toggleFlashMode->is Flash mode on: " + isFlashModeOn());
            return result;
        }
        Logger.error(TAG, "toggle flash mode failed & current state = " + stateName());
        return false;
    }

    /**
     * Holds session.lock so release() cannot null the pipeline while the screenshot request is
     * being handed over.
     */
    @Override
    public final void takeScreenShot(final UScreenShotListener listener) {
        CameraSession session = videoSession;
        if (session != null) {
            synchronized (session.lock) {
                if (session.pipeline != null) {
                    session.pipeline.takeScreenShot(listener);
                }
            }
        } else {
            Logger.error(TAG, "Please call takeScreenShot after prepared = " + stateName());
        }
    }

    /**
     * Requires API 19 (KitKat) or newer. The stored bitrate is updated first, so getVideoBitrate()
     * reports it even when the pipeline is already gone.
     */
    @Override
    public final void adjustVideoBitrate(int bitrate) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (videoSession != null) {
                if (options.videoBitrate.get() != bitrate) {
                    options.videoBitrate.set(bitrate);
                }
                CameraSession session = videoSession;
                synchronized (session.lock) {
                    if (session.pipeline != null) {
                        session.pipeline.setBitrate(bitrate);
                    }
                }
                return;
            }
            Logger.error(TAG, "Please call adjustVideoBitrate after prepared = " + stateName());
        } else {
            Logger.error(TAG, "adjustVideoBitrate failed, Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT");
        }
    }

    /**
     * Same API 19 gate as the video call; the audio pipeline receives the new bitrate directly,
     * without taking a lock.
     */
    @Override
    public final void adjustAudioBitrate(int bitrate) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (audioPipeline != null) {
                if (options.audioBitrate.get() != bitrate) {
                    options.audioBitrate.set(bitrate);
                }
                audioPipeline.setBitrate(bitrate);
                return;
            }
            Logger.error(TAG, "Please call adjustAudioBitrate after prepared = " + stateName());
        } else {
            Logger.error(TAG, "adjustAudioBitrate failed, Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT");
        }
    }

    /**
     * The flag is stored before the state check, so a rejected call still takes effect at the next
     * startPreview, which reapplies it.
     */
    @Override
    public final void frontCameraFlipHorizontal(boolean needFlip) {
        Logger.debug(TAG, "frontCameraFlipHorizontal state: " + needFlip);

        options.isFrontCameraOutputNeedFlip = needFlip;

        if (state != 103 && !isRecording() && state != 106) {
            Logger.error(TAG, "front camera flip horizontal failed & not in previewed state & state = " + stateName());
            return;
        }

        videoSession.setFrontFlip(needFlip);
    }

    /**
     * Caps the request at maxFpsRange / 1000. For example, with maxFpsRange 30000 a request of 60
     * becomes 30, while 15 passes unchanged.
     */
    @Override
    public final void adjustVideoFps(int frameRatePerSecond) {
        CameraSession session = videoSession;
        if (session != null) {
            synchronized (session.lock) {
                // the fps limit is stored scaled by 1000
                if (frameRatePerSecond > session.options.maxFpsRange / 1000) {
                    frameRatePerSecond = session.options.maxFpsRange / 1000;
                }
                if (session.pipeline != null) {
                    session.pipeline.setFps(frameRatePerSecond);
                }
            }
            return;
        }
        Logger.error(TAG, "Please call adjustVideoFps after prepared = " + stateName());
    }

    @Override
    public final float getDrawFps() {
        synchronized (stateLock) {
            return videoSession == null ? 0.0f : videoSession.getFps();
        }
    }

    @Override
    public final int getVideoBitrate() {
        return options.videoBitrate.get();
    }

    /**
     * Returns 0 before prepare() builds the audio pipeline and after onDestroy() clears it.
     */
    @Override
    public final int getAudioBitrate() {
        if (audioPipeline != null) {
            return options.audioBitrate.get();
        }
        return 0;
    }

    @Deprecated
    @Override
    public final int getCodecMode() {
        return getVideoCodecMode();
    }

    /**
     * -1 signals that no options object exists.
     */
    @Override
    public final int getVideoCodecMode() {
        return options == null ? -1 : options.videoCodecMode;
    }

    /**
     * Fixed at 1 whatever the options hold.
     */
    @Override
    public final int getAudioCodecMode() {
        return 1;
    }

    /**
     * Deprecated and always returns false; the codec mode is never changed here.
     */
    @Deprecated
    @Override
    public final boolean toggleCodecMode() {
        return false;
    }

    /**
     * CameraSession.prepare builds a CPU pipeline for 0 and a GPU pipeline for any other value; -1
     * means no options.
     */
    @Override
    public final int getFilterMode() {
        return options == null ? -1 : options.filterMode;
    }

    @Override
    public final boolean setZoomByPercent(float targetPercent) {
        boolean result = false;
        if (videoSession != null) {
            result = videoSession.setZoom(targetPercent);
        }
        return result;
    }

    @Deprecated
    @Override
    public final USize getVideoOutputSize() {
        return getMediaOutputSize();
    }

    /**
     * Reports the encoded output size, whereas getMediaPreviewSize reports the camera capture
     * size; both come from options.
     */
    @Override
    public final USize getMediaOutputSize() {
        return new USize(options.videoOutputWidth, options.videoOutputHeight);
    }

    @Deprecated
    @Override
    public final USize getCameraPreviewSize() {
        return getMediaPreviewSize();
    }

    @Override
    public final USize getMediaPreviewSize() {
        return new USize(options.videoCaptureWidth, options.videoCaptureHeight);
    }

    @Override
    public final boolean isFlashModeOn() {
        boolean result = false;
        if (videoSession != null) {
            result = videoSession.isFlashOn();
        } else {
            Logger.error(TAG, "judge flash mode failed & call after camera opened.");
        }
        return result;
    }

    /**
     * Silently ignored when the session has no pipeline; it only logs when called before
     * prepare().
     */
    @Override
    public final void setOnProcessedFrameListener(OnProcessedFrameListener listener) {
        if (videoSession != null) {
            if (videoSession.pipeline != null) {
                videoSession.pipeline.setProcessedFrameListener(listener);
            }
            return;
        }
        Logger.error(TAG, "Please call setOnProcessedFrameListener after prepared = " + stateName());
    }

    /**
     * StreamerBase cleanup runs first, then both pipelines are released under stateLock and the
     * state is set to 101, which isActiveState() treats as inactive.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        synchronized (stateLock) {
            if (null != videoSession) {
                videoSession.release();
                videoSession = null;
            }
            if (audioPipeline != null) {
                audioPipeline.release();
                audioPipeline = null;
            }
            setState(101);
        }
    }

    @Override
    public final void setOnCameraSessionListener(UCameraSessionListener listener) {
        this.sessionListener = listener;
    }

    /**
     * The cast holds because filterMode 0 always builds a CpuVideoPipeline. In any other mode the
     * call is silently ignored.
     */
    @Override
    public final void setVideoCPUFilter(UVideoCPUFilter filter) {
        CameraSession session = videoSession;
        if (session != null) {
            if (session.options.filterMode == 0) {
                ((CpuVideoPipeline) session.pipeline).setFilter(filter);
            }
            return;
        }
        Logger.error(TAG, "Please call setVideoCPUFilter after prepared = " + stateName());
    }

    @Override
    public final UVideoCPUFilter acquireVideoCPUFilter() {
        CameraSession session = videoSession;
        if (session != null && session.options.filterMode == 0) {
            return ((CpuVideoPipeline) session.pipeline).getFilter();
        }
        return null;
    }

    @Override
    public final void releaseVideoCPUFilter() {
        CameraSession session = videoSession;
        if (session != null && session.options.filterMode == 0) {
            ((CpuVideoPipeline) session.pipeline).clearFilter();
        }
    }

    @Override
    public final UVideoGPUFilter acquireVideoGPUFilter() {
        CameraSession session = videoSession;
        // GPU filter calls act only when filterMode is exactly 1; other non-zero modes return null
        // or do nothing.
        if (session != null && session.options.filterMode == 1) {
            return ((GpuVideoPipeline) session.pipeline).getFilter();
        }
        return null;
    }

    @Override
    public final void releaseVideoGPUFilter() {
        CameraSession session = videoSession;
        if (session != null && session.options.filterMode == 1) {
            ((GpuVideoPipeline) session.pipeline).clearFilter();
        }
    }

    @Override
    public final void setVideoGPUFilter(UVideoGPUFilter filter) {
        CameraSession session = videoSession;
        if (session != null) {
            if (session.options.filterMode == 1) {
                ((GpuVideoPipeline) session.pipeline).setFilter(filter);
            }
            return;
        }
        Logger.error(TAG, "Please call setVideoGPUFilter after prepared = " + stateName());
    }

    @Override
    public final void setAudioCPUFilter(UAudioCPUFilter filter) {
        // Copied to a local so the null check and the call see the same pipeline even if
        // onDestroy() clears the field meanwhile.
        AudioPipeline pipeline = audioPipeline;
        if (pipeline != null) {
            pipeline.setFilter(filter);
            return;
        }
        Logger.error(TAG, "Please call setAudioCPUFilter after prepared = " + stateName());
    }

    @Override
    public final UAudioCPUFilter acquireAudioCPUFilter() {
        AudioPipeline pipeline = audioPipeline;
        if (pipeline != null) {
            return pipeline.getFilter();
        }

        return null;
    }

    @Override
    public final void releaseAudioCPUFilter() {
        AudioPipeline pipeline = audioPipeline;
        if (pipeline != null) {
            pipeline.clearFilter();
        }
    }

    /**
     * Runs only while recording, under audio.lock. A non-null frame in captureState 0, 1 or 2
     * switches capture to the extend source, and a null frame in state 4 switches back to local
     * capture. For example, from state 2: prepareExtendEnv succeeds, the state reads 3, rtmpPacket
     * and extendSource exist, streamingState is 1 and startExtendStreaming succeeds, so the state
     * becomes 4 and this same frame is pushed. Entering in state 3 attempts no switch and pushes
     * nothing.
     */
    @Override
    public final void deliverLocalAudioFrame(AudioBufferFrame audioBufferFrame) {
        if (audioPipeline == null || !isRecording()) {
            return;
        }

        AudioPipeline audio = audioPipeline;
        synchronized (audio.lock) {
            if (audioBufferFrame != null) {
                // a delivered frame switches capture over to the extend source
                int current = audio.captureState.get();
                boolean started = true;
                if (current == 0 || audio.captureState.get() == 1 || audio.captureState.get() == 2) {
                    boolean succeed = audio.prepareExtendEnv(audio.environment);
                    Logger.verbose(AudioPipeline.TAG, "toggle audio capture from extend env & succeed: " + succeed);
                    if (succeed) {
                        RtmpPacket rtmpPacket = audio.rtmpPacket;
                        if (audio.captureState.get() == 3 && rtmpPacket != null && audio.extendSource != null
                                && (audio.streamingState.get() != 1 || audio.startExtendStreaming(rtmpPacket))) {
                            audio.captureState.set(4);
                        } else {
                            started = false;
                        }
                        succeed = started;
                    }
                    Logger.verbose(AudioPipeline.TAG, "toggle audio capture from extend start & succeed: " + succeed);
                }
            } else if (audio.captureState.get() == 4) {
                // no frame: fall back to local capture
                boolean succeed = audio.prepareLocalEnv(audio.environment);
                Logger.verbose(AudioPipeline.TAG, "toggle audio capture from examplecorp local env & succeed: " + succeed);
                // Local streaming is attempted only when the local environment was prepared; the
                // result is only logged.
                boolean started = succeed ? audio.startLocalStreaming(audio.rtmpPacket) : succeed;
                Logger.verbose(AudioPipeline.TAG, "toggle audio capture from examplecorp local start & succeed: " + started);
            }
            // Frames reach the extend source only in state 4, and only when they carry a buffer.
            if (audioBufferFrame != null && audioBufferFrame.buffer != null
                    && audio.captureState.get() == 4 && audio.extendSource != null) {
                audio.extendSource.pushFrame(audioBufferFrame);
            }
        }
    }

    /**
     * Works only in active states; returns the pipeline's result, or false when no session or
     * pipeline exists.
     */
    @Override
    public final boolean deliverRemoteVideoFrame(int layer, ImageBufferFrame videoBufferFrame, UPosition rect) {
        if (isActiveState()) {
            CameraSession session = videoSession;
            if (session != null) {
                if (session.pipeline != null) {
                    return session.pipeline.deliverRemoteVideoFrame(layer, videoBufferFrame, rect);
                }
                return false;
            }
        } else {
            Logger.error(TAG, "Please call deliverRemoteVideoFrame after prepared = " + stateName());
        }
        return false;
    }

    /**
     * This two-argument overload does nothing with the frame or position.
     */
    @Override
    public final void deliverRemoteVideoFrame(ImageBufferFrame videoBufferFrame, UPosition rect) {
    }

    /**
     * Same state and null rules as deliverRemoteVideoFrame, but it returns nothing.
     */
    @Override
    public final void clearRemoteVideoFrame(int layer) {
        if (isActiveState()) {
            CameraSession session = videoSession;
            if (session != null) {
                if (session.pipeline != null) {
                    session.pipeline.clearRemoteVideoFrame(layer);
                }
                return;
            }
        } else {
            Logger.error(TAG, "Please call clearRemoteVideoFrame after prepared = " + stateName());
        }
    }

    /**
     * Prepared, previewed, recording or connected states.
     */
    private boolean isActiveState() {
        // Any other state, including 101 set by onDestroy(), counts as inactive.
        return (state == 106
                || state == 103
                || state == 104
                || state == 105);
    }
}
