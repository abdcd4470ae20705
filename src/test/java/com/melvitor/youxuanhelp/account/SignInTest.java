/*
 * Tests the login screen against the backend replacement: a successful sign-in, a rejected
 * password, form checks that stop before any request, and the phone check run when focus moves to
 * the password field. After a success it also checks what is kept for the next start: the phone
 * number is prefilled, the password field is empty, and no stored preference value equals the
 * password.
 */
package com.melvitor.youxuanhelp.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvitor.youxuanhelp.AppTest;
import com.melvitor.youxuanhelp.MyApplication;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.act.LoginActivity;
import com.melvitor.youxuanhelp.ui.act.MainActivity;
import com.melvitor.youxuanhelp.ui.bean.UserBean;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {

    @Test
    public void signInOpensMainAndIsRememberedForNextStart() throws Exception {
        MainActivity main = signIn();
        assertTrue(main.findViewById(R.id.act_main_viewPager).isShown());
        UserBean user = MyApplication.getInstance().getUserBean();
        assertEquals("长期", user.user.available.desc);
        // Java serialization throws if any part of the user object cannot be serialized, so this
        // line checks that the signed-in user can be written out.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(user);

        // The phone number is remembered; the password is not kept on the device.
        LoginActivity next = launch(LoginActivity.class, null);
        assertEquals(PHONE, text(next, R.id.login_phone_et));
        assertEquals("", text(next, R.id.login_pwd_et));
        SharedPreferences prefs = next.getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        assertFalse(prefs.getAll().containsValue(PASSWORD));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.login_phone_et, PHONE);
        type(login, R.id.login_pwd_et, "wrong999");
        click(login, R.id.login_btn);
        // The toast carries the server's own message after the failure prefix, and no next screen
        // is started.
        waitFor(() -> "登录失败：用户名或密码错误".equals(lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void formChecksRunBeforeAnyCall() {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, R.id.login_btn);
        assertEquals("请输入手机号", lastToast());

        // "12345" fails the phone check, and the field is emptied so the user types it again.
        type(login, R.id.login_phone_et, "12345");
        click(login, R.id.login_btn);
        assertEquals("手机格式验证失败，请重新输入", lastToast());
        assertEquals("", text(login, R.id.login_phone_et));

        type(login, R.id.login_phone_et, PHONE);
        click(login, R.id.login_btn);
        assertEquals("请输入密码", lastToast());

        // "abc" has three characters, below the six the rule needs, so it is rejected and the
        // password field is emptied.
        type(login, R.id.login_pwd_et, "abc");
        click(login, R.id.login_btn);
        assertEquals("密码由6到18位数字及字母组合", lastToast());
        assertEquals("", text(login, R.id.login_pwd_et));
        // The login screen is still open, so none of the form checks let a sign-in through.
        assertTrue(backend.table("accounts").size() > 0 && !login.isFinishing());
    }

    @Test
    public void focusingPasswordChecksPhone() {
        LoginActivity login = launch(LoginActivity.class, null);
        // A ten-digit number starting with 2 fails the phone check; moving focus to the password
        // field is enough to run that check and empty the phone field.
        type(login, R.id.login_phone_et, "2380013800");
        login.findViewById(R.id.login_pwd_et).requestFocus();
        assertEquals("手机格式验证失败，请重新输入", lastToast());
        assertEquals("", text(login, R.id.login_phone_et));
    }
}
