/*
 * Covers what surrounds a signed-in session: the main screen's tabs and pager, leaving with two
 * back presses, the notification prompt, signing out, the about page, an expired ticket, the
 * network tip, closing a screen by its title button or a swipe, and crash logging. Most tests
 * start with signIn() and check both the screens and the backend, such as whether the session
 * ticket is still live. Two helpers find the highlighted tab by text colour and the network tip by
 * its text.
 */
package com.melvitor.youxuanhelp.account;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvitor.youxuanhelp.AppTest;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.core.LogInitializer;
import com.melvitor.youxuanhelp.ui.act.AddressActivity;
import com.melvitor.youxuanhelp.ui.act.LoginActivity;
import com.melvitor.youxuanhelp.ui.act.MainActivity;
import com.melvitor.youxuanhelp.ui.act.SetActivity;
import com.melvitor.youxuanhelp.ui.act.WebActivity;
import com.melvitor.youxuanhelp.ui.frag.PersonalFrag;
import com.melvitor.youxuanhelp.ui.util.DateUtils;
import com.melvitor.youxuanhelp.ui.util.log.LogManager;
import com.melvitor.youxuanhelp.user.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionTest extends AppTest {

    @Test
    public void mainScreenTabsFollowThePager() {
        MainActivity main = signIn();
        ViewPager pager = main.findViewById(R.id.act_main_viewPager);
        ViewGroup tabs = main.findViewById(R.id.act_main_indicator);
        // The test treats tab child i as page i, so child 1 is the second page's tab.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("日常工作", ((TextView) tabs.getChildAt(1)).getText().toString());

        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(3, highlighted(tabs));

        // A swipe of one page back.
        pager.beginFakeDrag();
        // Dragging by a full page width to the right moves the pager one page back, from 3 to 2,
        // and the highlight must follow.
        pager.fakeDragBy(pager.getWidth());
        pager.endFakeDrag();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, highlighted(tabs));
    }

    /**
     * Returns the index of the first tab whose text colour is exactly 0xFFFF7623, the colour the
     * test takes as selected, or -1 when no tab has it.
     */
    private static int highlighted(ViewGroup tabs) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getCurrentTextColor() == 0xFFFF7623) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void backTwiceSignsOutAndEndsTheApp() {
        MainActivity main = signIn();
        String ticket = UserManager.getInstance(main).getGTicket();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only shows the exit toast; the second press below ends the app.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次返回键退出优选助手", lastToast());

        // The second press exits the process, which would stop the test JVM; this manager turns
        // the exit into an ExitCalled exception, and the previous manager is restored in finally.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled();
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // waitFor(() -> false) turns the looper until the exit throws ExitCalled out of it; if
            // no exit comes, it fails with "timed out" after ten seconds.
            waitFor(() -> false);
        } catch (ExitCalled expected) {
            assertTrue(main.isFinishing());
        } finally {
            System.setSecurityManager(previous);
        }
        // The ticket the backend issued at sign-in is no longer live after the exit path.
        assertFalse(backend.isLive(ticket));
    }

    /**
     * A SecurityException subclass can be thrown from checkExit unchecked, and its own type lets
     * the catch take only this exit, not other security errors.
     */
    private static class ExitCalled extends SecurityException {
    }

    @Test
    public void turnedOffNotificationsLeadToTheAppSettings() {
        NotificationManager notifications = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off before signIn so that the main screen finds them off when
        // it starts and shows its prompt.
        shadowOf(notifications).setNotificationsEnabled(false);
        MainActivity main = signIn();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否打开通知提醒？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the looper so that the click's work has run before the started intent is read.
        shadowOf(main.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI names the app's own package, so the settings screen opens on this app's
        // details.
        assertEquals("package:com.melvitor.youxuanhelp", settings.getData().toString());
    }

    @Test
    public void signOutEndsTheSessionAndForgetsTheUser() {
        MainActivity main = signIn();
        String ticket = UserManager.getInstance(main).getGTicket();
        ((ViewPager) main.findViewById(R.id.act_main_viewPager)).setCurrentItem(3);
        // Page 3 holds PersonalFrag, whose title's right button opens the settings screen.
        page(main, PersonalFrag.class).getView().findViewById(R.id.title_right_ib).performClick();
        SetActivity settings = follow(main, SetActivity.class);

        click(settings, R.id.act_set_loginOut_btn);
        waitFor(settings::isFinishing);
        // Signing out ends the ticket on the backend, finishes the main screen and empties the
        // stored ticket and user, and then opens login.
        assertFalse(backend.isLive(ticket));
        assertTrue(main.isFinishing());
        assertEquals("", UserManager.getInstance(main).getGTicket());
        assertNull(UserManager.getInstance(main).getUserInfo());
        follow(settings, LoginActivity.class);
    }

    @Test
    public void aboutUsOpensTheAboutPage() {
        signIn();
        SetActivity settings = launch(SetActivity.class, null);
        click(settings, R.id.act_set_aboutUs_tv);
        WebActivity web = follow(settings, WebActivity.class);
        assertEquals("https://portal.example/investment-attracting/index.html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void expiredSessionClosesEveryScreenAndOpensLogin() {
        MainActivity main = signIn();
        AddressActivity address = launch(AddressActivity.class, null);
        // Every ticket is expired on the backend, so the address submit below gets a
        // session-expired answer.
        backend.expireAllTickets();
        type(address, R.id.act_address_et, "新地址");
        click(address, R.id.act_address_commit_btn);
        waitFor(() -> "登录已失效，请重新登录".equals(lastToast()));
        // Both the screen that made the request and the main screen under it finish; login is
        // started from the application context, so the application's shadow is read rather than
        // either activity's.
        assertTrue(address.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lostNetworkShowsTheTipUntilItIsBack() {
        SetActivity settings = launch(SetActivity.class, null);
        ConnectivityManager connectivity = (ConnectivityManager)
                settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network plus a connectivity broadcast tells the app the network is gone;
        // the tip appears once the receiver has run on the looper.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        settings.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> tip(settings) != null);
        tip(settings).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());

        // A connected Wi-Fi network and the same broadcast make the tip go away again.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        settings.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> tip(settings) == null);
    }

    /**
     * Finds the tip by its text inside base_content and returns null when it is absent, so waitFor
     * can poll for both its appearance and its removal.
     */
    private static View tip(SetActivity activity) {
        View content = activity.findViewById(R.id.base_content);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        content.findViewsWithText(found, "当前网络不可用，请检查网络设置", View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void titleBackAndRightSwipeCloseAScreen() {
        SetActivity tapped = launch(SetActivity.class, null);
        click(tapped, R.id.title_left_ib);
        assertTrue(tapped.isFinishing());

        SetActivity swiped = launch(SetActivity.class, null);
        // The swipe starts at x=50 and moves right to x=700 over 90 ms, with y changing only from
        // 900 to 910; the screen must be finishing afterwards.
        long t = SystemClock.uptimeMillis();
        swiped.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 900, 0));
        swiped.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 400, 905, 0));
        swiped.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_MOVE, 700, 910, 0));
        swiped.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 700, 910, 0));
        assertTrue(swiped.isFinishing());
    }

    @Test
    public void uncaughtExceptionLandsInTheLogFile() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // LogManager and LogInitializer keep process-wide state that an earlier test may have set;
        // clearing it makes init run again in this test.
        ReflectionHelpers.setStaticField(LogManager.class, "initialized", false);
        ReflectionHelpers.setStaticField(LogInitializer.class, "instance", null);
        try {
            LogManager.init(RuntimeEnvironment.getApplication());
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("crash for the log");
            });
            crashing.start();
            // join returns only after the thread has died, by which time the uncaught-exception
            // handler in place has dealt with the crash.
            crashing.join();
        } finally {
            // Putting the previous default handler back keeps the logging one from catching later
            // tests' exceptions.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // The log file is named by today's date in yyyyMMdd form followed by .txt, inside the
        // app's log directory.
        File log = new File(DateUtils.getLogDirPath(), new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".txt");
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("crash for the log"));
    }
}
