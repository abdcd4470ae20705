/*
 * Drives the password flows through the real screens against the backend replacement: the
 * forgotten-password path from login through the SMS check to new-password entry, the local checks
 * on the new-password form, and a change started from settings by a signed-in user. Flows end by
 * trying real sign-ins, so the backend's stored password is what gets proven, not only the toasts.
 * signsIn clears earlier toasts first, so an old failure toast cannot decide the current attempt.
 */
package com.melvitor.youxuanhelp.account;

import com.melvitor.youxuanhelp.AppTest;
import com.melvitor.youxuanhelp.MyApplication;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.act.AccountCheckActivity;
import com.melvitor.youxuanhelp.ui.act.LoginActivity;
import com.melvitor.youxuanhelp.ui.act.MainActivity;
import com.melvitor.youxuanhelp.ui.act.PwdSetActivity;
import com.melvitor.youxuanhelp.ui.act.SetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordTest extends AppTest {

    private static final String NEW_PASSWORD = "new2024pw";

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, R.id.login_forgetPwd_tv);
        AccountCheckActivity check = follow(login, AccountCheckActivity.class);

        type(check, R.id.act_accountCheck_phoneNum_et, PHONE);
        click(check, R.id.account_check_getyzm_tv);
        // Waiting for the sent toast means the backend has answered, so a check code for PHONE now
        // exists.
        waitFor(() -> "发送成功，请注意查收".equals(lastToast()));
        assertEquals("120秒后重新获取", text(check, R.id.account_check_getyzm_tv));
        // No second code until the countdown ends, even after answers come back.
        assertFalse(check.findViewById(R.id.account_check_getyzm_tv).isEnabled());
        // Advancing the main looper by one second of the app's clock moves the label from 120 to
        // 119.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("119秒后重新获取", text(check, R.id.account_check_getyzm_tv));

        // Picks whichever of two six-digit values differs from the code the backend issued, so the
        // typed code is always wrong.
        type(check, R.id.act_accountCheck_yzm_et, "000000".equals(backend.lastCheckCode(PHONE)) ? "111111" : "000000");
        click(check, R.id.account_check_nextStep_btn);
        waitFor(() -> "验证码错误，请重新输入".equals(lastToast()));
        // After the rejection the code field is emptied and the send button is still disabled, so
        // the countdown keeps blocking a new code.
        assertEquals("", text(check, R.id.act_accountCheck_yzm_et));
        assertFalse(check.findViewById(R.id.account_check_getyzm_tv).isEnabled());

        type(check, R.id.act_accountCheck_yzm_et, backend.lastCheckCode(PHONE));
        click(check, R.id.account_check_nextStep_btn);
        waitFor(check::isFinishing);
        PwdSetActivity set = follow(check, PwdSetActivity.class);
        type(set, R.id.act_pwdSet_pwd_et, NEW_PASSWORD);
        type(set, R.id.act_pwdSet_pwdSure_et, NEW_PASSWORD);
        click(set, R.id.act_pwdSet_commit_btn);
        waitFor(set::isFinishing);
        assertEquals("密码修改成功", lastToast());
        // A successful change finishes the screen and starts login; follow() fails if any other
        // screen was asked for.
        follow(set, LoginActivity.class);

        // The old password must now fail and the new one succeed, which proves the backend
        // replaced it.
        assertFalse(signsIn(PASSWORD));
        assertTrue(signsIn(NEW_PASSWORD));
    }

    @Test
    public void newPasswordIsCheckedBeforeItIsSent() {
        // Each click tests the next rule in order: empty password, then format ("short" has five
        // characters, below six), then empty confirmation, then a confirmation with an extra x.
        // The toasts are read without waiting, so every check answers synchronously.
        PwdSetActivity set = launch(PwdSetActivity.class, null);
        click(set, R.id.act_pwdSet_commit_btn);
        assertEquals("请输入密码", lastToast());
        type(set, R.id.act_pwdSet_pwd_et, "short");
        click(set, R.id.act_pwdSet_commit_btn);
        assertEquals("密码请输入6到18位数字及字母组合", lastToast());
        type(set, R.id.act_pwdSet_pwd_et, NEW_PASSWORD);
        click(set, R.id.act_pwdSet_commit_btn);
        assertEquals("请输入确认密码", lastToast());
        type(set, R.id.act_pwdSet_pwdSure_et, NEW_PASSWORD + "x");
        click(set, R.id.act_pwdSet_commit_btn);
        assertEquals("两次密码输入不一致，请重新输入", lastToast());
        assertTrue(set.findViewById(R.id.act_pwdSet_commit_btn).isEnabled());
    }

    @Test
    public void signedInUserChangesPasswordFromSettings() {
        MainActivity main = signIn();
        // A later start of the process: the user is read back from what sign-in saved.
        MyApplication.getInstance().setUserBean(null);
        SetActivity settings = launch(SetActivity.class, null);
        click(settings, R.id.act_set_pwdSet_tv);
        AccountCheckActivity check = follow(settings, AccountCheckActivity.class);
        // The phone is masked to its first three and last four digits: 13800138000 shows as
        // 138****8000.
        assertEquals("138****8000", text(check, R.id.act_accountCheck_phoneNum_tv_layout));
        assertEquals("身份校验", text(check, R.id.title_tv));

        click(check, R.id.account_check_getyzm_tv);
        waitFor(() -> backend.lastCheckCode(PHONE) != null);
        type(check, R.id.act_accountCheck_yzm_et, backend.lastCheckCode(PHONE));
        click(check, R.id.account_check_nextStep_btn);
        waitFor(check::isFinishing);
        PwdSetActivity set = follow(check, PwdSetActivity.class);
        assertEquals("重置密码", text(set, R.id.title_tv));
        type(set, R.id.act_pwdSet_pwd_et, NEW_PASSWORD);
        type(set, R.id.act_pwdSet_pwdSure_et, NEW_PASSWORD);
        click(set, R.id.act_pwdSet_commit_btn);
        waitFor(set::isFinishing);
        // The settings change also finished the main screen that signIn() left open.
        assertTrue(main.isFinishing());
        assertTrue(signsIn(NEW_PASSWORD));
    }

    /**
     * Returns whether logging in with PHONE and the given password finishes the login screen,
     * waiting until that happens or a toast starting with the login-failure text appears.
     * String.valueOf turns a missing toast into "null", so startsWith never sees null.
     */
    private static boolean signsIn(String password) {
        ShadowToast.reset();
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.login_phone_et, PHONE);
        type(login, R.id.login_pwd_et, password);
        click(login, R.id.login_btn);
        waitFor(() -> login.isFinishing() || String.valueOf(lastToast()).startsWith("登录失败"));
        return login.isFinishing();
    }
}
