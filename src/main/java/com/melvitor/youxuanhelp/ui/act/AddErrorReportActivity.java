/*
 * Builds a screen for reporting a faulty or broken device: the user picks or types a device name,
 * enters a location and description, attaches up to nine camera photos, and submits everything as
 * one multipart upload. On start it requests the equipment list tagged "equipment". That list is
 * parsed into equipmentMap, which the picker dialog receives; the dialog answers through
 * getReport. Camera results fill two parallel lists, bitmaps and imageFiles, which showPhotos
 * redraws as rows of three. Both network callbacks arrive in onSuccess and onError and are told
 * apart by their tag string, "equipment" or "uploadImg".
 */
package com.melvitor.youxuanhelp.ui.act;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.callback.ApiConfig;
import com.melvitor.youxuanhelp.callback.HttpManager;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.ui.util.BitmapCompressor;
import com.melvitor.youxuanhelp.ui.util.DateUtils;
import com.melvitor.youxuanhelp.ui.util.FileHelper;
import com.melvitor.youxuanhelp.util.ScreenAdapter;
import com.melvitor.youxuanhelp.ui.bean.ErrorEquipmentBean;
import com.melvitor.youxuanhelp.ui.bean.ParseArrayBean;
import com.melvitor.youxuanhelp.ui.bean.ParseBean;
import com.melvitor.youxuanhelp.ui.wedget.dialog.AddReportDialog;
import com.melvitor.youxuanhelp.ui.wedget.scaleview.ScaleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加异常界面
 */
public class AddErrorReportActivity extends BaseTitleActivity implements View.OnTouchListener,ResponseCallback,AddReportDialog.OnEventListener {

    @BindView(R.id.act_addErrorReport_sv)
    ScrollView act_addErrorReport_sv;
    @BindView(R.id.act_addErrorReport_addReport_et)
    EditText act_addErrorReport_addReport_et;
    @BindView(R.id.act_addErrorReport_reportCode_tv)
    TextView act_addErrorReport_reportCode_tv;
    @BindView(R.id.act_addErrorReport_pic_layout)
    LinearLayout act_addErrorReport_pic_layout;
    @BindView(R.id.act_addErrorReport_location_tv)
    EditText act_addErrorReport_location_tv;
    @BindView(R.id.act_addErrorReport_descrip_tv)
    EditText act_addErrorReport_descrip_tv;
    @BindView(R.id.act_addErrorReport_commit_btn)
    Button act_addErrorReport_commit_btn;
    @BindView(R.id.act_addErrorReport_loading)
    ProgressBar act_addErrorReport_loading;//加载进度条

    /**
     * Each photo tile is 180 wide by 180 high after scaling; smallParams sizes the add tile, and
     * itemParams is the same size plus a 5-unit right margin between tiles.
     */
    private LinearLayout.LayoutParams smallParams;
    private LinearLayout.LayoutParams itemParams;
    private LinearLayout.LayoutParams rowParams;
    /**
     * Set just before the camera is launched and read back in onActivityResult, so both steps
     * refer to the same file.
     */
    private Uri photoUri;//拍照图片的uri
    private TextView photoCountText;
    private View addPicView;//添加图片的View
    /**
     * bitmaps and imageFiles are kept index-aligned: every add and remove touches both at the same
     * position, and showPhotos and the delete handlers rely on this.
     */
    private List<Bitmap> bitmaps=new ArrayList<>();//图片集合
    private List<File> imageFiles=new ArrayList<>();//文件集合
    /**
     * The last row created by showPhotos, into which the add tile is placed when photos exist.
     */
    private LinearLayout currentRowLayout;
    /**
     * Keyed by firstRankName; each value list holds either a Map from secondRankName to that
     * group's equipments, or bare Equipments entries that have no second rank.
     */
    private Map<String, List<Object>> equipmentMap;//设备map
    /**
     * The name last chosen in the dialog; the text watcher compares typed text against it to
     * decide whether the shown code still applies.
     */
    private String selectedReportName;

    @Override
    protected void onStart() {
        // Assigned before super.onStart(), so the array is in place by the time the base class's
        // onStart runs.
        customPermissions=new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
        super.onStart();
    }

    @Override
    public View createContentView() {
        return  View.inflate(getContext(), R.layout.activity_add_error_report,null);
    }

