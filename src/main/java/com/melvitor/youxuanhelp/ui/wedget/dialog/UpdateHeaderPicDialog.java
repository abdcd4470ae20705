/*
 * Offers four actions for the avatar: view it, pick one from the album, take a photo, or cancel.
 * Viewing goes to OnEventListener.pictureView. The album and camera choices start through
 * DateUtils with the stored context, and the camera also needs the Uri given to setData. Any of
 * the four taps closes the dialog afterwards.
 */
package com.melvitor.youxuanhelp.ui.wedget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.util.DateUtils;

/**
 * 修改头像选择弹框
 */

public class UpdateHeaderPicDialog extends AbsDialog implements View.OnClickListener {
    private TextView lookText, fileText, cameraText, cancelText;
    /**
     * Only the constructor taking a theme sets this, and both DateUtils calls use it.
     */
    private Context mContext;
    private OnEventListener listener;
    /**
     * Target for the camera action; when it is null, the camera choice shows a missing SD card
     * message instead of starting.
     */
    private Uri photoUri;
    public UpdateHeaderPicDialog(Context context) {
        super(context);
    }

    public UpdateHeaderPicDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public UpdateHeaderPicDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext=context;

    }

    @Override
    protected View buildContentView(Context context) {

        View view = LayoutInflater
                .from(getContext())
                .inflate(R.layout.dialog_head, null);
        lookText =view.findViewById(R.id.dialog_head_look_tv);
        fileText=view.findViewById(R.id.dialog_head_fileSelect_tv);
        cameraText=view.findViewById(R.id.dialog_head_camera_tv);
        cancelText=view.findViewById(R.id.dialog_head_cancel_tv);

        lookText.setOnClickListener(this);
        fileText.setOnClickListener(this);
        cameraText.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        return view;
    }

    public void setData(Uri photoUri){

       this.photoUri=photoUri;
    }
    @Override
    public void onClick(View view) {
         switch (view.getId()){
             case R.id.dialog_head_look_tv://查看头像
                 // Needs setOnEventListener to have been called first.
                 listener.pictureView();
                 break;
             case R.id.dialog_head_fileSelect_tv://从相册选择
                 DateUtils.startImageCaptrue(mContext);
                 break;
             case R.id.dialog_head_camera_tv://拍摄图片

                 if(photoUri!=null){
                     DateUtils.startCamearPicCut(mContext, photoUri);
                 }else{
                     Toast.makeText(getContext(),"没有找到SD卡，请检查SD卡是否存在",Toast.LENGTH_SHORT).show();
                 }
                 break;
         }
         // Runs after every branch, so the cancel button, which has no case of its own, just
         // closes the dialog.
         dismiss();
    }

    public void setOnEventListener(OnEventListener listener){
        this.listener=listener;
    }

    public interface OnEventListener{
        void pictureView();
    }
}
