/*
 * Screen for creating a reminder: it fetches reminder topics and shows them as a single-choice row
 * of labels, lets the user pick a date, and sends the form with the chosen topic. Both requests go
 * through HttpManager with this activity as callback, and their tags "getRemindTopic" and
 * "addRemind" come back as the url argument so onSuccess and onError can tell the replies apart.
 * remindTime and topicCode are shared state: initData and the date picker set the time, showTopics
 * and its label listeners set the topic, and submitRemind reads both. Save checks that the fields
 * are filled, then checks the phone, then sends; an incomplete form opens a prompt whose OK sends
 * anyway.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvitor.youxuanhelp.MyApplication;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.callback.ApiConfig;
import com.melvitor.youxuanhelp.callback.HttpManager;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.ui.bean.ParseArrayBean;
import com.melvitor.youxuanhelp.ui.bean.ParseBean;
import com.melvitor.youxuanhelp.ui.bean.RemindTopicBean;
import com.melvitor.youxuanhelp.ui.bean.UserBean;
import com.melvitor.youxuanhelp.ui.util.DateUtils;
import com.melvitor.youxuanhelp.ui.wedget.datapicker.CustomDatePicker;
import com.melvitor.youxuanhelp.ui.wedget.dialog.CommonPromptDialog;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 添加提醒
 */
