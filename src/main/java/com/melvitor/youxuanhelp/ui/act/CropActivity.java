/*
 * Screen that loads the cached head picture into a crop view and, on a click of the crop button,
 * shows the cropped bitmap in a second image view. The file is read from GlobalEnv's picture cache
 * under the name UserInfoActivity.HEAD_PIC_NAME.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.common.GlobalEnv;
import com.melvitor.youxuanhelp.ui.wedget.crop.CropImageView;

import java.io.File;

/**
 * <p>
 * 裁剪用户头像
 */
public class CropActivity extends BaseTitleActivity implements View.OnClickListener {

    @BindView(R.id.CropImageView)
    CropImageView cropImageView;
    @BindView(R.id.croppedImageView)
    ImageView croppedImageView;
    @BindView(R.id.Button_crop)
    Button cropButton;

    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.activity_cropview, null);
    }

    @Override
    public void initView() {
        File file = new File(GlobalEnv.getInstance().getPicCachePath(),
                UserInfoActivity.HEAD_PIC_NAME);
        Glide.with(this).load(file).
                into(cropImageView);
        // onClick checks no view id, so every click routed to it crops.
        cropButton.setOnClickListener(this);
    }

    @Override
    protected View createTitleWidget() {
        // Returns null in place of a title widget.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        //裁剪后的图片
        Bitmap bmp = cropImageView.getCroppedImage();
        croppedImageView.setImageBitmap(bmp);
    }
}
