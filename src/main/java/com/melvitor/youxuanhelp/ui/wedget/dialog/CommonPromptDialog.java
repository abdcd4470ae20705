/*
 * A confirm-or-cancel prompt with a title, a message, an optional tip line and two buttons. Its
 * view fields are assigned in buildContentView, which runs inside show(), so the text setters work
 * only after show(); called earlier, they hit null fields. Because content is rebuilt on each
 * show, text set before a dialog is shown again is lost. Only the OK button reaches the listener.
 */
package com.melvitor.youxuanhelp.ui.wedget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melvitor.youxuanhelp.R;

/**
 * 通用--提示对话框
 */

public class CommonPromptDialog extends AbsDialog implements View.OnClickListener {
    private Context mContext;
    private TextView dialog_prompt_title;
    private TextView dialog_prompt_commonMsg_tv;
    private TextView dialog_prompt_MsgTips_tv;
    private TextView dialog_prompt_cancle_tv;
    private TextView dialog_prompt_ok_tv;
    private OnEventListener listener;

    public CommonPromptDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public CommonPromptDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public CommonPromptDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected View buildContentView(Context context) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_common_prompt, null);
        dialog_prompt_title = contentView.findViewById(R.id.dialog_prompt_title);
        dialog_prompt_commonMsg_tv = contentView.findViewById(R.id.dialog_prompt_commonMsg_tv);
        dialog_prompt_MsgTips_tv = contentView.findViewById(R.id.dialog_prompt_MsgTips_tv);
        dialog_prompt_cancle_tv = contentView.findViewById(R.id.dialog_prompt_cancle_tv);
        dialog_prompt_ok_tv = contentView.findViewById(R.id.dialog_prompt_ok_tv);
        dialog_prompt_cancle_tv.setOnClickListener(this);
        dialog_prompt_ok_tv.setOnClickListener(this);

        return contentView;
    }

    public void setData(String msg) {
        dialog_prompt_commonMsg_tv.setText(msg);
    }

    public void setDataSpan(String postName, String fromT) {
        // Fills the resignationTips string resource with postName and fromT, then parses the
        // result as HTML so its markup is rendered as styled text.
        dialog_prompt_commonMsg_tv.setText(Html.fromHtml(mContext.getString(R.string.resignationTips, postName, fromT)));
    }

    /**
     * Only makes the tip line visible.
     */
    public void setTips(String msg) {
        dialog_prompt_MsgTips_tv.setVisibility(View.VISIBLE);
    }


    /**
     * This overloads Dialog.setTitle with a String parameter, so calls with a String set the
     * layout's own title view rather than the window title.
     */
    public void setTitle(String title) {
        dialog_prompt_title.setText(title);
    }

    public void setCancelText(String cancel) {
        dialog_prompt_cancle_tv.setText(cancel);
    }

    public void setOkText(String ok) {
        dialog_prompt_ok_tv.setText(ok);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs. Cancel only dismisses, and the
        // listener must be set before OK is tapped.
        dismiss();
        switch (v.getId()) {
            case R.id.dialog_prompt_ok_tv:
                listener.okClick();
                break;
        }
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    public interface OnEventListener {
        void okClick();
    }
}
