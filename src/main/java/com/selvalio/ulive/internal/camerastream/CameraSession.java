/*
 * Runs one camera and one video pipeline through a single preview-and-streaming lifecycle, backed
 * by the process-wide CameraManager singleton. prepare() must run first: it pushes the options and
 * listener into CameraManager, opens the camera, and builds a GPU pipeline when filterMode is
 * non-zero or a CPU pipeline when it is 0. Preview and streaming share one SurfaceTexture. The
 * first of the two to start opens the camera preview and attaches the texture to the pipeline, and
 * the last to stop stops the camera preview and releases the texture. The previewing and streaming
 * flags record which of the two are running. Every public method synchronizes on lock, and
 * EasyStreamingImpl takes the same lock when it reaches into pipeline directly.
 */
package com.selvalio.ulive.internal.camerastream;

import android.graphics.SurfaceTexture;

import com.selvalio.ulive.UCameraSessionListener;
import com.selvalio.ulive.internal.AVOptions;
import com.selvalio.ulive.internal.Logger;
import com.selvalio.ulive.internal.StreamerBase;
import com.selvalio.ulive.internal.utils.camera.CameraManager;

import java.io.IOException;

/**
 * Session that drives the camera and the video pipeline for preview and streaming.
 */
public final class CameraSession {

    /**
     * Static, and reassigned from StreamerBase.TAG in every constructor call, so all sessions
     * share whatever value was copied last.
     */
    private static String TAG;

    /**
     * Audio and video parameters and data format.
     */
    AVOptions options;

    /**
     * Assigned in prepare() and set back to null by release(); getFps() and setFrontFlip() check
     * for null, while the start/stop/switch methods assume prepare() succeeded.
     */
    VideoPipeline pipeline;

    /**
     * Underlying data source.
     */
    private SurfaceTexture surfaceTexture;

    /**
     * Together with previewing, decides whether a start must open the camera and whether a stop
     * may close it.
     */
    private boolean streaming;

    private boolean previewing;

    /**
     * Guards the session state.
     */
    final Object lock = new Object();

    /**
     * Set once the camera has been switched.
     */
    boolean switching;

    /**
     * Copied into CameraManager only inside prepare(), so it must be set before prepare() for
     * camera errors raised there to reach it; switchCamera() also reports its own failures here.
     */
    UCameraSessionListener listener;

    public CameraSession(AVOptions options) {
        TAG = StreamerBase.TAG;
        this.options = options;

        streaming = false;
        previewing = false;
    }

    /**
     * Throws IllegalArgumentException when options is null. If pipeline.prepare() fails, false is
     * returned with the camera already open and pipeline still assigned.
     */
    public final boolean prepare() {
        synchronized (lock) {
            if (options == null) {
                throw new IllegalArgumentException("AVOptions can not be null.");
            }

            // Options and listener are written onto the singleton before openCamera so the open
            // can see them.
            CameraManager.getInstance().options = options;
            CameraManager.getInstance().listener = listener;
            CameraManager.getInstance().openCamera(options.cameraId);
            if (options.filterMode != 0) {
                pipeline = new GpuVideoPipeline(options);
            } else {
                pipeline = new CpuVideoPipeline(options);
            }

            if (!pipeline.prepare()) {
                return false;
            }

            pipeline.setOrientation(CameraManager.getOrientation());

            CameraManager.getInstance().setOptions(options);

            return true;
        }
    }

    /**
     * A fresh SurfaceTexture is built on each call. It returns false only when setPreviewTexture
     * throws IOException, and in that case the camera is released first. When CameraManager has no
     * camera, both steps are skipped and true is still returned.
     */
    private boolean openCamera() {

        /* NOTE: The constructor parameter is an OpenGL ES texture object
         * name.
         */
        this.surfaceTexture = new SurfaceTexture(10);

        // In CPU mode frames arrive only through the preview callback, while GPU mode also listens
        // for texture frame availability.
        if (options.filterMode == 0) {
            CameraManager.getInstance().setCallback(new CpuPreviewCallback(this));
        } else {
            surfaceTexture.setOnFrameAvailableListener(new TextureFrameListener(this));
            CameraManager.getInstance().setCallback(new GpuPreviewCallback(this));
        }

        try {
            CameraManager cameraManager = CameraManager.getInstance();
            SurfaceTexture texture = surfaceTexture;
            if (cameraManager.camera != null) {
                cameraManager.camera.setPreviewTexture(texture);
            }
        } catch (IOException e) {
            Logger.warn(TAG, "camera set preview texture failed - >" + e.toString());
            CameraManager.getInstance().release();
            return false;
        }

        CameraManager cameraManager = CameraManager.getInstance();
        try {
            if (cameraManager.camera != null) {
                cameraManager.camera.startPreview();
            }
        } catch (Exception e) {
            // a failed preview start is ignored
        }

        return true;
    }

    /**
     * The camera is opened only when neither preview nor streaming is running. A second start
     * reuses the live texture and only forwards the new screen and size to the pipeline.
     */
    public final boolean startPreview(SurfaceTexture screen, int width, int height) {
        synchronized (lock) {

            if (!streaming && !previewing) {
                if (!openCamera()) {
                    return false;
                }
                pipeline.setSurfaceTexture(surfaceTexture);
            }

            pipeline.startPreview(screen, width, height);

            previewing = true;

            return true;
        }

    }

