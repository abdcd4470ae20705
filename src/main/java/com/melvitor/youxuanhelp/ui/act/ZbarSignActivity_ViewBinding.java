/*
 * ButterKnife binding for ZbarSignActivity: the constructor looks up the four views in source by
 * id and assigns them to the activity's package-visible fields, failing when a view is missing or
 * of the wrong type. unbind sets those fields back to null.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.melvitor.youxuanhelp.R;

public class ZbarSignActivity_ViewBinding implements Unbinder {
    private ZbarSignActivity target;

    @UiThread
    public ZbarSignActivity_ViewBinding(ZbarSignActivity target, View source) {
        this.target = target;

        target.act_zbarSign_zview = Utils.findRequiredViewAsType(source, R.id.act_zbarSign_zview, "field 'act_zbarSign_zview'", QRCodeView.class);
        target.act_sign_result_layout = Utils.findRequiredView(source, R.id.act_sign_result_layout, "field 'act_sign_result_layout'");
        target.act_sign_result_tv = Utils.findRequiredViewAsType(source, R.id.act_sign_result_tv, "field 'act_sign_result_tv'", TextView.class);
        target.act_sign_result_btn = Utils.findRequiredViewAsType(source, R.id.act_sign_result_btn, "field 'act_sign_result_btn'", Button.class);
    }

    @Override
    public void unbind() {
        ZbarSignActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.act_zbarSign_zview = null;
        target.act_sign_result_layout = null;
        target.act_sign_result_tv = null;
        target.act_sign_result_btn = null;
    }
}
