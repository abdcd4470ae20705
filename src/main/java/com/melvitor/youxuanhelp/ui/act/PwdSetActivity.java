/*
 * Collects a new password twice, checks it, and sends it with the phone number from the launching
 * Intent to the password-modify endpoint through HttpManager, with this activity as the callback.
 * The Intent's action extra picks the look of the screen: "forgetPwd" shows the inline title text,
 * and "updatePwd" sets a screen title and hides that text. While the request is pending, the
 * commit button is disabled and the progress bar is shown; onSuccess and onError both restore
 * them. On success the stored password is blanked, the activity stack is finished and the login
 * screen is started.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.callback.ApiConfig;
import com.melvitor.youxuanhelp.callback.HttpManager;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.ui.bean.ParseBean;
import com.melvitor.youxuanhelp.ui.util.AppActivityStack;
import com.melvitor.youxuanhelp.ui.util.DateUtils;
import com.melvitor.youxuanhelp.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class PwdSetActivity extends BaseTitleActivity implements View.OnFocusChangeListener, ResponseCallback {

    @BindView(R.id.act_pwdSet_title_tv)
    TextView act_pwdSet_title_tv;
    @BindView(R.id.act_pwdSet_commit_btn)
    Button act_pwdSet_commit_btn;
    @BindView(R.id.act_pwdSet_pwd_et)
    EditText act_pwdSet_pwd_et;
    @BindView(R.id.act_pwdSet_pwdSure_et)
    EditText act_pwdSet_pwdSure_et;
    @BindView(R.id.act_pwdSet_loading)
    ProgressBar act_pwdSet_loading;

    /**
     * Read from the "phoneNumber" extra in initData and sent as the mobile parameter; it stays
     * null if the extra is absent.
     */
    private String phone;

    @Override
    public void setBackgroundRes(int res) {
        // The passed resource is ignored and white is always applied, so a caller cannot change
        // this screen's background.
        super.setBackgroundRes(R.color.color_FFFFFFFF);
    }

    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.activity_pwd_set, null);
    }

    @Override
    public void initView() {
        // Only the first password field gets early checking on focus loss; the confirmation field
        // is checked only when the user submits.
        act_pwdSet_pwd_et.setOnFocusChangeListener(this);
    }

    @Override
    public void initData() {
        String action = getIntent().getStringExtra("intent_action");
        phone = getIntent().getStringExtra("phoneNum");
        // With no action extra, or a value other than the two handled ones, no title text is set
        // and the title view keeps its layout visibility.
        if (!TextUtils.isEmpty(action)) {
            if ("forgetPwd".equals(action)) {
                act_pwdSet_title_tv.setVisibility(View.VISIBLE);
            } else if ("updatePwd".equals(action)) {
                setTitleText("重置密码", true);
                act_pwdSet_title_tv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.act_pwdSet_commit_btn:
                String pwd = act_pwdSet_pwd_et.getText().toString();
                if (validateInput(pwd)) {
                    // Disabled before the request so a second tap cannot send a duplicate; both
                    // response callbacks enable it again.
                    act_pwdSet_commit_btn.setEnabled(false);
                    submitPassword(pwd);
                }
                break;
            default:
        }
    }

    /**
     * 判断两次输入的密码
     */
    private boolean validateInput(String pwd) {
        // Checks run in this order and stop at the first failure with a toast: empty password,
        // format check by DateUtils.pwdIsValid, empty confirmation, then mismatch. A password that
        // passes the format check but has a confirmation differing by one character reaches the
        // last check and returns false.
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return false;
        } else if (!DateUtils.pwdIsValid(pwd)) {
            showToast("密码请输入6到18位数字及字母组合");
            return false;
        }

        String pwdSure = act_pwdSet_pwdSure_et.getText().toString();
        if (TextUtils.isEmpty(pwdSure)) {
            showToast("请输入确认密码");
            return false;
        }
        if (!pwd.equals(pwdSure)) {
            showToast("两次密码输入不一致，请重新输入");
            return false;
        }
        return true;
    }

    /**
     * 请求修改密码
     */
    private void submitPassword(String pwd) {
        act_pwdSet_loading.setVisibility(View.VISIBLE);
        String url = ApiConfig.MODIFY_PWD_URL;
        // Initial capacity 2 fits the two entries put below.
        Map<String, Object> params = new HashMap<>(2);
        params.put("mobile", phone);
        params.put("password", pwd);
        // The "modifyPwd" feature tag is passed back to the callbacks, but neither callback here
        // branches on it.
        HttpManager.getInstance(getContext()).patchJson(url, params, "modifyPwd", this);
    }


    @Override
    public void onSuccess(ParseBean parseBean, String feature, LoadState state) {
        // The button and progress bar are restored first, so the screen is back in its idle state
        // before navigation starts.
        act_pwdSet_commit_btn.setEnabled(true);
        act_pwdSet_loading.setVisibility(View.GONE);
        showToast("密码修改成功");
        // 清空本地密码值
        PrefsHelper.getPrefs(getContext(), "user_pref").putString("password", "");

        // 关闭Activity栈的所有Activity,前往登录界面
        AppActivityStack.getInstance().finishAll();
        // Started with no extras and request code 0, after the activity stack has been cleared.
        startTargetActivity(LoginActivity.class, null, 0);
    }

    @Override
    public void onError(String message, int status, String feature, LoadState state) {
        act_pwdSet_commit_btn.setEnabled(true);
        act_pwdSet_loading.setVisibility(View.GONE);

        // The message from the failed request is shown as it is; the typed passwords are kept, so
        // the user can retry.
        showToast(message);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.act_pwdSet_pwd_et:
                // Runs only when the field loses focus. An empty value only warns, while a value
                // that fails the format check is also cleared. The returns end the check at the
                // first problem.
                if (!hasFocus) {
                    // 没有焦点，表示失去焦点
                    String pwd = act_pwdSet_pwd_et.getText().toString();
                    if (TextUtils.isEmpty(pwd)) {
                        showToast("请输入密码");
                        return;
                    }

                    if (!DateUtils.pwdIsValid(pwd)) {
                        showToast("密码请输入6到18位数字及字母组合");
                        act_pwdSet_pwd_et.setText(null);
                        return;
                    }
                }
                break;
            default:
        }
    }
}
