/*
 * Screen for editing the user's usual address: it prefills the text from the launching intent,
 * shows a running character count and sends the new value to the server. saveAddress validates and
 * sends with this activity as callback; onSuccess sets saved and leaves through onBackPressed,
 * which hands the text back to the caller only after a successful save. The employee id from the
 * intent forms part of the request path.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.callback.ApiConfig;
import com.melvitor.youxuanhelp.callback.HttpManager;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.ui.bean.ParseBean;

/**
 * <p>
 * 修改常住地址
 */
public class AddressActivity extends BaseTitleActivity implements ResponseCallback {

    @BindView(R.id.act_address_et)
    EditText act_address_et;
    @BindView(R.id.act_address_count_tv)
    TextView act_address_count_tv;
    @BindView(R.id.act_address_commit_btn)
    Button act_address_commit_btn;
    @BindView(R.id.act_addAddress_loading)
    ProgressBar act_addAddress_loading;
    /**
     * From the intent extra userBean_empid; 0 when the extra is absent, and used as it is in the
     * path.
     */
    private int employeeId;
    /**
     * Set once the server has taken the address; only then does leaving hand it to the caller.
     */
    private boolean saved;

    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.activity_address, null);
    }

    @Override
    public void initView() {
        setTitleText("常住地址", true);

        act_address_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters of the whole text after each edit and shows them against
                // 60; the counter itself does not stop input.
                act_address_count_tv.setText((s.toString().length()) + "/60");
            }
        });

    }

    @Override
    public void initData() {
        employeeId = getIntent().getIntExtra("userBean_empid",0);
        String address = getIntent().getStringExtra("userBean_address");
        if (!TextUtils.isEmpty(address)) {
            act_address_et.setText(""+address);
            // Puts the cursor after the prefilled text.
            act_address_et.setSelection(address.length());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.act_address_commit_btn:
                saveAddress();
                break;
        }
    }

    private void saveAddress() {
        String address = act_address_et.getText().toString();
        // Empty input is refused without a request.
        if (TextUtils.isEmpty(address)) {
            showToast("请输入常住地址后再保存数据");
            return;
        }
        // A space anywhere in the text clears the whole field instead of trimming it.
        if (address.contains(" ")) {
            showToast("不能输入空格，请重新输入");
            act_address_et.setText(null);
            act_address_et.requestFocus();
            return;
        }
        // Stays disabled until one of the callbacks enables it again, so only one update runs at a
        // time.
        act_address_commit_btn.setEnabled(false);
        act_addAddress_loading.setVisibility(View.VISIBLE);
        // The address goes into the query string, encoded so that "#" or "&" stays in the value,
        // and the body is null. For example, employeeId 7 gives EMPLOYEES_BASE_URL +
        // "7/address?address=" + the encoded address.
        String url = ApiConfig.EMPLOYEES_BASE_URL + employeeId+"/address?address="+Uri.encode(address);
        HttpManager.getInstance(getContext()).putJson(url,null,"updateAddress",this);
    }

    @Override
    public void onSuccess(ParseBean result, String url, LoadState state) {
        // No tag check is made, as updateAddress is the only request this screen sends.
        act_address_commit_btn.setEnabled(true);
        act_addAddress_loading.setVisibility(View.GONE);
        showToast("修改成功");
        // Set before onBackPressed so that the result carries the address.
        saved = true;
        onBackPressed();
    }

    @Override
    public void onError(String result, int resultCode, String url, LoadState state) {
        act_address_commit_btn.setEnabled(true);
        act_addAddress_loading.setVisibility(View.GONE);
        showToast("操作失败：" + result);
    }

    /**
     * After a save, leaving returns RESULT_OK with the saved text; leaving without one returns no
     * address, so the caller keeps what the server holds.
     */
    @Override
    public void onBackPressed() {
        if (saved) {
            Intent intent = new Intent();
            intent.putExtra("address",act_address_et.getText().toString());
            setResult(RESULT_OK,intent);
        }
        super.onBackPressed();
    }
}
