/*
 * Login screen that checks a typed phone number and password, sends them through UserManager, and
 * on success stores the returned user and opens MainActivity. initData fills the form from the
 * "user_pref" preferences. onClick runs attemptLogin, which disables the button and shows the
 * spinner before the request; onSuccess and onError undo both when the callback arrives. The same
 * phone checks also run when the password field gains focus, sending focus back to the phone field
 * until the number passes.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melvitor.youxuanhelp.MyApplication;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.ui.bean.ParseBean;
import com.melvitor.youxuanhelp.ui.bean.ParseDataBean;
import com.melvitor.youxuanhelp.ui.bean.UserBean;
import com.melvitor.youxuanhelp.ui.util.DateUtils;
import com.melvitor.youxuanhelp.user.UserManager;
import com.melvitor.youxuanhelp.util.PrefsHelper;

/**
 * 登录页
 */

public class LoginActivity extends BaseTitleActivity implements View.OnFocusChangeListener,ResponseCallback {

    @BindView(R.id.login_btn) Button login_btn;
    @BindView(R.id.login_phone_et) EditText login_phone_et;
    @BindView(R.id.login_pwd_et) EditText login_pwd_et;
    @BindView(R.id.testLayout) View testLayout;
    @BindView(R.id.userUrl_et) EditText userUrl_et;
    @BindView(R.id.act_login_loading) ProgressBar act_login_loading;

    /**
     * resId is ignored; the white colour resource is always passed up instead.
     */
    @Override
    public void setBackgroundRes(int resId) {
        super.setBackgroundRes(R.color.color_FFFFFFFF);
    }

    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.activity_login, null);
    }

    @Override
    public void initView() {
        hideLeftButton();
        // This listener drives onFocusChange, which checks the phone number as soon as the user
        // moves to the password field.
        login_pwd_et.setOnFocusChangeListener(this);
    }

    @Override
    public void initData() {
        // Both values default to empty. onSuccess writes an empty password, so after a successful
        // login only the user name comes back filled in.
        String userName = PrefsHelper.getPrefs(getContext(), "user_pref").getString("userName","");
        String password = PrefsHelper.getPrefs(getContext(), "user_pref").getString("password","");
        login_phone_et.setText(userName);
        login_pwd_et.setText(password);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login_btn://登录
                attemptLogin(login_phone_et.getText().toString(),login_pwd_et.getText().toString());
                break;
            // Tapping this view is accepted but does nothing.
            case R.id.testUrl_img:
                break;
            case R.id.login_forgetPwd_tv://忘记密码
                Intent intent = new Intent();
                // AccountCheckActivity is told why it was opened through the "intent_action"
                // extra, set to "forgetPwd".
                intent.putExtra("intent_action", "forgetPwd");
                startTargetActivity(AccountCheckActivity.class, intent, 0);
                break;
        }

    }

    /**
     * Attempts to sign in with the account specified by the login form.
     * If there are form errors (invalid phone number, missing fields, etc.), the
     * errors are presented and no actual login attempt is made.
     */
    private void attemptLogin(String phoneNumber, String pwd) {

        // The checks run in order: phone empty, phone format, password empty, password format. The
        // first failure shows a toast, moves focus and returns before any request is sent. A value
        // with bad format is also cleared so the user types it again.
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("请输入手机号");
            login_phone_et.requestFocus();
            return;
        } else if (!DateUtils.isPhone(phoneNumber)){
            showToast("手机格式验证失败，请重新输入");
            login_phone_et.setText(null);
            login_phone_et.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            login_pwd_et.requestFocus();
            return;
        } else if (!DateUtils.pwdIsValid(pwd)){
            showToast("密码由6到18位数字及字母组合");
            login_pwd_et.setText(null);
            login_pwd_et.requestFocus();
            return;
        }

        // The button stays disabled until onSuccess or onError re-enables it, so a second tap
        // cannot start another login in the meantime.
        login_btn.setEnabled(false);
        act_login_loading.setVisibility(View.VISIBLE);
        UserManager.getInstance(getContext()).login(phoneNumber, pwd, this);
    }

    @Override
    public void onSuccess(ParseBean parseBean, String msg, LoadState state) {
        login_btn.setEnabled(true);
        act_login_loading.setVisibility(View.GONE);
        // Any other ParseBean type only resets the button and spinner, and the user stays on this
        // screen.
        if (parseBean instanceof ParseDataBean){
            ParseDataBean dataBean = (ParseDataBean) parseBean;
            Gson gson = new Gson();
            // Round-trips dataBean.data through JSON so its untyped content can be read as a
            // UserBean.
            UserBean userBean = gson.fromJson(gson.toJson(dataBean.data), UserBean.class);
            // This is serialized from userBean.user, which the password assignment on the next
            // line does not touch.
            String userInfo = gson.toJson(userBean.user);
            // The typed password is kept only on the in-memory UserBean handed to MyApplication.
            userBean.password = login_pwd_et.getText().toString();

            MyApplication.getInstance().setUserBean(userBean);
            PrefsHelper.getPrefs(getContext(), "user_pref").putString("userName", userBean.user.username);
            // Only the user name is remembered; a password kept earlier is overwritten.
            PrefsHelper.getPrefs(getContext(), "user_pref").putString("password", "");
            // The ticket and the user JSON are saved through UserManager before leaving this
            // screen.
            UserManager.getInstance(getContext()).saveGTicket(userBean.gTicket);
            UserManager.getInstance(getContext()).saveUserInfo(userInfo);
            startTargetActivity(MainActivity.class,null,0);
            // Finishing removes the login screen, so pressing back in MainActivity does not return
            // here.
            finish();
        }
    }

    @Override
    public void onError(String msg, int errorType, String detail, LoadState state) {
        login_btn.setEnabled(true);
        act_login_loading.setVisibility(View.GONE);
        // A msg equal to the literal compared here is replaced by the network-error text; any
        // other msg is shown as it is.
        showToast("登录失败：" + ("失败".equals(msg)?"网络异常":msg));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus on the password field triggers the check; losing focus and other
        // views fall through.
        if (v.getId() == R.id.login_pwd_et && hasFocus){
            String phoneNumber = login_phone_et.getText().toString();
            if (TextUtils.isEmpty(phoneNumber)) {
                showToast("请输入手机号");
                login_phone_et.requestFocus();
                return;
            } else if (!DateUtils.isPhone(phoneNumber)){
                showToast("手机格式验证失败，请重新输入");
                login_phone_et.setText(null);
                login_phone_et.requestFocus();
                return;
            }
        }
    }
}
