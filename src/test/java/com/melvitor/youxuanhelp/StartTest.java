/*
 * Checks that the splash activity, once it is finishing, has asked to start the login activity;
 * only the started intent's component class is compared, and the login screen itself is never
 * built.
 */
package com.melvitor.youxuanhelp;

import com.melvitor.youxuanhelp.ui.act.LoginActivity;
import com.melvitor.youxuanhelp.ui.act.WelcomeActvity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void splashOpensLogin() {
        WelcomeActvity welcome = Robolectric.buildActivity(WelcomeActvity.class).setup().get();
        waitFor(welcome::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