    /**
     * The camera preview and the texture are torn down only when streaming is not running, so a
     * live stream keeps its source. previewing is cleared even if it was already false.
     */
    public final boolean stopPreview(boolean release) {
        synchronized (lock) {

            if (previewing) {
                pipeline.stopPreview(release);
                if (!streaming) {
                    CameraManager.getInstance().stopPreview();
                    pipeline.setSurfaceTexture((SurfaceTexture) null);
                    this.surfaceTexture.release();
                }
            }

            previewing = false;

            return true;
        }
    }


    /**
     * Mirrors startPreview: the camera is opened only if no preview is running, then the pipeline
     * starts streaming with the given packet.
     */
    public final boolean startStreaming(com.selvalio.ulive.packets.rtmp.RtmpPacket confRtmpPacket) {
        synchronized (lock) {

            if (!streaming && !previewing) {
                if (!openCamera()) {
                    return false;
                }
                pipeline.setSurfaceTexture(surfaceTexture);
            }

            pipeline.startStreaming(confRtmpPacket);

            streaming = true;

            return true;
        }
    }

    /**
     * The camera stays up if a preview is still running; otherwise it is stopped and the shared
     * texture released.
     */
    public final boolean stopStreaming() {
        synchronized (lock) {

            if (streaming) {
                pipeline.stopStreaming();
                if (!previewing) {
                    CameraManager.getInstance().stopPreview();
                    pipeline.setSurfaceTexture((SurfaceTexture) null);
                    this.surfaceTexture.release();
                }
            }

            streaming = false;

            return true;
        }
    }

    /**
     * After this, pipeline is null, so getFps() returns 0 and setFrontFlip() does nothing until
     * prepare() runs again.
     */
    public final boolean release() {
        synchronized (lock) {

            CameraManager.getInstance().release();
            CameraManager.getInstance().listener = null;
            if (pipeline != null) {
                pipeline.release();
                pipeline = null;
            }

            return true;
        }
    }

    /**
     * On success the sequence is: stop and release the current camera, reopen through
     * CameraManager.getCameraId(), reapply orientation and options, then swap the texture. With
     * fewer than two cameras, or when the reopen returns null, the listener gets an UNKNOWN error
     * and false is returned.
     */
    public final boolean switchCamera() {
        synchronized (lock) {

            // Switching needs at least two cameras.
            if (CameraManager.getCameraCount() < 2) {
                if (listener != null) {
                    UCameraSessionListener sessionListener = listener;
                    UCameraSessionListener.Error error = UCameraSessionListener.Error.UNKNOWN;
                    error.setDetails("switch camera failed: camera size = " + CameraManager.getCameraCount());
                    sessionListener.onCameraError(error, null);
                }
                return false;
            }

            switching = true;

            CameraManager.getInstance().stopPreview();
            CameraManager.getInstance().release();

            CameraManager.getInstance().options = options;

            if (CameraManager.getInstance().openCamera(CameraManager.getCameraId()) == null) {
                if (listener != null) {
                    UCameraSessionListener sessionListener = listener;
                    UCameraSessionListener.Error error = UCameraSessionListener.Error.UNKNOWN;
                    error.setDetails("switch camera failed: unknwon.");
                    sessionListener.onCameraError(error, null);
                }
                return false;
            }

            //configure orientation and options for the new camera
            pipeline.setOrientation(CameraManager.getOrientation());

            CameraManager.getInstance().setOptions(options);

            // The old texture is released and detached before openCamera() builds a new one, so
            // the pipeline never draws from a released texture.
            surfaceTexture.release();
            pipeline.setSurfaceTexture((SurfaceTexture) null);

            openCamera();
            pipeline.setSurfaceTexture(surfaceTexture);

            return true;
        }
    }

    /**
     * Toggle camera flash light.
     */
    public final boolean toggleFlash() {
        synchronized (lock) {

            return CameraManager.getInstance().toggleFlash();
        }
    }

    /**
     * Set camera zoom.
     */
    public final boolean setZoom(float targetPercent) {
        synchronized (lock) {

            return CameraManager.getInstance().setZoom(targetPercent);

        }
    }

    /**
     * Returns 0 when no pipeline exists, either before prepare() or after release().
     */
    public final float getFps() {
        synchronized (lock) {

            return pipeline == null ? 0.0f : pipeline.getFps();
        }
    }

    public final void setFrontFlip(boolean flip) {
        synchronized (lock) {
            if (pipeline != null) {
                pipeline.applyFrontFlip();
            }
        }
    }

    /**
     * Reads the live camera parameters; "torch" is the Android Camera.Parameters torch flash mode.
     * With no open camera, an error is logged and false is returned.
     */
    public final boolean isFlashOn() {
        synchronized (lock) {
            CameraManager cameraManager = CameraManager.getInstance();
            boolean flashOn;
            if (cameraManager.camera != null) {
                flashOn = "torch".equals(cameraManager.camera.getParameters().getFlashMode());
            } else {
                Logger.error(CameraManager.TAG, "isFlashModeOn method need call after camera opened.");
                flashOn = false;
            }
            return flashOn;
        }
    }
}
