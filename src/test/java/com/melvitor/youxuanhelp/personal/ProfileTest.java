/*
 * Robolectric tests of the personal tab and the user profile screen. They check against a backend
 * whose "accounts" table holds the signed-in user as JSON. Each test signs in and reaches
 * PersonalFrag through the main ViewPager, or launches UserInfoActivity directly, then drives it
 * with clicks. Other apps such as the gallery, camera and crop tool are played by taking the
 * intent the activity started from its shadow and feeding an answer back with receiveResult.
 * Assertions read shown texts, the latest toast and what the backend stored after the action.
 */
package com.melvitor.youxuanhelp.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.melvitor.youxuanhelp.AppTest;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.act.AddressActivity;
import com.melvitor.youxuanhelp.ui.act.MainActivity;
import com.melvitor.youxuanhelp.ui.act.MallsBusinessActivity;
import com.melvitor.youxuanhelp.ui.act.SetActivity;
import com.melvitor.youxuanhelp.ui.act.UserInfoActivity;
import com.melvitor.youxuanhelp.ui.frag.PersonalFrag;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    /**
     * Selects page index 3 of the main ViewPager first, and only then fetches the personal
     * fragment with page().
     */
    static PersonalFrag personal(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.act_main_viewPager)).setCurrentItem(3);
        return page(main, PersonalFrag.class);
    }

    /**
     * Reads one string field of the "user" object in the first record of the "accounts" table, so
     * tests see what the server side holds rather than what a screen shows. Gson's get returns
     * null for a missing field, so getAsString would then throw NullPointerException.
     */
    static String user(String field) {
        return backend.table("accounts").get(0).getAsJsonObject().getAsJsonObject("user").get(field).getAsString();
    }

    @Test
    public void personalPageShowsTheUserAndItsEntries() {
        MainActivity main = signIn();
        View page = personal(main).getView();
        assertEquals("个人中心", text(page, R.id.title_tv));
        assertEquals("张晓明", text(page, R.id.frag_personal_employeeName_tv));
        assertEquals("优选广场(招商专员)", text(page, R.id.frag_personal_role_tv));

        // The title's right button leads to the settings screen.
        page.findViewById(R.id.title_right_ib).performClick();
        follow(main, SetActivity.class);
        // The business and advertising entries open the same MallsBusinessActivity and differ only
        // in the "investmentType" extra, 0 and 1. The default of -1 makes a missing extra fail the
        // assertion.
        page.findViewById(R.id.frag_personal_business_tv).performClick();
        assertEquals(0, follow(main, MallsBusinessActivity.class).getIntent().getIntExtra("investmentType", -1));
        page.findViewById(R.id.frag_personal_advitise_tv).performClick();
        assertEquals(1, follow(main, MallsBusinessActivity.class).getIntent().getIntExtra("investmentType", -1));
        // Seven entries have no screen yet; each click is expected to produce the same "coming
        // soon" toast.
        for (int id : new int[]{R.id.frag_personal_property_tv, R.id.frag_personal_market_tv, R.id.frag_personal_custome_tv,
                R.id.frag_personal_more_tv, R.id.frag_personal_shop_tv, R.id.frag_personal_error_tv, R.id.frag_personal_wareHouse_tv}) {
            page.findViewById(id).performClick();
            assertEquals("功能逐步开放中，敬请期待", lastToast());
        }
    }

    @Test
    public void profileShowsTheServersUser() {
        MainActivity main = signIn();
        personal(main).getView().findViewById(R.id.frag_personal_layout).performClick();
        UserInfoActivity profile = follow(main, UserInfoActivity.class);
        // The profile fields are filled once the server answers, so the test waits for the loading
        // view to be hidden before reading them.
        waitFor(() -> !profile.findViewById(R.id.act_userInfo_loading).isShown());
        assertEquals("张晓明", text(profile, R.id.act_userInfo_employeeName_tv));
        assertEquals("男", text(profile, R.id.act_userInfo_sex_tv));
        assertEquals("28", text(profile, R.id.act_userInfo_age_tv));
        // The phone number is expected in masked form, with its middle four digits starred.
        assertEquals("138****8000", text(profile, R.id.act_userInfo_phone_tv));
        assertEquals("2019-03-01", text(profile, R.id.act_userInfo_hiredate_tv));
        assertEquals("优选广场", text(profile, R.id.act_userInfo_withMarket_tv));
        assertEquals("优选商业管理有限公司", text(profile, R.id.act_userInfo_withSeller_tv));
        assertEquals("杭州市西湖区文三路100号", text(profile, R.id.act_userInfo_address_tv));
    }

    /** Plays an app that writes a picture to the uri it was given. */
    static void writePicture(Uri where, int size) throws Exception {
        // Writes a black JPEG of size by size pixels; for example, size 600 gives 600 by 600. The
        // uri's path is used directly as a file path, so only file: uris work here.
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "jpg", new File(where.getPath()));
    }

    /** Plays the crop app: it writes the square to its output and answers with extras. */
    static void crop(Activity profile) throws Exception {
        // Takes the next activity started for result, so this must run right after the profile
        // screen asked for a crop. Request code 3 identifies the crop answer.
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(3, crop.requestCode);
        // The square is written at the uri from the crop intent's "output" extra, so the app reads
        // the cropped picture from a file it chose itself.
        writePicture((Uri) crop.intent.getParcelableExtra("output"), 600);
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("cropped", true));
    }

    @Test
    public void newHeadPictureFromGalleryIsUploadedOnLeaving() throws Exception {
        MainActivity main = signIn();
        PersonalFrag personal = personal(main);
        personal.getView().findViewById(R.id.frag_personal_layout).performClick();
        UserInfoActivity profile = follow(main, UserInfoActivity.class);
        waitFor(() -> !profile.findViewById(R.id.act_userInfo_loading).isShown());

        // Tapping the head row opens a dialog of choices; getLatestDialog returns that dialog.
        click(profile, R.id.act_user_head_layout);
        Dialog choices = ShadowDialog.getLatestDialog();
        choices.findViewById(R.id.dialog_head_fileSelect_tv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // 292 is the request code expected for the gallery pick, 291 for the camera, and 3 for the
        // crop.
        assertEquals(292, pick.requestCode);
        // The picked picture is 900 pixels wide, unlike the 600-pixel crop, so the width read back
        // below tells the two files apart.
        File picked = new File(profile.getCacheDir(), "gallery.jpg");
        writePicture(Uri.fromFile(picked), 900);
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(profile);
        // The head ImageView gets a drawable only after the crop answer has been handled.
        waitFor(() -> ((ImageView) profile.findViewById(R.id.act_user_head_img)).getDrawable() != null);
        // The crop went to the head picture file; the user's own photo is as it was.
        assertEquals(900, ImageIO.read(picked).getWidth());

        // The upload starts when the screen is left, not when the crop returns. After it, the
        // server's imgUrl points at the local test server.
        profile.onBackPressed();
        waitFor(profile::isFinishing);
        assertEquals("头像上传成功", lastToast());
        assertTrue(user("imgUrl").startsWith("http://127.0.0.1:"));

        // Resuming the personal tab makes the app re-read the user; the wait ends once the
        // app-wide user bean carries the same imgUrl as the server.
        personal.onResume();
        waitFor(() -> user("imgUrl").equals(com.melvitor.youxuanhelp.MyApplication.getInstance().getUserBean().user.imgUrl));
    }

    @Test
    public void photoFromCameraIsCroppedAndAFailedUploadSaysSo() throws Exception {
        signIn();
        UserInfoActivity profile = launch(UserInfoActivity.class, null);
        waitFor(() -> !profile.findViewById(R.id.act_userInfo_loading).isShown());
        click(profile, R.id.act_user_head_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_head_camera_tv).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera is asked for with request code 291 and an EXTRA_OUTPUT uri for the photo.
        assertEquals(291, camera.requestCode);
        // Coming back without a photo opens no crop.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        // Either nothing was started, giving null, or something other than a crop was; both pass.
        ShadowActivity.IntentForResult next = shadowOf(profile).getNextStartedActivityForResult();
        assertTrue(next == null || !"com.android.camera.action.CROP".equals(next.intent.getAction()));
        // The answer carries no data Intent, as a camera app given EXTRA_OUTPUT may answer. The
        // photo exists only at the output uri.
        writePicture((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 1200);
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop(profile);

        // Makes the image upload path fail before leaving, so the upload started on back press
        // gets an error.
        backend.failPaths("/upload/img", "上传失败");
        profile.onBackPressed();
        waitFor(profile::isFinishing);
        assertEquals("头像上传失败", lastToast());
        // Even after a failed upload, the screen's result code is expected to be 291.
        assertEquals(291, shadowOf(profile).getResultCode());
        // The server's imgUrl stays empty because nothing was stored.
        assertEquals("", user("imgUrl"));
    }

    @Test
    public void headPictureCanBeViewed() {
        signIn();
        UserInfoActivity profile = launch(UserInfoActivity.class, null);
        waitFor(() -> !profile.findViewById(R.id.act_userInfo_loading).isShown());
        click(profile, R.id.act_user_head_layout);
        // The view entry opens a picture viewer; its counter should read "1/1" for the single head
        // picture.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_head_look_tv).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        View decor = viewer.getWindow().getDecorView();
        java.util.ArrayList<View> counter = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT adds each view whose text contains the searched string, ignoring
        // case, so the count checks that exactly one view shows it.
        decor.findViewsWithText(counter, "1/1", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, counter.size());
    }

    @Test
    public void addressIsCheckedSavedAndShown() {
        signIn();
        UserInfoActivity profile = launch(UserInfoActivity.class, null);
        waitFor(() -> !profile.findViewById(R.id.act_userInfo_loading).isShown());
        click(profile, R.id.act_user_address_layout);
        ShadowActivity.IntentForResult open = shadowOf(profile).getNextStartedActivityForResult();
        // The address row asks for AddressActivity with request code 564.
        assertEquals(564, open.requestCode);
        // Leaving without saving hands no address back.
        AddressActivity unsaved = launch(AddressActivity.class, open.intent);
        type(unsaved, R.id.act_address_et, "未保存的地址");
        unsaved.onBackPressed();
        // Backing out after typing sets no result intent, so the profile receives no address.
        assertNull(shadowOf(unsaved).getResultIntent());

        AddressActivity address = launch(AddressActivity.class, open.intent);
        // The count shows the length of the current address against a limit of 60: "杭州市西湖区文三路100号"
        // is 9 Chinese characters, 3 digits and 1 more character, giving 13.
        assertEquals("13/60", text(address, R.id.act_address_count_tv));

        // An empty address is refused with a toast asking for one.
        type(address, R.id.act_address_et, "");
        click(address, R.id.act_address_commit_btn);
        assertEquals("请输入常住地址后再保存数据", lastToast());
        // An address containing a space is refused, and the field is emptied.
        type(address, R.id.act_address_et, "杭州市 滨江区");
        click(address, R.id.act_address_commit_btn);
        assertEquals("不能输入空格，请重新输入", lastToast());
        assertEquals("", text(address, R.id.act_address_et));

        // "#" and "&" belong to the address, not to the request's query.
        type(address, R.id.act_address_et, "莫干山路3#楼502室&B座");
        // "莫干山路3#楼502室&B座" counts 14 characters, with "#" and "&" counting one each.
        assertEquals("14/60", text(address, R.id.act_address_count_tv));
        click(address, R.id.act_address_commit_btn);
        waitFor(address::isFinishing);
        assertEquals("修改成功", lastToast());
        // The server stores the text exactly, including "#" and "&".
        assertEquals("莫干山路3#楼502室&B座", user("address"));
        // Hands the address screen's result back under the profile's own request, as the system
        // would when it finishes.
        shadowOf(profile).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        assertEquals("莫干山路3#楼502室&B座", text(profile, R.id.act_userInfo_address_tv));
        assertFalse(profile.isFinishing());
        // Unlike the unsaved case, a successful save leaves a result intent.
        assertNotNull(shadowOf(address).getResultIntent());
    }
}
