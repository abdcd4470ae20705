/*
 * Collects one follow-up record for a merchant or billboard application and hands it to a listener
 * instead of sending it. buildContentView wires the close, save and status views. setData fills in
 * the name and phone and picks the record type. Tapping the status view opens a dropdown of three
 * status labels. Tapping save turns the shown label into a number, builds a parameter map and
 * passes it, with the chosen URL, to OnEventListener.saveFollowMsg, so setData and
 * setOnEventListener must both run before save is tapped.
 */
package com.melvitor.youxuanhelp.ui.wedget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.callback.ApiConfig;
import com.melvitor.youxuanhelp.util.ScreenAdapter;
import com.melvitor.youxuanhelp.ui.adapter.BaseListAdapter;
import com.melvitor.youxuanhelp.ui.adapter.item.BaseItemHolder;
import com.melvitor.youxuanhelp.ui.adapter.item.SpinnerHolder;
import com.melvitor.youxuanhelp.ui.bean.MallsBusinessBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 跟进记录弹框
 */

public class FollowUpDialog extends AbsDialog implements View.OnClickListener {
    private TextView dialog_addFollowUp_userName_tv,
            dialog_addFollowUp_phone_tv,
            dialog_addFollowUp_state_tv,
            dialog_addFollowUp_save_tv;
    private EditText dialog_addFollowUp_comment_et;
    /**
     * Only the constructor taking a theme sets this, and showSpinnerPop uses it to inflate the
     * dropdown and build its adapter.
     */
    private Context context;
    private MallsBusinessBean bean;
    private OnEventListener listener;
    /**
     * Picks the endpoint and ID key on save: 0 sends to MERCHANTS_RECORDS_URL with mtApplyRgCode,
     * and 1 sends to BILLBOARD_FOLLOWED_RECORDS_URL with bdApplyRgCode.
     */
    private int curType=0;
    /**
     * Kept as a field, so getState returns the last matched value when the label matches none of
     * its cases.
     */
    private int followedStatus;//0、已放弃 1、可继续跟进 2、已签约

    public FollowUpDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public FollowUpDialog(Context context) {
        super(context);
    }

    public FollowUpDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected View buildContentView(Context context) {
        View view = LayoutInflater
                .from(getContext())
                .inflate(R.layout.dialog_follow_up_record, null);
        view.findViewById(R.id.dialog_followUp_close_tv).setOnClickListener(this);
        dialog_addFollowUp_userName_tv=view.findViewById(R.id.dialog_addFollowUp_userName_tv);
        dialog_addFollowUp_phone_tv=view.findViewById(R.id.dialog_addFollowUp_phone_tv);
        dialog_addFollowUp_state_tv=view.findViewById(R.id.dialog_addFollowUp_state_tv);
        dialog_addFollowUp_save_tv=view.findViewById(R.id.dialog_addFollowUp_save_tv);
        dialog_addFollowUp_comment_et=view.findViewById(R.id.dialog_addFollowUp_comment_et);
        dialog_addFollowUp_save_tv.setOnClickListener(this);
        dialog_addFollowUp_state_tv.setOnClickListener(this);
        return view;
    }

    /**
     * Writes into text views created in buildContentView, so it must run after the content view is
     * built; a null bean is still stored, but the texts are left unchanged.
     */
    public void setData(MallsBusinessBean bean,int type){
       this.bean=bean;
       this.curType=type;
       if(bean==null)return;
       dialog_addFollowUp_userName_tv.setText(bean.merchantName);
       dialog_addFollowUp_phone_tv.setText(bean.phoneNumber);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dialog_followUp_close_tv:
              dismiss();
                break;
            case R.id.dialog_addFollowUp_save_tv:
               // The status is read back from the label text, so the saved number depends on the
               // view holding one of the three exact labels.
               int follow= getState(dialog_addFollowUp_state_tv.getText().toString());
                Map<String, Object> updateParams = new HashMap<String, Object>();
                updateParams.put("comment", dialog_addFollowUp_comment_et.getText().toString());
                updateParams.put("followedStatus",follow);
                //保存跟进记录

                String url = ApiConfig.MERCHANTS_RECORDS_URL;
                // Any other type keeps the merchants URL and adds no application code.
                if (curType==0){
                    updateParams.put("mtApplyRgCode",bean.mtApplyRgCode);
                }else if(curType==1){
                    url =  ApiConfig.BILLBOARD_FOLLOWED_RECORDS_URL;
                    updateParams.put("bdApplyRgCode",bean.bdApplyRgCode);
                }
                // The dialog stays open here and leaves the actual save to the listener.
                listener.saveFollowMsg(url,updateParams,curType);
                break;
            case R.id.dialog_addFollowUp_state_tv:
                //显示状态选择框
                List<String> list = new ArrayList<>();
                list.add("已放弃");
                list.add("可继续跟进");
                list.add("已签约");
                showSpinnerPop(dialog_addFollowUp_state_tv, list);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a dropdown under targetView listing sourceData; the field is highlighted while the
     * dropdown is open, and its background is restored on dismiss.
     */
    private void showSpinnerPop(final TextView targetView, List<String> sourceData) {
        if (sourceData == null || sourceData.size() <= 0) return;
        targetView.setBackgroundResource(R.drawable.bg_edit_focused);
        View dropView = LayoutInflater.from(context).inflate(R.layout.pop_spinner, null, false);
        final RecyclerView searchPop_recyclerView = dropView.findViewById(R.id.popSpinner_recycler);
        // The width matches the target. The height is 85 per row for up to four items and capped
        // at 4 * 98 beyond that, then scaled: the three status labels give 3 * 85 = 255, and six
        // items give 392. The true flag makes the popup focusable.
        final PopupWindow pop = new PopupWindow(dropView, targetView.getWidth(), ScreenAdapter.scaleX(sourceData.size() > 4 ? 4 * 98 : sourceData.size() * 85), true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setTouchable(true);
        pop.showAsDropDown(targetView, 0, 0);

        searchPop_recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        BaseListAdapter adapter = new BaseListAdapter(context, sourceData) {
            @Override
            public BaseItemHolder getMyViewHolder() {
                // Each row holder receives the target view and the popup, so what happens on
                // picking a row is decided inside SpinnerHolder.
                return new SpinnerHolder(View.inflate(FollowUpDialog.this.context, R.layout.item_equipment_spinner, null), targetView, pop);
            }
        };
        searchPop_recyclerView.setAdapter(adapter);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                targetView.setBackgroundResource(R.drawable.bg_edit_unfocus);
            }
        });
    }

    /**
     * Maps a status label to 0, 1 or 2, so "可继续跟进" gives 1; text that matches no case returns
     * followedStatus unchanged, which starts at 0.
     */
    private int getState(String state) {

        switch (state) {
            case "已放弃":
                followedStatus = 0;
                break;
            case "可继续跟进":
                followedStatus = 1;
                break;
            case "已签约":
                followedStatus = 2;
                break;
        }

        return followedStatus;
    }
    /**
     * Receives the URL, parameters and type for a save; the dialog builds them but does not send
     * them.
     */
    public interface OnEventListener{
        void saveFollowMsg(String url,Map<String,Object> params,int type);
    }
    public void setOnEventListener(OnEventListener listener){
        this.listener=listener;
    }
}
