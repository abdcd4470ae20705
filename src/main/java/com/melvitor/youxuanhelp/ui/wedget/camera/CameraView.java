/*
 * A SurfaceView that holds at most one open Camera, opened by open and closed by release; both can
 * be called again harmlessly. The surface callbacks tie the camera to the surface: a new surface
 * opens or reattaches it, and a destroyed one releases it. The camera index and flash mode outlive
 * release, so the next open reuses them.
 */
package com.melvitor.youxuanhelp.ui.wedget.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The camera preview. It owns the open camera and its flash mode.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    public enum FlashMode {
        ON, OFF, AUTO, TORCH
    }

    /**
     * Null whenever no camera is open; open, release and the parameter setters test it first.
     */
    private Camera camera;
    private int cameraId;
    /**
     * Applied again on every open.
     */
    private FlashMode flashMode = FlashMode.ON;

    public CameraView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    Camera getCamera() {
        return camera;
    }

    void open() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            applyFlashMode();
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // If opening fails partway, release undoes it, leaving camera null for the next
            // attempt.
            release();
        }
    }

    void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Opens the next camera, front after back; with one camera it reopens the same.
     */
    void switchCamera() {
        release();
        // Math.max(1, ...) avoids a modulo by zero when no camera is reported; with two cameras, 0
        // becomes 1 and 1 becomes 0.
        cameraId = (cameraId + 1) % Math.max(1, Camera.getNumberOfCameras());
        open();
    }

    FlashMode getFlashMode() {
        return flashMode;
    }

    void setFlashMode(FlashMode mode) {
        flashMode = mode;
        applyFlashMode();
    }

    private void applyFlashMode() {
        // Without a camera the mode is only stored, and it is applied at the next open.
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        switch (flashMode) {
            case ON:
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                break;
            case OFF:
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                break;
            case AUTO:
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                break;
            case TORCH:
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                break;
        }
        camera.setParameters(parameters);
    }

    /**
     * Turns the saved picture to match how the phone is held (0, 90, 180 or 270 degrees).
     */
    void setPictureRotation(int degrees) {
        if (camera == null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Front cameras are mirrored, so the device angle is subtracted, and +360 keeps the result
        // non-negative. Front orientation 270 with degrees 90 gives 180; back orientation 90 with
        // degrees 90 also gives 180.
        int rotation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (info.orientation - degrees + 360) % 360
                : (info.orientation + degrees) % 360;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setRotation(rotation);
        camera.setParameters(parameters);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            open();
            // open already attaches the preview and starts it, so nothing else is needed here.
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera goes with its surface; surfaceCreated opens it again when a new surface
        // appears.
        release();
    }
}
