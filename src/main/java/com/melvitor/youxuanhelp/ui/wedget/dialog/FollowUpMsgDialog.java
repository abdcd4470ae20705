/*
 * Shows a read-only list of follow-up records in a dialog with a close button. The records come
 * from the three-argument constructor and are bound to a FollowUpMsgAdapter when the content view
 * is built. The list wraps its content when there are fewer than five records.
 */
package com.melvitor.youxuanhelp.ui.wedget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.adapter.FollowUpMsgAdapter;
import com.melvitor.youxuanhelp.ui.bean.FollowUpMsgBean;

import java.util.List;

public class FollowUpMsgDialog extends AbsDialog implements View.OnClickListener {
    private RecyclerView dialog_followUpMsg_rv;
    /**
     * Read in buildContentView, and only the constructor taking a theme and a list sets it.
     */
    private List<FollowUpMsgBean> upMsgBeans;
    public FollowUpMsgDialog(Context context) {
        super(context);
    }

    public FollowUpMsgDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public FollowUpMsgDialog(Context context, int themeResId, List<FollowUpMsgBean> upMsgBeans) {
        super(context, themeResId);
          this.upMsgBeans=upMsgBeans;
    }

    @Override
    protected View buildContentView(Context context) {

        View view = LayoutInflater
                .from(getContext())
                .inflate(R.layout.dialog_follow_up_msg, null);
        view.findViewById(R.id.dialog_followUpMsg_close_tv).setOnClickListener(this);
         dialog_followUpMsg_rv=view.findViewById(R.id.dialog_followUpMsg_rv);
         // few items: let the list wrap its content
         if(upMsgBeans.size()<5){
             LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
             dialog_followUpMsg_rv.setLayoutParams(params);
         }
         dialog_followUpMsg_rv.setLayoutManager(new LinearLayoutManager(getContext()));
         // The adapter gets the context passed into buildContentView and the same list reference.
         dialog_followUpMsg_rv.setAdapter(new FollowUpMsgAdapter(context,upMsgBeans));
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dialog_followUpMsg_close_tv:
                dismiss();
                break;
        }
    }
}
