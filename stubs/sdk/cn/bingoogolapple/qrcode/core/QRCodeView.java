/*
 * Stand-in for the BGAQRCode scanner view (cn.bingoogolapple.qrcode.core.QRCodeView), which no
 * registry serves, with the members the app calls. The camera and the decoder are a device:
 * this view keeps the scanner's states, and the decoded text reaches it through
 * deliverScanResult, which the host's decoder (a test, under Robolectric) calls.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeView extends FrameLayout {

    private Delegate delegate;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Shows the scan frame (drawn by the device's preview). */
    public void showScanRect() {
    }

    /** Opens the camera (a device). */
    public void startCamera() {
    }

    /** Closes the camera, which also stops spotting. */
    public void stopCamera() {
        spotting = false;
    }

    /** Stops spotting codes; the camera stays open. */
    public void stopSpot() {
        spotting = false;
    }

    /** Opens the camera, shows the frame and starts spotting codes. */
    public void startSpotAndShowRect() {
        startCamera();
        showScanRect();
        spotting = true;
    }

    /** Releases the scanner when the screen goes. */
    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * A code the decoder read from the camera: while spotting, it goes to the delegate on the
     * main thread, and spotting stops, as the scanner does after each hit.
     */
    public void deliverScanResult(final String text) {
        if (!spotting || delegate == null) {
            return;
        }
        spotting = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onScanQRCodeSuccess(text);
                }
            }
        });
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
