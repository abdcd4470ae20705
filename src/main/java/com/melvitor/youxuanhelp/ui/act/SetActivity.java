/*
 * Settings screen with three actions: log out, change password and an about page. Logout disables
 * the button, shows progress and calls UserManager.logout with this activity as callback. On
 * success every entry in the "user_pref" preferences is cleared, the activity stack is finished
 * and login is opened; on failure only the button and progress are restored. Change password opens
 * AccountCheckActivity with the "updatePwd" action, the same value PwdSetActivity reads.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.ui.bean.ParseBean;
import com.melvitor.youxuanhelp.ui.util.AppActivityStack;
import com.melvitor.youxuanhelp.user.UserManager;
import com.melvitor.youxuanhelp.util.PrefsHelper;

public class SetActivity extends BaseTitleActivity implements ResponseCallback {
    @BindView(R.id.act_set_loginOut_btn)
    Button act_set_loginOut_btn;
    @BindView(R.id.act_set_loading)
    ProgressBar act_set_loading;
    @BindView(R.id.act_set_aboutUs_tv)
    TextView act_set_aboutUs_tv;

    /**
     * There is nothing to load; this screen has only static entries.
     */
    @Override
    public void initData() {

    }

    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.activity_set, null);
    }

    @Override
    public void initView() {
        setTitleText("设置",true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.act_set_loginOut_btn:
                // Disabled before logout so repeated taps cannot start more requests; both
                // callbacks enable it again.
                act_set_loginOut_btn.setEnabled(false);
                act_set_loading.setVisibility(View.VISIBLE);
                UserManager.getInstance(getContext()).logout(this);
                break;
            // This id has no bound field here; only its click is handled.
            case R.id.act_set_pwdSet_tv:
                Intent intent = new Intent();
                // "updatePwd" is the action value that PwdSetActivity.initData checks to show the
                // reset-password title.
                intent.putExtra("intent_action", "updatePwd");
                startTargetActivity(AccountCheckActivity.class, intent, 0);
                break;
            case R.id.act_set_aboutUs_tv:
                Intent intent1 = new Intent();
                // The about row's visible label is passed as the web page title.
                intent1.putExtra("title", act_set_aboutUs_tv.getText().toString());
                startTargetActivity(WebActivity.class, intent1, 0);
                break;
        }
    }

    @Override
    public void onSuccess(ParseBean parseBean, String feature, LoadState loadState) {
        // The button and progress are restored, and then the whole "user_pref" store is cleared,
        // not just the password as in PwdSetActivity.
        act_set_loginOut_btn.setEnabled(true);
        act_set_loading.setVisibility(View.GONE);
        
        // 清空本地存储
        PrefsHelper.getPrefs(getContext(), "user_pref").clear();

        // 跳转到登录界面
        AppActivityStack.getInstance().finishAll();
        startTargetActivity(LoginActivity.class, null, 0);
    }

    @Override
    public void onError(String message, int status, String feature, LoadState loadState) {
        // No message is shown on failure, and the stored preferences are left untouched.
        act_set_loginOut_btn.setEnabled(true);
        act_set_loading.setVisibility(View.GONE);
    }
}
