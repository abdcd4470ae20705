/*
 * A small menu dialog offering three routine actions; tapping any of them passes the tapped view
 * to the listener and closes the dialog.
 */
package com.melvitor.youxuanhelp.ui.wedget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.melvitor.youxuanhelp.R;

/**常用模块弹出框**/

public class AddRoutineDialog extends AbsDialog implements View.OnClickListener{
    private OnEventListener listener;

    public AddRoutineDialog(Context context) {
        super(context);
    }

    public AddRoutineDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public AddRoutineDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected View buildContentView(Context context) {
        // The three entries share this dialog as their click handler, so each tap goes through
        // onClick.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_add_routine, null);
        contentView.findViewById(R.id.pop_addRoutine_addRemind).setOnClickListener(this);
        contentView.findViewById(R.id.pop_addRoutine_scanSign).setOnClickListener(this);
        contentView.findViewById(R.id.pop_addRoutine_repairAbnormity).setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // The listener must tell the actions apart by v.getId(). It also must be set before the
        // first tap, because onClick calls it without a check.
        listener.onDialogItemClick(v);
        dismiss();
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    public interface OnEventListener{
        void onDialogItemClick(View v);
    }
}
