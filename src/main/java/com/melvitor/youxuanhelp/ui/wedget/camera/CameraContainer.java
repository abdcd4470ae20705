package com.melvitor.youxuanhelp.ui.wedget.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.widget.FrameLayout;

/**
 * The own camera: a preview filling the view, with flash, switching between cameras and taking a
 * JPEG picture. The camera opens when the view is shown.
 */
public class CameraContainer extends FrameLayout {

    private final CameraView cameraView;
    private final OrientationEventListener orientationListener;

    public CameraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        cameraView = new CameraView(context);
        addView(cameraView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation != ORIENTATION_UNKNOWN) {
                    cameraView.setPictureRotation((orientation + 45) / 90 * 90 % 360);
                }
            }
        };
        orientationListener.enable();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        cameraView.open();
    }

    @Override
    protected void onDetachedFromWindow() {
        cameraView.release();
        super.onDetachedFromWindow();
    }

    public CameraView.FlashMode getFlashMode() {
        return cameraView.getFlashMode();
    }

    public void setFlashMode(CameraView.FlashMode mode) {
        cameraView.setFlashMode(mode);
    }

    public void switchCamera() {
        cameraView.switchCamera();
    }

    /**
     * Closes and reopens the camera, for a screen that comes back to the front.
     */
    public void resetCamera() {
        cameraView.release();
        cameraView.open();
    }

    public void stopOrientationChangeListener() {
        orientationListener.disable();
    }

    /**
     * Takes one picture. The listener gets its JPEG bytes, or null when the camera gave none,
     * together with the camera, which is still open; then the preview goes on.
     */
    public void takePicture(final TakePictureListener listener, Camera.ErrorCallback errorCallback) {
        cameraView.open();
        Camera camera = cameraView.getCamera();
        if (camera == null) {
            errorCallback.onError(Camera.CAMERA_ERROR_UNKNOWN, null);
            return;
        }
        camera.setErrorCallback(errorCallback);
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                listener.onAnimtionEndStream(data == null || data.length == 0 ? null : data, camera);
                camera.startPreview();
            }
        });
    }

    public interface TakePictureListener {
        void onAnimtionEndStream(byte[] bytes, Camera camera);

        void onTakePictureEnd(Bitmap bitmap);

        void onAnimtionEnd(Bitmap bitmap, boolean needUpload);
    }
}