    @Override
    public void initView() {
        setTitleText("异常/报修",true);
        // Built before the first showPhotos call, which uses these params.
        smallParams = new LinearLayout.LayoutParams(ScreenAdapter.scaleY(180), ScreenAdapter.scaleX(180));
        itemParams = new LinearLayout.LayoutParams(ScreenAdapter.scaleY(180), ScreenAdapter.scaleX(180));
        itemParams.setMargins(0,0, ScreenAdapter.scaleY(5),0);//设置每个图片的右外边距
        rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenAdapter.scaleX(180));
        showPhotos();
        act_addErrorReport_descrip_tv.setOnTouchListener(this);
    }

    @Override
    public void initData() {
        //获取设备列表
        String url = ApiConfig.REPORT_EQUIPMENT_URL;//获取设备
        HttpManager.getInstance(getContext()).get(url,"equipment",this);
        // Moves focus onto the scroll view so that no text field holds it when the screen opens.
        act_addErrorReport_sv.setFocusable(true);
        act_addErrorReport_sv.setFocusableInTouchMode(true);
        act_addErrorReport_sv.requestFocus();
        act_addErrorReport_addReport_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no dialog selection, any code shown cannot belong to typed text, so it is
                // cleared.
                if (TextUtils.isEmpty(selectedReportName)){
                    act_addErrorReport_reportCode_tv.setText(null);
                    return;
                }
                // For example, picking "Pump A" and then typing "Pump B" clears the code, so a
                // hand-edited name is never submitted with another device's code.
                boolean equals = s.toString().equals(selectedReportName);
                if (!equals){
                    act_addErrorReport_reportCode_tv.setText(null);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.act_addErrorReport_addReport_iv:
                // equipmentMap can still be null here if the equipment request has not returned or
                // has failed.
                AddReportDialog dialog = new AddReportDialog (getContext(), R.style.push_animation_dialog_style);
                dialog.setOnEventListener(this);
                dialog.setGravity(Gravity.TOP);
                dialog.setY(ScreenAdapter.scaleX(130));
                dialog.setWidth(ScreenAdapter.scaleY(620));
                dialog.show();
                dialog.setData(equipmentMap);
                break;
            case R.id.act_addErrorReport_commit_btn:
                commitReport();
                break;
            case R.id.view_takePhoto_layout:
                // The file name joins the current photo count and the current time, so successive
                // shots get distinct files.
                photoUri = DateUtils.getPhotoUri("errorReport", bitmaps.size()+"_report_"+System.currentTimeMillis());
                DateUtils.startCamearPicCut(this, photoUri);
                break;
            case R.id.item_delete_iv:
                // The tag is the 1-based position set in showPhotos, so position-1 is the list
                // index.
                int position = (int) v.getTag();
                bitmaps.remove(position-1);
                imageFiles.remove(position-1);
                showPhotos();
                break;
            case R.id.item_image:
                File tag = (File) v.getTag();
                // The index is found by comparing file path strings and stays 0 if there is no
                // match.
                int currtItem=0;//当前页面
                for (int i=0;i<imageFiles.size();i++){
                    File file = imageFiles.get(i);
                    if (tag.toString().equals(file.toString())){
                        currtItem=i;
                        break;
                    }
                }
                ScaleImageView scaleImageView = new ScaleImageView(this);
                scaleImageView.setFiles(imageFiles,currtItem);
                scaleImageView.setOnDeleteItemListener(new ScaleImageView.OnDeleteItemListener() {
                    @Override
                    public void onDelete(int position) {
                        System.out.println("position===========>>>"+position);
                        // The viewer reports a 0-based index into imageFiles, so it is used
                        // without adjustment.
                        bitmaps.remove(position);
                        imageFiles.remove(position);
                        showPhotos();
                    }
                });
                scaleImageView.create();
                break;
        }
    }

    /**
     * 提交反馈
     */
    private void commitReport() {
        // Checks run in order, name first and location second; the first empty field shows a
        // toast, takes focus and stops the submit.
        String reportName = act_addErrorReport_addReport_et.getText().toString();
        if (TextUtils.isEmpty(reportName)){
            showToast("请选择或输入设备名称");
            act_addErrorReport_addReport_et.requestFocus();
            return;
        }
        Map<String, String> params = new HashMap<>();
        String equipmentCode = act_addErrorReport_reportCode_tv.getText().toString();
        // The code exists only when it was picked from the dialog and the name was not edited
        // afterwards, so a hand-typed device is sent without it.
        if (!TextUtils.isEmpty(equipmentCode)){
            params.put("equipmentCode",equipmentCode);
        }
        String location = act_addErrorReport_location_tv.getText().toString();
        if (TextUtils.isEmpty(location)){
            showToast("请输入所处位置");
            act_addErrorReport_location_tv.requestFocus();
            return;
        }
        // The button stays disabled until onError turns it back on, or until success finishes the
        // screen, which blocks repeat submits.
        act_addErrorReport_commit_btn.setEnabled(false);
        act_addErrorReport_loading.setVisibility(View.VISIBLE);
        String url = ApiConfig.REPORT_URL;//提交反馈
        params.put("equipmentName",reportName);
        params.put("reportDetail",act_addErrorReport_descrip_tv.getText().toString());
        params.put("reportLocation",location);
        // Every photo file goes under the "files" part name, and the "uploadImg" tag routes the
        // reply back to the callbacks.
        HttpManager.getInstance(getContext()).uploadFiles(url,params,"files",imageFiles,"uploadImg",this);
    }

    @Override
    public void onSuccess(ParseBean parseBean, String from, LoadState loadState) {
        act_addErrorReport_loading.setVisibility(View.GONE);
        if ("uploadImg".equals(from)){
            showToast("异常添加成功");
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }else {
            // Any tag other than "uploadImg" is taken to be the equipment reply, whose body is
            // cast to a ParseArrayBean of ErrorEquipmentBean.
            List<ErrorEquipmentBean> data = ((ParseArrayBean) parseBean).data;
            equipmentMap = parseEquipments(data);//解析设备返回的json串
        }
    }

    @Override
    public void onError(String error, int status, String from, LoadState loadState) {
        act_addErrorReport_loading.setVisibility(View.GONE);
        if ("equipment".equals(from)){
            showToast("未获取到设备信息，请手动输入");
            act_addErrorReport_addReport_et.setEnabled(true);
        }else if ("uploadImg".equals(from)){
            showToast("异常添加失败，请重试...");
            act_addErrorReport_commit_btn.setEnabled(true);
        }
    }

    public Map<String, List<Object>> parseEquipments(List<ErrorEquipmentBean> dataList) {
        Gson gson = new Gson();
        // Serializing to JSON and parsing it back gives a list typed through the TypeToken.
        String json = gson.toJson(dataList);
        List<ErrorEquipmentBean> list = gson.fromJson(json, new TypeToken<List<ErrorEquipmentBean>>() {
        }.getType());
        equipmentMap = new HashMap<>();
        if (list==null){
            return equipmentMap;
        }
        // A new firstRankName starts its own list; a repeated one, even after another group,
        // appends to the list it already has.
        List<Object> secondList = new ArrayList<>();
        // Example: groups X[a], Y[], X[b] produce X→[a, b] and Y→[] because the second X appends
        // to X's existing list.
        for (int i = 0; i < list.size(); i++) {
            String firstRankName = list.get(i).firstRankName;
            List<ErrorEquipmentBean.Equipments> equipments = list.get(i).equipments;
            if (!equipmentMap.containsKey(firstRankName)){
                secondList=new ArrayList<>();
            } else {
                secondList=equipmentMap.get(firstRankName);
            }
            // An empty group still gets an entry, which keeps the first-rank name in the map with
            // an empty list.
            if (equipments.size()==0){
                equipmentMap.put(firstRankName,secondList);
            }else {
                for (int j = 0; j < equipments.size(); j++) {
                    String secondRankName = equipments.get(j).secondRankName;
                    // A named second rank is wrapped as a single-entry map holding its nested
                    // equipments, while an unnamed entry is stored as the bean itself.
                    if (!TextUtils.isEmpty(secondRankName)){
                        Map<String,Object> map = new HashMap<>();
                        map.put(secondRankName,equipments.get(j).equipments);
                        secondList.add(map);
                        equipmentMap.put(firstRankName,secondList);
                    }else {
                        secondList.add(equipments.get(j));
                        equipmentMap.put(firstRankName,secondList);
                    }
                }
            }
        }
        return equipmentMap;
    }

    @Override
    public void getReport(String reportName, String reportCode) {
        // An empty code or the placeholder "请选择" means nothing real was chosen, so both fields are
        // cleared.
        if (!TextUtils.isEmpty(reportCode)&&!"请选择".equals(reportCode)){
            act_addErrorReport_addReport_et.setText(reportName);
            act_addErrorReport_reportCode_tv.setText(reportCode);
            // Recorded after setText, so the watcher fired by setText still compares against the
            // previous selection; the code field is filled before it, and the watcher does not
            // clear that new code while the selection is empty or still matches.
            selectedReportName=reportName;
        }else {
            act_addErrorReport_addReport_et.setText(null);
            act_addErrorReport_reportCode_tv.setText(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==0){
            return;
        }
        if (requestCode==DateUtils.REQUEST_CAMERA){
            // The photo is read back from the URI saved when the camera was launched.
            Bitmap bitmap = DateUtils.getBitmapFromUri(photoUri, this);
            if(bitmap != null){
                bitmap = BitmapCompressor.compressBitmap(bitmap);
                bitmaps.add(bitmap);
                File pic = FileHelper.uriToFile(this, photoUri);
                // The bitmap and its file are appended together, which keeps the two lists
                // aligned.
                imageFiles.add(pic);
                showPhotos();
                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(pic);
                    // The compressed bitmap overwrites the camera file as a JPEG at quality 100,
                    // so the uploaded file holds the compressed image.
                    bitmap.compress(Bitmap.CompressFormat.JPEG,100,outputStream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 重新更新布局
     */
    private void showPhotos() {
        // The add tile is inflated once and reused, so its count text stays attached to the same
        // view.
        if (addPicView==null){
            addPicView = View.inflate(getContext(), R.layout.view_add_pic, null);
            addPicView.setLayoutParams(smallParams);
            //添加子项的布局，初始化所需参数
            photoCountText = addPicView.findViewById(R.id.view_takePhoto_count_tv);
        }
        act_addErrorReport_pic_layout.removeAllViews();
        // A view may have only one parent, so the reused add tile must be detached from its old
        // row before it is added again.
        if (currentRowLayout!=null){
            currentRowLayout.removeAllViews();
        }
        int size = bitmaps.size();
        if (size==0){
            act_addErrorReport_pic_layout.addView(addPicView);
            photoCountText.setText(size+"/9");
        }else {
            // Tiles are laid out newest first, and a new row starts at i = size, size-3 and
            // size-6; with 4 photos the rows are [4,3,2] and [1, add].
            for (int i=size;i>0;i--) {
                View view = View.inflate(getContext(), R.layout.item_gank_news_fuli, null);
                ImageView item_image = view.findViewById(R.id.item_image);
                item_image.setImageBitmap(bitmaps.get(i-1));
                view.setLayoutParams(itemParams);
                view.findViewById(R.id.item_delete_iv).setTag(i);
                view.findViewById(R.id.item_image).setTag(imageFiles.get(i-1));
                // Row breaks are counted from size, so every row except the last is full.
                if (i==size||i==size-3||i==size-6){
                    currentRowLayout = new LinearLayout(getContext());
                    currentRowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    currentRowLayout.setLayoutParams(rowParams);
                    act_addErrorReport_pic_layout.addView(currentRowLayout);
                }
                currentRowLayout.addView(view);
            }
            // At 9 photos the add tile is left out, so no further photo can be started from it.
            if (size<9){
                // When 3 or 6 photos have filled every row, the add tile needs a new row of its
                // own.
                if (size==3||size==6){
                    currentRowLayout = new LinearLayout(getContext());
                    currentRowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    currentRowLayout.setLayoutParams(rowParams);
                    act_addErrorReport_pic_layout.addView(currentRowLayout);
                }
                currentRowLayout.addView(addPicView);
                photoCountText.setText(size+"/9");
            }
        }
    }

    //解决描述EditText滑动时因为scroll系列控件滑动冲突的方法
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.act_addErrorReport_descrip_tv) {
            if (canScroll(act_addErrorReport_descrip_tv)) {
                // 通知父控件只要是自己范围内或者自己控件滑动的事件交给自己处理
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 通知父控件结束，可以再次拦截事件
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false lets the EditText still handle the touch itself.
        return false;
    }

    /**
     * 判断某个多行文本编辑框是否可以滚动
     *
     * @return true：可以滚动 false：不可以滚动
     */
    private boolean canScroll(EditText editText) {
        // 滚动的距离
        int oldScrollY = editText.getScrollY();
        // 计算控件可以滚动的高度
        int scrollRange = editText.getLayout().getHeight()
                - (editText.getHeight() - editText.getCompoundPaddingTop() - editText
                .getCompoundPaddingBottom());
        // A text shorter than the view gives a negative range; at scroll 0 both tests below are
        // false, so it returns false.
        if (scrollRange == 0) {
            return false;
        }
        return oldScrollY > 0 || oldScrollY < scrollRange - 1;
    }
}
