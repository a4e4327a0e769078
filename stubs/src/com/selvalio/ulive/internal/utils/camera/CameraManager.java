// Stands in for the live-streaming SDK's com.selvalio.ulive.internal.utils.camera.CameraManager (the SDK is
// not served): the one camera of the process, handed on to the platform's android.hardware.Camera.
package com.selvalio.ulive.internal.utils.camera;

import android.hardware.Camera;

import com.selvalio.ulive.UCameraSessionListener;
import com.selvalio.ulive.internal.AVOptions;
import com.selvalio.ulive.internal.Logger;

public class CameraManager {

    public static final String TAG = "CameraManager";

    private static final CameraManager INSTANCE = new CameraManager();

    private static int cameraId;

    public AVOptions options;
    public UCameraSessionListener listener;
    public Camera camera;
    private Camera.PreviewCallback callback;

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    public static int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    /** after a release the next camera in turn is opened */
    public static int getCameraId() {
        return cameraId;
    }

    public static int getOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.orientation;
    }

    /** null when the camera can't be opened; the listener hears why */
    public Camera openCamera(int id) {
        try {
            camera = Camera.open(id);
            cameraId = id;
        } catch (RuntimeException e) {
            Logger.error(TAG, "open camera failed: " + e);
            camera = null;
            if (listener != null) {
                UCameraSessionListener.Error error = UCameraSessionListener.Error.UNKNOWN;
                error.setDetails("open camera failed: " + e.getMessage());
                listener.onCameraError(error, null);
            }
        }
        return camera;
    }

    public void setOptions(AVOptions options) {
        this.options = options;
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(options.videoCaptureWidth, options.videoCaptureHeight);
        camera.setParameters(parameters);
    }

    public void setCallback(Camera.PreviewCallback callback) {
        this.callback = callback;
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    /** frees the camera; a later switch opens the other one */
    public void release() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
            int count = getCameraCount();
            cameraId = count > 1 ? (cameraId + 1) % count : cameraId;
        }
    }

    public boolean toggleFlash() {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        boolean on = Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode());
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
        return true;
    }

    public boolean setZoom(float targetPercent) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return false;
        }
        parameters.setZoom(Math.round(parameters.getMaxZoom() * Math.max(0f, Math.min(1f, targetPercent))));
        camera.setParameters(parameters);
        return true;
    }
}
