/*
 * Runs an SMS-code identity check before a password is set. The intent's action decides the phone
 * source: in forgetPwd mode the user types a number, and in updatePwd mode the stored user's
 * masked number is shown. Tapping the code view requests a code and starts a 120-second countdown
 * driven by delayed handler messages. The next-step button submits the code, and both requests
 * report to onSuccess/onError, which tell them apart by tag. A successful check passes the action
 * and phone to PwdSetActivity and closes this screen.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.melvitor.youxuanhelp.MyApplication;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.callback.ApiConfig;
import com.melvitor.youxuanhelp.callback.HttpManager;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.ui.bean.ParseBean;
import com.melvitor.youxuanhelp.ui.bean.UserBean;
import com.melvitor.youxuanhelp.ui.util.DateUtils;

public class AccountCheckActivity extends BaseTitleActivity implements View.OnFocusChangeListener,ResponseCallback {

    @BindView(R.id.act_accountCheck_title_tv)
    TextView act_accountCheck_title_tv;
    @BindView(R.id.act_accountCheck_phone_edit_layout)
    View act_accountCheck_phone_edit_layout;
    @BindView(R.id.act_accountCheck_phoneNum_tv_layout)
    TextView act_accountCheck_phoneNum_tv_layout;
    @BindView(R.id.account_check_getyzm_tv)
    TextView account_check_getyzm_tv;
    @BindView(R.id.act_accountCheck_phoneNum_et)
    EditText act_accountCheck_phoneNum_et;
    @BindView(R.id.act_accountCheck_yzm_et)
    EditText act_accountCheck_yzm_et;
    @BindView(R.id.account_check_nextStep_btn)
    Button account_check_nextStep_btn;

    @BindView(R.id.act_accountCheck_loading)
    ProgressBar act_accountCheck_loading;

    private UserBean user;

    /**
     * Passed as the request code when PwdSetActivity is started.
     */
    private final int requestCode = 0;
    /**
     * Tags given to HttpManager with each request so the shared callbacks can tell which call
     * answered.
     */
    private final String getCodeAction = "getCheckNum";
    private final String checkInAction = "checkIn";

    /**
     * Overwritten in initData from the "intent_action" extra; any value other than forgetPwd makes
     * onClick take the phone from the stored user.
     */
    private String action = "forgetPwd";//updatePwd,forgetPwd
    @Override
    public void setBackgroundRes(int colorRes) {
        super.setBackgroundRes(R.color.color_FFFFFFFF);
    }

    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.activity_account_check,null);
    }

    @Override
    public void initView() {
        act_accountCheck_phoneNum_et.setOnFocusChangeListener(this);
    }

    @Override
    public void initData() {
        action = getIntent().getStringExtra("intent_action");
        if("forgetPwd".equals(action)){
            act_accountCheck_phoneNum_tv_layout.setVisibility(View.GONE);
            act_accountCheck_title_tv.setVisibility(View.VISIBLE);
            act_accountCheck_phone_edit_layout.setVisibility(View.VISIBLE);
        }else if("updatePwd".equals(action)){
            setTitleText("身份校验",true);
            act_accountCheck_title_tv.setVisibility(View.GONE);
            act_accountCheck_phone_edit_layout.setVisibility(View.GONE);
            act_accountCheck_phoneNum_tv_layout.setVisibility(View.VISIBLE);
            user = MyApplication.getInstance().getUserBean();
            if(user == null) return;
            // Keeps indices 0-2 and 7-10 around four stars, e.g. 13812345678 becomes 138****5678;
            // substring throws if the mobile is shorter than 11 characters.
            String phoneStr = user.user.mobile.substring(0,3)+"****"+user.user.mobile.substring(7,11);
            act_accountCheck_phoneNum_tv_layout.setText(phoneStr);

        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The phone is resolved, and in forgetPwd mode validated, before the switch, so an invalid
        // number blocks both the code request and the submit.
        String phone ;
        if("forgetPwd".equals(action)){
            phone = act_accountCheck_phoneNum_et.getText().toString();
            if(!isPhoneValid(phone)) return;
        }else{
            phone = user.user.mobile;
        }
        switch (v.getId()){
            case R.id.account_check_getyzm_tv:
                // Re-enabled only when the countdown ends or the code request fails, so repeated
                // taps cannot queue several requests.
                account_check_getyzm_tv.setEnabled(false);
                requestCheckCode(phone);
                // Shows the current count of 120 and posts the first one-second tick.
                updateCountDownUi(true);
                break;
            case R.id.account_check_nextStep_btn:
                submitCheckCode(phone);
                break;
            default:

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any count other than 120 means a countdown was running when the screen stopped, so the
        // tick chain is restarted.
        if(countDown != 120 ){
            countDownHandler.sendEmptyMessageDelayed(0,1000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the pending tick so the count freezes while the activity is stopped.
        countDownHandler.removeMessages(0);
    }

    private boolean isPhoneValid(String phone){

        // Empty input only refocuses the field, while a malformed number is also cleared.
        if(TextUtils.isEmpty(phone)){
            showToast("请输入11位手机号");
            act_accountCheck_phoneNum_et.requestFocus();
            return false;
        }
        if(!DateUtils.isPhone(phone)){
            showToast("手机格式验证失败，请重新输入");
            act_accountCheck_phoneNum_et.setText(null);
            act_accountCheck_phoneNum_et.requestFocus();
            return false;
        }
        return true;
    }
    /**
     * Seconds left; 120 doubles as the idle marker that onResume checks.
     */
    private int countDown = 120;
    /**
     * Uses the looper of the thread building the activity, the main thread, so ticks may update
     * views directly.
     */
    private Handler countDownHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                // Removing any other queued tick first keeps a single chain, e.g. when onResume
                // posted one while another was still pending.
                countDownHandler.removeMessages(0);
                // Starting from 120, ticks show 119 down to 1, and the 120th tick reaches 0 and
                // ends the countdown.
                countDown -- ;
                if(countDown > 0){
                    updateCountDownUi(true);
                }else{
                    updateCountDownUi(false);
                }
            }
        }
    };
    /**
     * True shows the remaining seconds and schedules the next tick; false resets the count to 120,
     * changes the label and color, and makes the view clickable again.
     */
    private void updateCountDownUi(boolean isCountDown){
        if(isCountDown){
            account_check_getyzm_tv.setText(
                    String.format(getResources().getString(R.string.countDown),countDown));
            account_check_getyzm_tv.setTextColor(getResources().getColor(R.color.color_9D9D9D));
            countDownHandler.sendEmptyMessageDelayed(0,1000);
        }else{
            countDown = 120;
            account_check_getyzm_tv.setText("重新获取");
            account_check_getyzm_tv.setTextColor(getResources().getColor(R.color.color_FFFF7623));
            account_check_getyzm_tv.setEnabled(true);
        }

    }
    private void requestCheckCode(String phone){
        act_accountCheck_loading.setVisibility(View.VISIBLE);
        // The phone goes in as the mobile query parameter, and the getCodeAction tag routes the
        // reply.
        String url = ApiConfig.CHECK_NUM_URL+"mobile="+phone;
        HttpManager.getInstance(getContext()).get(url,getCodeAction,this);
    }

    private void submitCheckCode(String phone){
        String code = act_accountCheck_yzm_et.getText().toString();
        // An empty code is rejected locally without sending a request.
        if(TextUtils.isEmpty(code)){
            showToast("请输入验证码");
            act_accountCheck_yzm_et.requestFocus();
            return;
        }
        // Stays disabled until onSuccess or onError re-enables it.
        account_check_nextStep_btn.setEnabled(false);
        requestCheckIn(code,phone);
    }

    private void requestCheckIn(String code,String phone){
        act_accountCheck_loading.setVisibility(View.VISIBLE);

        // Sends the code and phone as checkNum and mobile parameters under the checkInAction tag.
        String url = ApiConfig.CHECK_IN_URL + "checkNum="+code+"&mobile="+phone;

        HttpManager.getInstance(getContext()).get(url,checkInAction,this);
    }

    @Override
    public void onSuccess(ParseBean data, String tag, LoadState loadState) {
        // The next-step button is re-enabled whichever request returned; the code button stays off
        // until the countdown ends.
        account_check_nextStep_btn.setEnabled(true);

        act_accountCheck_loading.setVisibility(View.GONE);
        if(getCodeAction.equals(tag)){
            showToast("发送成功，请注意查收");
        }else if(checkInAction.equals(tag)){
            countDown = 120;
            Intent intent = new Intent();
            intent.putExtra("intent_action",action);
            String phone = act_accountCheck_phoneNum_et.getText().toString();
            // In updatePwd mode the typed field is hidden and empty, so the stored user's mobile
            // is passed instead.
            intent.putExtra("phoneNum",TextUtils.isEmpty(phone) ?user.user.mobile:phone);
            startTargetActivity(PwdSetActivity.class,intent,requestCode);
            // Closing this screen keeps back navigation from PwdSetActivity from returning here.
            finish();
        }
    }

    @Override
    public void onError(String err, int returnCode, String tag, LoadState loadState) {
        account_check_nextStep_btn.setEnabled(true);
        act_accountCheck_loading.setVisibility(View.GONE);
        if(getCodeAction.equals(tag)){
            // A code that was not sent can be asked for again at once.
            account_check_getyzm_tv.setEnabled(true);
            showToast("发送失败,请稍后再试");
        }else if(checkInAction.equals(tag)){
            // The server's message is shown and the code field cleared so a new code can be
            // entered.
            showToast(err);
            act_accountCheck_yzm_et.setText(null);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(v.getId() == R.id.act_accountCheck_phoneNum_et){
            // Only on focus loss a non-empty malformed number is cleared with a toast; empty input
            // is left for isPhoneValid to report on click.
            if(!hasFocus){
                String phone = act_accountCheck_phoneNum_et.getText().toString();
                if(!TextUtils.isEmpty(phone) && !DateUtils.isPhone(phone)){
                    showToast("手机格式验证失败，请重新输入");
                    act_accountCheck_phoneNum_et.setText(null);
                }
            }
        }
    }
}
