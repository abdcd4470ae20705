/*
 * Shows a full-screen camera preview with flash, shutter and camera-switch buttons, and hands each
 * captured photo on to a crop screen. A shutter tap sets isTakingPicture and calls
 * mContainer.takePicture. The container then calls onAnimtionEndStream on takePictureListener,
 * which passes the picture bytes to saveBytes. saveBytes opens the cache file and writes it on a
 * background thread, then clears the flag and starts CropActivity. Any result from that screen
 * finishes this one, with RESULT_OK when data came back; onRestart resets the camera and onDestroy
 * stops the orientation listener.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.common.GlobalEnv;
import com.melvitor.youxuanhelp.ui.wedget.camera.CameraContainer;
import com.melvitor.youxuanhelp.ui.wedget.camera.CameraView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CustomCameraActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Static, so its value is shared across instances; it is reset to false each time initView
     * runs.
     */
    public static boolean cameraReady = false;
    /**
     * Order matters: index 0 is the flash button, whose icon onClick replaces as the flash mode
     * cycles.
     */
    @BindViews({R.id.camera_flash_mode, R.id.camera_take_picture, R.id.camera_switch})
    ImageView[] bottomImgs;
    @BindView(R.id.container)
    CameraContainer mContainer;

    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.act_camera, null);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        cameraReady = false;

        for (ImageView imageView : bottomImgs) {
            imageView.setOnClickListener(this);
        }
    }

    @Override
    protected View createTitleWidget() {
        return null;
    }

    /**
     * Blocks repeated shutter taps; it is set before takePicture and cleared in two places: after
     * the write thread finishes, or when opening the output stream fails.
     */
    private boolean isTakingPicture = false;

    @Override
    protected void onRestart() {
        super.onRestart();
        if(mContainer != null){
            // Coming back to the activity resets the container's camera before the preview is seen
            // again.
            mContainer.resetCamera();
        }
    }

    /**
     * Null bytes only raise a toast. Otherwise the file HEAD_PIC_NAME under the picture cache path
     * is opened, which truncates any earlier photo there, and is written asynchronously.
     */
    private void saveBytes(byte[] bytes) {
        if (bytes == null) {
            showToast("图片数据未成功生成，请退出后再试");
            return;
        }
        File file = new File(GlobalEnv.getInstance().getPicCachePath(), UserInfoActivity.HEAD_PIC_NAME);
        try {
            writeBytesAsync(bytes, new FileOutputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
            isTakingPicture = false;
        }
    }

    /**
     * The stream is closed in finally even if write throws. Only after that is the flag cleared
     * and CropActivity started, so the file is complete when the crop screen is launched.
     */
    private void writeBytesAsync(final byte[] bytes, final FileOutputStream fileOutputStream) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fileOutputStream.write(bytes);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                isTakingPicture = false;
                startTargetActivity(CropActivity.class, null, 0);
            }
        }).start();
        // Runs as soon as the thread is started, not after the write has finished.
        System.gc();
    }

    @Override
    protected void onDestroy() {
        if(mContainer != null){
            mContainer.stopOrientationChangeListener();
        }
        System.gc();
        super.onDestroy();
    }

    /**
     * Only the stream callback does work: it logs the camera's picture size and saves the raw
     * bytes. The two bitmap callbacks are empty.
     */
    public CameraContainer.TakePictureListener takePictureListener = new CameraContainer.TakePictureListener() {

        @Override
        public void onAnimtionEndStream(byte[] bytes, Camera camera) {
            Camera.Size size = camera.getParameters().getPictureSize();
            Log.e(this.getClass().getName(), size.width + "-- camera size near--" + size.height);
            saveBytes(bytes);
        }

        @Override
        public void onTakePictureEnd(Bitmap bitmap) {

        }

        @Override
        public void onAnimtionEnd(Bitmap bitmap, boolean needUpload) {
        }
    };


    private Camera.ErrorCallback errorCallback = new Camera.ErrorCallback() {
        @Override
        public void onError(int error, Camera camera) {
        }
    };

    @Override
    public void onBackPressed() {
        // Back press always returns RESULT_OK with an empty Intent to the caller.
        setResultOk();
        super.onBackPressed();
    }

    private void setResultOk() {
        Intent data = new Intent();
        // Activity完成并返回Result
        setResult(RESULT_OK, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            CustomCameraActivity.this.finish();
            return;
        }
        finishWithResult();
    }

    protected void finishWithResult() {
        setResultOk();
        CustomCameraActivity.this.finish();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.camera_flash_mode:
                // Each tap moves the flash mode ON -> OFF -> AUTO -> TORCH -> ON and shows the
                // matching icon; any other mode leaves both unchanged.
                if(mContainer.getFlashMode() == CameraView.FlashMode.ON){
                    mContainer.setFlashMode(CameraView.FlashMode.OFF);
                    bottomImgs[0].setImageResource(R.drawable.btn_flash_off);
                }else if(mContainer.getFlashMode() == CameraView.FlashMode.OFF){
                    mContainer.setFlashMode(CameraView.FlashMode.AUTO);
                    bottomImgs[0].setImageResource(R.drawable.btn_flash_auto);
                }else if(mContainer.getFlashMode() == CameraView.FlashMode.AUTO){
                    mContainer.setFlashMode(CameraView.FlashMode.TORCH);
                    bottomImgs[0].setImageResource(R.drawable.btn_flash_torch);
                }else if(mContainer.getFlashMode() == CameraView.FlashMode.TORCH){
                    mContainer.setFlashMode(CameraView.FlashMode.ON);
                    bottomImgs[0].setImageResource(R.drawable.btn_flash_on);
                }


                break;
            case R.id.camera_take_picture:
                // A picture already in progress swallows the tap.
                if (isTakingPicture) {
                    return;
                }
                isTakingPicture = true;
                mContainer.takePicture(takePictureListener, errorCallback);
                break;
            case R.id.camera_switch:
                // Models whose name contains "KIW" or "kiw" only get a toast and keep the current
                // camera.
                if (Build.MODEL.contains("KIW") || Build.MODEL.contains("kiw")){
                    showToast("当前机型无法切换前置摄像头");
                }else {
                    mContainer.switchCamera();
                }
                break;

        }
    }
}