public class AddRemindActivity extends BaseTitleActivity implements ResponseCallback,
        CommonPromptDialog.OnEventListener{

    @BindView(R.id.act_addRemind_save_btn)
    Button act_addRemind_save_btn;
    @BindView(R.id.act_addRemind_time_tv)
    TextView act_addRemind_time_tv;
    @BindView(R.id.act_addRemind_name_tv)
    EditText act_addRemind_name_tv;
    @BindView(R.id.act_addRemind_phone_tv)
    TextView act_addRemind_phone_tv;
    @BindView(R.id.act_addRemind_address_tv)
    EditText act_addRemind_address_tv;
    @BindView(R.id.act_addRemind_remark_tv)
    TextView act_addRemind_remark_tv;
    @BindView(R.id.act_addRemind_LebelLayout)
    RadioGroup act_addRemind_LebelLayout;
    @BindView(R.id.act_addRemind_loading)
    ProgressBar act_addRemind_loading;

    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.activity_add_remind,null);
    }

    @Override
    public void initView() {
        setTitleText("添加提醒",true);
    }

    /**
     * Pattern for remindTime and for the picker's start and end bounds; it is created in initData.
     */
    private SimpleDateFormat dateFormat;
    /**
     * 默认当前时间
     */
    private String remindTime;
    /**
     * Created in initData with a range from the current time to three years later; onClick opens
     * it from the time view.
     */
    private CustomDatePicker datePicker;
    /**
     * Topic sent with the reminder. It stays 1 until showTopics gets a non-empty list, which sets
     * it to the first topic; later label checks replace it.
     */
    private int topicCode = 1;

    @Override
    public void initData() {
        // Starts the topic request first; its reply is handled in onSuccess or onError under the
        // tag getRemindTopic.
        loadRemindTopics();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = DateUtils.getCurrentTime(dateFormat);
        remindTime = currentTime;
        // Only the date part before the space is shown, while remindTime keeps the full date and
        // time.
        act_addRemind_time_tv.setText(remindTime.split(" ")[0]);
        // The first four characters are the year: adding 3 and appending the rest unchanged gives
        // the same month, day and time three years on, used as the picker's upper bound. This
        // relies on the year-first pattern set above.
        String endTime = (Integer.parseInt(currentTime.substring(0,4))+3)+
                currentTime.substring(4,currentTime.length());
        datePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker's result carries no seconds, so appending ":00" gives it the full
                // dateFormat shape again before submitRemind sends it.
                remindTime = time + ":00";
                act_addRemind_time_tv.setText(time.split(" ")[0]);
            }
        }, currentTime, endTime);
        datePicker.showSpecificTime(false); // 不显示时和分
        datePicker.setIsLoop(false); // 不允许循环滚动

    }

    /**
     * 提醒主题可以理解为标签
     */
    private void loadRemindTopics() {
        // Shown here and hidden again by whichever callback answers.
        act_addRemind_loading.setVisibility(View.VISIBLE);
        String url = ApiConfig.REMINDERS_TOPICS_URL;
        HttpManager.getInstance(getContext()).get(url,"getRemindTopic",this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.act_addRemind_save_btn:
                // Name, phone and address must all be non-empty to go straight to the phone check;
                // otherwise the prompt dialog takes over.
                String name = act_addRemind_name_tv.getText().toString();
                String phone = act_addRemind_phone_tv.getText().toString();
                String address = act_addRemind_address_tv.getText().toString();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)
                        && !TextUtils.isEmpty(address)){
                    checkPhoneAndSubmit(name,phone,address);
                } else {
                    showPromptDialog();
                }
                break;
            case R.id.act_addRemind_time_tv:
                // Opens the picker at the date currently displayed, which holds the date part
                // only.
                datePicker.show(act_addRemind_time_tv.getText().toString());
                break;
        }
    }

    private void submitRemind(String name,String phone,String address) {
        // The logged-in user supplies appAccount and userName; without a user nothing is sent.
        UserBean userBean = MyApplication.getInstance().getUserBean();
        if (userBean == null) {
            showToast("程序异常，无法获取到当前用户信息");
            return;
        }
        act_addRemind_loading.setVisibility(View.VISIBLE);
        String remark = act_addRemind_remark_tv.getText().toString();
        String url = ApiConfig.REMINDERS_URL;
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("address",address);
        paramsMap.put("appAccount",userBean.user.username);
        paramsMap.put("comment",remark);
        paramsMap.put("phoneNumber",phone);
        // The initial current time, or the last date picked with ":00" appended.
        paramsMap.put("remindTime",remindTime);
        paramsMap.put("remindedName",name);
        // The code of the label checked last, or 1 if no labels were built.
        paramsMap.put("topicCode",topicCode);
        paramsMap.put("userName",userBean.user.employeeName);
        // The reply comes back tagged addRemind.
        HttpManager.getInstance(getContext()).deleteJson(url,paramsMap,"addRemind",this);
    }

    @Override
    public void onSuccess(ParseBean result, String url, LoadState state) {
        act_addRemind_loading.setVisibility(View.GONE);
        // The url argument holds the request tag given to HttpManager, not an address.
        if (url.equals("getRemindTopic")) {
            if (result instanceof ParseArrayBean) {
                Gson gson = new Gson();
                // Serialising data back to JSON and parsing it with a TypeToken turns it, whatever
                // its declared type, into a typed list of RemindTopicBean.
                String resultJson = gson.toJson((((ParseArrayBean) result).data));
                List<RemindTopicBean> topics = gson.fromJson(resultJson,
                        new TypeToken<List<RemindTopicBean>>(){}.getType());
                showTopics(topics);
            } else {
                showToast("参数异常，无法构建主题");
            }
        } else if (url.equals("addRemind")){
            // Success closes the screen, so the save button disabled before sending is left as it
            // is.
            finish();
            showToast("添加成功");
        }
    }

    @Override
    public void onError(String result, int resultCode, String url, LoadState state) {
        act_addRemind_loading.setVisibility(View.GONE);
        // A failed topic load leaves any labels already built and topicCode unchanged.
        if (url.equals("getRemindTopic")) {
            showToast("无法构建主题:"+result);
        } else if (url.equals("addRemind")){
            // Enables save again, since checkPhoneAndSubmit disabled it, so the user can retry.
            act_addRemind_save_btn.setEnabled(true);
            showToast("添加失败，请重新提交");
        }
    }

    /**
     * 构建提醒主题
     */
    private void showTopics(List<RemindTopicBean> topics) {
        // A null list changes nothing; an empty list clears the labels and leaves topicCode as it
        // was.
        if (topics == null) {
            return;
        }
        // Clears earlier labels so that a repeated reply does not add a second row.
        act_addRemind_LebelLayout.removeAllViews();
        for (int i = 0; i < topics.size(); i++) {
            final RemindTopicBean topic = topics.get(i);
            final RadioButton radioButton = new RadioButton(getContext());
            radioButton.setText(topic.topicName);
            //设置radioButton居中
            radioButton.setGravity(Gravity.CENTER);
            // Removes the radio mark so the background drawable alone shows which label is
            // selected.
            radioButton.setButtonDrawable(0);
            // Sizes are scaled by ScreenAdapter: height 50, top and bottom margins 40, right
            // margin 24, and padding 24 at the sides and 4 at top and bottom.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ScreenAdapter.scaleX(50));
            layoutParams.setMargins(0,ScreenAdapter.scaleX(40),
                    ScreenAdapter.scaleY(24),ScreenAdapter.scaleX(40));
            radioButton.setPadding(ScreenAdapter.scaleY(24),ScreenAdapter.scaleX(4),
                    ScreenAdapter.scaleY(24),
                    ScreenAdapter.scaleX(4));
            radioButton.setLayoutParams(layoutParams);
            act_addRemind_LebelLayout.addView(radioButton);
            //选中第一个
            if (i == 0) {
                radioButton.setChecked(true);
                topicCode = topic.topicCode;
                radioButton.setTextColor(getResources().getColor(R.color.color_FFFF7623));
                radioButton.setBackgroundResource(R.drawable.addremind_select_label_bg);
            } else {
                radioButton.setTextColor(getResources().getColor(R.color.color_929292));
                radioButton.setBackgroundResource(R.drawable.addremind_label_bg);
            }
            // The first button is checked before this listener is attached, so its code is taken
            // above; the listener follows later changes of the selection.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // When another label is picked, the group unchecks the previous one, so the
                    // old label recolours itself through the else branch and the new one sets
                    // topicCode.
                    if (isChecked) {
                        radioButton.setTextColor(getResources().getColor(R.color.color_FFFF7623));
                        radioButton.setBackgroundResource(R.drawable.addremind_select_label_bg);
                        topicCode = topic.topicCode;
                    } else {
                        radioButton.setTextColor(getResources().getColor(R.color.color_929292));
                        radioButton.setBackgroundResource(R.drawable.addremind_label_bg);
                    }
                }
            });

        }
    }

    private void showPromptDialog() {
        // Opened when a required field is empty on save.
        CommonPromptDialog commonPromptDialog =
                new CommonPromptDialog(getContext(), R.style.push_animation_dialog_style);
        commonPromptDialog.setGravity(Gravity.CENTER);
        commonPromptDialog.setWidth(ScreenAdapter.scaleY(580));
        commonPromptDialog.setHeight(ScreenAdapter.scaleX(360));
        // This activity gets the OK press through okClick.
        commonPromptDialog.setOnEventListener(this);
        commonPromptDialog.show();
    }

    /**
     * Reads the three fields again at the moment OK is pressed and submits them with the empty
     * ones as they are, through the same phone check as save.
     */
    @Override
    public void okClick() {
        String name = act_addRemind_name_tv.getText().toString();
        String phone = act_addRemind_phone_tv.getText().toString();
        String address = act_addRemind_address_tv.getText().toString();
        checkPhoneAndSubmit(name,phone,address);
    }

    /**
     * A typed phone must be valid. The button is then disabled to block a second submit: only
     * onError enables it again, and success finishes the screen.
     */
    private void checkPhoneAndSubmit(String name,String phone,String address) {
        // An empty phone passes, which only happens on the okClick path; any non-empty value must
        // satisfy DateUtils.isPhone.
        if (!TextUtils.isEmpty(phone) && !DateUtils.isPhone(phone)){
            showToast("手机格式验证失败，请重新输入");
            act_addRemind_phone_tv.requestFocus();
            // A rejected number is cleared and focus moves to the phone field for re-entry.
            act_addRemind_phone_tv.setText(null);
            return;
        }
        act_addRemind_save_btn.setEnabled(false);
        submitRemind(name,phone,address);
    }

}
