/*
 * QR sign-in screen. The scanner view starts spotting in initData, and the camera starts each time
 * PermissionActivity reports camera and storage access granted and stops in onStop. A decoded code
 * is posted as pointId to ApiConfig.SIGN_ALT_URL, and onSuccess/onError swap the scanner for the
 * result panel and record the outcome in signed. That flag decides whether the result button
 * closes the screen or returns to scanning.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.Manifest;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.callback.ApiConfig;
import com.melvitor.youxuanhelp.callback.HttpManager;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.common.model.Edge;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.ui.bean.ParseBean;
import com.melvitor.youxuanhelp.ui.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 扫码签到
 */
public class ZbarSignActivity extends BaseTitleActivity implements QRCodeView.Delegate, ResponseCallback {
    /**
     * Filled by ZbarSignActivity_ViewBinding during ButterKnife.bind, so these views are usable
     * from initView onward.
     */
    @BindView(R.id.act_zbarSign_zview)
    QRCodeView act_zbarSign_zview;
    @BindView(R.id.act_sign_result_layout)
    View act_sign_result_layout;
    @BindView(R.id.act_sign_result_tv)
    TextView act_sign_result_tv;
    @BindView(R.id.act_sign_result_btn)
    Button act_sign_result_btn;

    private final String tag = "ZbarSignActivity";
    /**
     * Holds the outcome of the latest server answer; the result button reads it.
     */
    private boolean signed = false;

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_zbar_sign, null);
    }

    @Override
    public void initView() {
        // Relies on the default CommonTitleWidget, which setTitleText dereferences.
        setTitleText("扫码签到", true);
        act_zbarSign_zview.setDelegate(this);
    }

    @Override
    public void initData() {
        // Spotting is set up in onCreate, but the camera only opens later in onPermissionsGranted.
        act_zbarSign_zview.startSpotAndShowRect();
    }

    @Override
    protected void onStart() {
        // Set before super.onStart so PermissionActivity checks only these two permissions, and
        // because it is non-null a cancelled denial dialog closes this screen.
        customPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        super.onStart();
    }

    @Override
    public void onPermissionsGranted() {
        // Reopens the camera on each start where both permissions are held, undoing the stopCamera
        // in onStop.
        act_zbarSign_zview.startCamera();
        act_zbarSign_zview.showScanRect();
    }

    @Override
    protected void onStop() {
        act_zbarSign_zview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        act_zbarSign_zview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The raw scan text is sent first; stopSpot then ends recognition until the result button
        // calls startSpotAndShowRect again.
        postSignIn(result);
        Log.i(tag, "result:" + result);
        vibrateDevice();
        act_zbarSign_zview.stopSpot();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(tag, "打开相机出错");
    }

    /**
     * 手机震动
     */
    private void vibrateDevice() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * Passes the scanned text unchanged as pointId through HttpManager's deleteJson, tagged
     * "scanSign", with this activity as the ResponseCallback.
     */
    private void postSignIn(String pointId) {
        String url = ApiConfig.SIGN_ALT_URL;
        Map<String, Object> map = new HashMap<>();
        map.put("pointId", pointId);
        HttpManager.getInstance(getContext()).deleteJson(url, map, "scanSign", this);
    }

    @Override
    public void onSuccess(ParseBean bean, String url, LoadState state) {
        // With signed true, the button reads 完成 and closes the screen.
        signed = true;
        act_zbarSign_zview.setVisibility(View.GONE);
        act_sign_result_layout.setVisibility(View.VISIBLE);
        DateUtils.setPicInTextView(getContext(), act_sign_result_tv, R.mipmap.ic_sign_success, Edge.top);
        act_sign_result_tv.setText("签到成功！");

        act_sign_result_btn.setText("完成");
    }

    @Override
    public void onError(String errMsg, int errCode, String url, LoadState state) {
        // Every failure shows the same invalid-code text; errMsg, errCode and url are not used in
        // the message.
        signed = false;
        act_zbarSign_zview.setVisibility(View.GONE);
        act_sign_result_layout.setVisibility(View.VISIBLE);
        DateUtils.setPicInTextView(getContext(), act_sign_result_tv, R.mipmap.ic_sign_fail, Edge.top);
        act_sign_result_tv.setText("该二维码无效，请确认后重新扫描！");

        act_sign_result_btn.setText("确认");
    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle the title back button before the result button case.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.act_sign_result_btn:
                if (signed) {
                    finish();
                    overridePendingTransition(R.anim.out_to_right_abit, R.anim.out_to_right);
                } else {
                    // Restores the scanner and restarts the spotting that onScanQRCodeSuccess
                    // stopped.
                    act_sign_result_layout.setVisibility(View.GONE);
                    act_zbarSign_zview.setVisibility(View.VISIBLE);
                    act_zbarSign_zview.startSpotAndShowRect();
                }
                break;
        }
    }
}
