/*
 * Shows the signed-in employee's profile and lets them change the head picture and the address.
 * initView takes the cached user from MyApplication and asks UserManager for a fresh copy. The
 * reply arrives in onSuccess or onError, which store it and fill the views through showUserInfo.
 * Tapping the head row opens UpdateHeaderPicDialog. Its camera or gallery result goes to the
 * system crop under request code 3, and the cropped file becomes headPicFile. Pressing back
 * uploads that file first, and the screen closes only after the upload answers, or at once when no
 * picture was chosen.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.melvitor.youxuanhelp.MyApplication;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.callback.ApiConfig;
import com.melvitor.youxuanhelp.callback.HttpManager;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.user.UserManager;
import com.melvitor.youxuanhelp.ui.util.CircleCropTransform;
import com.melvitor.youxuanhelp.ui.util.DateUtils;
import com.melvitor.youxuanhelp.ui.util.FileHelper;
import com.melvitor.youxuanhelp.ui.bean.ParseBean;
import com.melvitor.youxuanhelp.ui.bean.ParseDataBean;
import com.melvitor.youxuanhelp.ui.bean.UserBean;
import com.melvitor.youxuanhelp.ui.frag.PersonalFrag;
import com.melvitor.youxuanhelp.ui.wedget.dialog.UpdateHeaderPicDialog;
import com.melvitor.youxuanhelp.ui.wedget.scaleview.ScaleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseTitleActivity implements View.OnClickListener, View.OnTouchListener, ResponseCallback,
        UpdateHeaderPicDialog.OnEventListener {
    public static String HEAD_PIC_NAME="headPic.jpeg";

    @BindView(R.id.act_userInfo_sv)     ScrollView                  act_userInfo_sv;
    @BindView(R.id.act_user_head_layout)       View                 act_user_head_layout;
    @BindView(R.id.act_user_head_img)   ImageView                   act_user_head_img;
    @BindView(R.id.act_user_address_layout)     View                act_user_address_layout;
    @BindView(R.id.act_userInfo_employeeName_tv)TextView            act_userInfo_employeeName_tv;
    @BindView(R.id.act_userInfo_phone_tv)       TextView            act_userInfo_phone_tv;
    @BindView(R.id.act_userInfo_withMarket_tv)  TextView            act_userInfo_withMarket_tv;
    @BindView(R.id.act_userInfo_withSeller_tv)  TextView            act_userInfo_withSeller_tv;
    @BindView(R.id.act_userInfo_address_tv)     TextView            act_userInfo_address_tv;
    @BindView(R.id.act_userInfo_loading)        ProgressBar         act_userInfo_loading;
    @BindView(R.id.act_userInfo_sex_tv)         TextView            act_userInfo_sex_tv;
    @BindView(R.id.act_userInfo_age_tv)         TextView            act_userInfo_age_tv;
    @BindView(R.id.act_userInfo_hiredate_tv)    TextView            act_userInfo_hiredate_tv;


    /**
     * Taken from MyApplication in initView. onSuccess replaces its user and hands it back through
     * setUserBean, and onActivityResult writes a new address into it.
     */
    private UserBean userBean;
    /**
     * File that the camera and the crop write into, derived from the user name. It is set in
     * initData and set again each time the head row is tapped.
     */
    private Uri photoUri;

    @Override
    protected void onStart() {
        // Assigned before super.onStart runs, so the list of camera and storage permissions is
        // already in place for whatever the base class's onStart does with customPermissions.
        customPermissions=new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
        super.onStart();
    }

    @Override
    public View createContentView() {
        return View.inflate(getContext(),R.layout.activity_user_info,null);
    }

    @Override
    public void initView() {
        setTitleText("个人资料",true);

        // Must be non-null before initData and showUserInfo, which read userBean.user without
        // checks.
        userBean=MyApplication.getInstance().getUserBean();

        // The reply comes back through onSuccess or onError with tag "getUserInfo". Both paths end
        // in showUserInfo.
        UserManager.getInstance(getContext()).requestUserInfo(this);

        act_userInfo_sv.setOnTouchListener(this);
    }


    @Override
    public void initData() {
        // Uses the cached user's name, which is known before requestUserInfo has answered.
        photoUri= DateUtils.getPhotoUri("head",userBean.user.username+"_head");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the crop started by cropImage and 564 is the address screen started
        // from onClick. Any other code does nothing.
        switch (requestCode) {
            case 0:
                break;
            case DateUtils.REQUEST_CAMERA://打开相机回掉
                System.out.println("拍照返回 photoUri============>>>"+photoUri);
                // Only a photo taken is cropped. The camera wrote into photoUri, so the crop reads
                // and writes that same uri.
                if (resultCode == RESULT_OK) {
                    cropImage(this,photoUri,photoUri,600);
                }
                break;
            case DateUtils.REQUEST_GALLERY://打开系统相册回掉
                if (data != null) {
                    // The crop reads the gallery's picture and writes into photoUri, so the
                    // user's own photo stays as it was.
                    cropImage(this,data.getData(),photoUri,600);
                }
                break;
            case 3://截图返回回掉
                // The result is used only when data and its extras are present, but the picture
                // itself is read back from photoUri, where the crop was told to write it.
                if (photoUri != null && data != null && data.getExtras() != null) {
                    //获取数据
                    try {
                        Bitmap bitmap=DateUtils.getBitmapFromUri(photoUri,this);
                        if (bitmap==null) return;
                        // Re-encodes the bitmap as PNG at full quality and hands the bytes to
                        // Glide, so the preview shows the cropped picture cut to a circle.
                        ByteArrayOutputStream out=new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        byte[] bytes=out.toByteArray();
                        Glide.with(getContext()).load(bytes).transform(new CircleCropTransform(getContext())).into(act_user_head_img);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Reached even when decoding above threw, but not when the bitmap was null,
                    // which returned early. Once set, back will upload this file.
                    headPicFile=FileHelper.uriToFile(this,photoUri);
                    Log.d("File",headPicFile.toString());
                }
                break;
            case 564:
                // The address is stored on the user even when it is empty, but in that case the
                // text view keeps its old text.
                if (data==null)return;
                String address=data.getStringExtra("address");
                userBean.user.address=address;
                if (!TextUtils.isEmpty(address)){
                    act_userInfo_address_tv.setText(address);
                }
                // Multi-line addresses are left-aligned and single lines right-aligned. The same
                // rule is used in showUserInfo.
                if (act_userInfo_address_tv.getLineCount()>1){
                    act_userInfo_address_tv.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                }else {
                    act_userInfo_address_tv.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning the detector's result tells the scroll view whether the touch was consumed.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Ids not handled in the switch are left to super.onClick.
        super.onClick(v);
        switch (v.getId()){
            case R.id.act_user_head_layout:
                // The head picture file that the camera and the crop write into.
                photoUri= DateUtils.getPhotoUri("head",userBean.user.username+"_head");
                UpdateHeaderPicDialog updateHeaderPicDialog=new UpdateHeaderPicDialog(getContext(),R.style.push_animation_dialog_style);
                updateHeaderPicDialog.setGravity(Gravity.BOTTOM);
                updateHeaderPicDialog.setOnEventListener(this);
                updateHeaderPicDialog.show();
                updateHeaderPicDialog.setData(photoUri);
                break;
            case R.id.act_user_address_layout:
                Intent intent=new Intent();
                // AddressActivity gets the employee id and the current address. Its answer comes
                // back to onActivityResult with code 564.
                intent.putExtra("userBean_empid",userBean.user.empId);
                intent.putExtra("userBean_address",userBean.user.address);
                startTargetActivity(AddressActivity.class,intent,564);
                break;

        }
    }

    /**
     * 系统自带裁剪方法
     * */
    public static void cropImage(Activity activity,Uri uri, Uri output, int size) {
        // Asks whatever app handles the crop action to cut a square from uri and save it to output
        // as a JPEG of size by size pixels. With size 600 the saved picture is 600 by 600. If no
        // app handles the action, startActivityForResult throws ActivityNotFoundException.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);// 这个属性设置为true，表明由于源图像和输出图像的长宽比可能不相同，那么输出图像会被被缩放来适应源图像的区域。
        intent.putExtra("scaleUpIfNeeded", true);//去除黑边

        //宽高的比例，代表横向/纵向的比例。用来保证裁剪出来的图片不变形，尤其是你在一开始的设定裁剪宽高的时候，一定要保证和最终显示时的比例相同
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        //输出图片的宽高，如果这里设定的值和前面的裁剪宽高的比例不同的话，裁剪出来的图片也会自动被拉伸或者压缩变形。
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);

        // 裁剪后的格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        // The crop writes its result to output, and the result comes back with request code 3.
        intent.putExtra("output", output);
        intent.putExtra("return-data", false);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * Cropped head picture waiting to be uploaded. It is null until a crop returns, and while it
     * is null, back closes the screen without uploading.
     */
    private File headPicFile;

    /**
     * Opens the picture full size for the dialog. A freshly cropped file takes priority over the
     * server picture. With no server url, ScaleImageView is told to show its local picture
     * instead.
     */
    @Override
    public void pictureView() {
        if (headPicFile!=null){
            List<File> files=new ArrayList<>();
            files.add(headPicFile);
            ScaleImageView scaleImageView=new ScaleImageView(UserInfoActivity.this);
            scaleImageView.setFiles(files,0);
            scaleImageView.create();
        }else if (userBean!=null){
            List<String> urls=new ArrayList<>();
            urls.add(userBean.user.imgUrl);
            ScaleImageView scaleImageView=new ScaleImageView(UserInfoActivity.this);
            scaleImageView.setUrls(urls,0);
            if (TextUtils.isEmpty(userBean.user.imgUrl))
            scaleImageView.isShowLocalPic(true);
            scaleImageView.create();
        }
    }

    @Override
    public void onSuccess(ParseBean result, final String tag, LoadState loadState) {
        // Hidden for both tags.
        act_userInfo_loading.setVisibility(View.GONE);
        if (tag.equals("uploadHeadPic")) {
            showToast("头像上传成功");
            PersonalFrag.refreshing=true;
            finish();
        }else if (tag.equals("getUserInfo")){
            if (result instanceof ParseDataBean){

                // The data part is turned back into JSON and parsed as UserBean.User, so its field
                // names must match that class. The same JSON string is what UserManager saves.
                Gson gson=new Gson();

                String str = gson.toJson(((ParseDataBean) result).data);
                UserBean.User user=gson.fromJson(str,UserBean.User.class);

                UserManager.getInstance(getContext()).saveUserInfo(str);

                userBean.user=user;

                MyApplication.getInstance().setUserBean(userBean);
            }
            // Also runs when result is not a ParseDataBean, and then shows the cached user.
            showUserInfo();
        }
    }

    @Override
    public void onError(String errorMsg, int errCode, final String tag, LoadState loadState) {
        act_userInfo_loading.setVisibility(View.GONE);
        // A failed upload still closes the screen, returning result code 291 with isRefresh set to
        // false.
        if (tag.equals("uploadHeadPic")) {
            showToast("头像上传失败");
            Intent intent=new Intent();
            intent.putExtra("isRefresh",false);
            setResult(291,intent);
            finish();
        }else if (tag.equals("getUserInfo")){
            showUserInfo();
        }
    }

    //上传头像
    private void uploadHeadPic(){
        if (headPicFile==null){
            finish();
            return;
        }
        act_userInfo_loading.setVisibility(View.VISIBLE);

        // The path is built from the employee id. For example, id 42 gives EMPLOYEES_URL followed
        // by 42/upload/img?.
        String url= ApiConfig.EMPLOYEES_URL+userBean.user.empId+"/upload/img?";

        List<File> files=new ArrayList<>();
        files.add(headPicFile);

        // Sends the file as a part named file. The reply comes to onSuccess or onError under tag
        // uploadHeadPic, and both of them finish the activity.
        HttpManager.getInstance(getContext()).uploadFiles(url,null,"file", files,"uploadHeadPic",this);
    }

    @Override
    public void onBackPressed() {
        // Back never calls super. The screen closes only through uploadHeadPic, either at once or
        // after the upload's reply.
        uploadHeadPic();
    }

    private void showUserInfo() {
        act_userInfo_employeeName_tv.setText(userBean.user.employeeName);
        if (userBean.user.sex!=null){
            act_userInfo_sex_tv.setText(userBean.user.sex.desc);
        }
        // An age of 0 is treated as unknown and leaves the view unchanged.
        if (userBean.user.age!=0){
            act_userInfo_age_tv.setText(""+userBean.user.age);
        }

        // Masks the middle four digits, so 13812345678 becomes 138****5678. mobile must be
        // non-null with at least 11 characters, or substring throws.
        act_userInfo_phone_tv.setText(userBean.user.mobile.substring(0,3)+"****"+userBean.user.mobile.substring(7,11));

        if (!TextUtils.isEmpty(userBean.user.hiredate)){
            // Shows only the text before the first space, so for example a value followed by a
            // time keeps just the leading part.
            act_userInfo_hiredate_tv.setText(userBean.user.hiredate.split(" ")[0]);
        }

        act_userInfo_withMarket_tv.setText(userBean.user.marketName);
        act_userInfo_withSeller_tv.setText(userBean.user.merchantName);
        act_userInfo_address_tv.setText(userBean.user.address);
        // Before the view has been laid out, getLineCount returns 0, so a call at that point picks
        // right alignment.
        if (act_userInfo_address_tv.getLineCount()>1){
            act_userInfo_address_tv.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        }else {
            act_userInfo_address_tv.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        }
        // Loads only when there is both a url and a context. Otherwise the image view keeps what
        // it already shows.
        if (!TextUtils.isEmpty(userBean.user.imgUrl)&&getContext()!=null){
            Glide.with(getContext()).load(userBean.user.imgUrl).transform(new CircleCropTransform(getContext())).into(act_user_head_img);
        }
    }
}
