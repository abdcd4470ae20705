/*
 * Drives the custom camera screen under Robolectric's camera shadows: the flash button's cycle of
 * modes and icons, taking a picture, a shot that yields no data, and switching between the back
 * and front cameras. The JpegCamera shadow replaces takePicture so that a shot gives real JPEG
 * bytes; only the test that names it in Config uses it, and the empty-shot test relies on its
 * absence. The helpers read the camera the screen opened and the flash icon's resource by
 * reflection and through the drawable's shadow.
 */
package com.melvitor.youxuanhelp.camera;

import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.widget.ImageView;

import com.melvitor.youxuanhelp.AppTest;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.common.GlobalEnv;
import com.melvitor.youxuanhelp.ui.act.CropActivity;
import com.melvitor.youxuanhelp.ui.act.CustomCameraActivity;
import com.melvitor.youxuanhelp.ui.act.UserInfoActivity;
import com.melvitor.youxuanhelp.ui.wedget.camera.CameraContainer;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CameraTest extends AppTest {

    /** The phone's camera, as this test plays it: each shot gives a real JPEG. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Counts takePicture calls; it is static because Robolectric creates the shadow itself, so
         * the test sets it to 0 before launching.
         */
        static int shots;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            shots++;
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // A new 800 by 600 RGB image is all black; ImageIO encodes it into valid JPEG
                // bytes, which go to the JPEG callback as if the camera had taken them.
                ImageIO.write(new java.awt.image.BufferedImage(800, 600, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
                // The shutter and raw callbacks are never called; realCamera is the Camera object
                // this shadow belongs to.
                jpeg.onPictureTaken(out.toByteArray(), ReflectionHelpers.getField(this, "realCamera"));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Camera camera(CustomCameraActivity activity) {
        CameraContainer container = activity.findViewById(R.id.container);
        // Reads the Camera held in the container's cameraView by reflection, so the test sees the
        // same parameters the screen set.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(container, "cameraView"), "camera");
    }

    private static int icon(CustomCameraActivity activity) {
        Drawable drawable = ((ImageView) activity.findViewById(R.id.camera_flash_mode)).getDrawable();
        // Compares icons by the resource id their drawable was created from.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void flashCyclesThroughItsModes() {
        CustomCameraActivity activity = launch(CustomCameraActivity.class, null);
        String[] modes = {Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_AUTO,
                Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_ON};
        int[] icons = {R.drawable.btn_flash_off, R.drawable.btn_flash_auto, R.drawable.btn_flash_torch, R.drawable.btn_flash_on};
        // The screen starts on the on icon; each click moves one step through off, auto, torch and
        // on, and at each step both the icon and the camera's flash mode must match.
        assertEquals(R.drawable.btn_flash_on, icon(activity));
        for (int i = 0; i < modes.length; i++) {
            click(activity, R.id.camera_flash_mode);
            assertEquals(icons[i], icon(activity));
            assertEquals(modes[i], camera(activity).getParameters().getFlashMode());
        }
    }

    @Test
    @Config(shadows = JpegCamera.class)
    public void shotIsSavedAndCropped() throws Exception {
        JpegCamera.shots = 0;
        CustomCameraActivity activity = launch(CustomCameraActivity.class, null);
        File headPic = new File(GlobalEnv.getInstance().getPicCachePath(), UserInfoActivity.HEAD_PIC_NAME);
        // The head picture is deleted first, so a non-zero length afterwards proves this shot
        // wrote it.
        headPic.delete();
        click(activity, R.id.camera_take_picture);
        // peek leaves the intent in place, so follow() can still take it below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(1, JpegCamera.shots);
        assertTrue(headPic.length() > 0);
        follow(activity, CropActivity.class);
    }

    @Test
    public void emptyShotSaysSoAndLocksTheShutter() {
        CustomCameraActivity activity = launch(CustomCameraActivity.class, null);
        // Without JpegCamera the shot gives no image data, so the screen shows the failure toast.
        click(activity, R.id.camera_take_picture);
        assertEquals("图片数据未成功生成，请退出后再试", lastToast());
        ShadowToast.reset();
        // With the toasts cleared, a second press shows nothing, so the shutter stays locked after
        // the failure.
        click(activity, R.id.camera_take_picture);
        assertEquals(null, lastToast());
    }

    @Test
    public void switchChangesCameraExceptOnNamedModels() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 0 is back-facing and camera 1 front-facing, so the screen opens 0 first and a
        // switch opens 1.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        CustomCameraActivity activity = launch(CustomCameraActivity.class, null);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        click(activity, R.id.camera_switch);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        // With Build.MODEL set to the model this test names, a switch is refused with a toast and
        // camera 1 stays the last one opened.
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "KIW-AL10");
        click(activity, R.id.camera_switch);
        assertEquals("当前机型无法切换前置摄像头", lastToast());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }
}
