/*
 * Robolectric tests for the picture screens: cropping a cached head picture, and the three ways
 * the picture viewer opens. The viewer can show one picture from a file path or URL, a paged set
 * of report photos, or a default head when it gets no extras. Each test first writes or picks its
 * image source and then launches the activity with intent extras. It then polls until the image
 * view has a drawable instead of asserting straight away.
 */
package com.melvitor.youxuanhelp.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.melvitor.youxuanhelp.AppTest;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.common.GlobalEnv;
import com.melvitor.youxuanhelp.ui.act.CropActivity;
import com.melvitor.youxuanhelp.ui.act.PictureViewActivity;
import com.melvitor.youxuanhelp.ui.act.UserInfoActivity;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PictureTest extends AppTest {

    /**
     * Writes a blank 800x600 RGB JPEG to the given file and returns that file, so a test builds
     * the path and the picture in one expression.
     */
    private static File picture(File file) throws Exception {
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    @Test
    public void cropShowsTheSquareUnderTheFrame() throws Exception {
        // The crop screen is launched with no extras, so the picture must already be in the
        // picture cache path under the head picture name.
        picture(new File(GlobalEnv.getInstance().getPicCachePath(), UserInfoActivity.HEAD_PIC_NAME));
        CropActivity crop = launch(CropActivity.class, null);
        ImageView source = crop.findViewById(R.id.CropImageView);
        // Clicking crop before the source drawable is set would leave nothing to crop.
        waitFor(() -> source.getDrawable() != null);
        click(crop, R.id.Button_crop);
        Bitmap cropped = ((BitmapDrawable) ((ImageView) crop.findViewById(R.id.croppedImageView)).getDrawable()).getBitmap();
        // A square result narrower than the 800-pixel source shows that only the framed region was
        // kept, not the whole picture.
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertTrue(cropped.getWidth() > 0 && cropped.getWidth() < 800);
    }

    @Test
    public void headPictureFromAFileIsShownAndATapCloses() throws Exception {
        File file = picture(new File(GlobalEnv.getInstance().getPicCachePath(), "head.jpg"));
        PictureViewActivity viewer = launch(PictureViewActivity.class, new Intent().putExtra("headPicUrl", file.getPath()));
        ImageView photo = viewer.findViewById(R.id.act_pictureView_photoview);
        // A "headPicUrl" extra selects the single-photo view and leaves the pager hidden.
        assertTrue(photo.isShown());
        assertFalse(viewer.findViewById(R.id.act_pictureView_viewPage).isShown());
        waitFor(() -> photo.getDrawable() != null);
        photo.performClick();
        assertTrue(viewer.isFinishing());

        // The same extra also takes a URL, here the first news row's cover image from the fake
        // backend's table.
        String url = backend.table("news").get(0).getAsJsonObject().get("coverImageUrl").getAsString();
        PictureViewActivity fromUrl = launch(PictureViewActivity.class, new Intent().putExtra("headPicUrl", url));
        ImageView served = fromUrl.findViewById(R.id.act_pictureView_photoview);
        waitFor(() -> served.getDrawable() != null);
    }

    @Test
    public void reportPhotosPageFromTheGivenIndex() {
        // Only the page count, the current index and the label are checked, so the test never
        // waits for these images.
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://127.0.0.1:1/a.png", "http://127.0.0.1:1/b.png",
                "http://127.0.0.1:1/c.png"));
        PictureViewActivity viewer = launch(PictureViewActivity.class,
                new Intent().putStringArrayListExtra("errorReport", urls).putExtra("index", 1));
        ViewPager pager = viewer.findViewById(R.id.act_pictureView_viewPage);
        assertEquals(3, pager.getAdapter().getCount());
        // The "index" extra of 1 opens on the second photo.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2, false);
        // The label counts from one, so page index 2 of 3 reads "3/3".
        assertEquals("3/3", text(viewer, R.id.act_pictureView_tvNum_tv));
    }

    @Test
    public void withNothingTheDefaultHeadIsShown() {
        // Null extras still give a visible photo view that ends up with a drawable.
        PictureViewActivity viewer = launch(PictureViewActivity.class, null);
        ImageView photo = viewer.findViewById(R.id.act_pictureView_photoview);
        assertEquals(View.VISIBLE, photo.getVisibility());
        waitFor(() -> photo.getDrawable() != null);
    }
}
