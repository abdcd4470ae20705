/*
 * Shows one fault report, passed in as a serialized SolveErrorBean, and lets the user confirm it
 * on the server. initData fills the views once from the bean, choosing the layout by whether the
 * current user created the report. It lists attached images in a three-column grid of ImgHolder
 * cells that open a zoomable viewer. The confirm button sends a PUT through HttpManager with this
 * activity as the callback. onSuccess and onError both re-enable the button and hide the spinner,
 * and success also closes the screen; tapping the phone number places a call.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.callback.ApiConfig;
import com.melvitor.youxuanhelp.callback.HttpManager;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.ui.adapter.BaseListAdapter;
import com.melvitor.youxuanhelp.ui.adapter.item.BaseItemHolder;
import com.melvitor.youxuanhelp.ui.bean.ParseBean;
import com.melvitor.youxuanhelp.ui.bean.SolveErrorBean;
import com.melvitor.youxuanhelp.ui.wedget.scaleview.ScaleImageView;
import com.melvitor.youxuanhelp.util.PrefsHelper;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

public class ErrorDetailActivity extends BaseTitleActivity implements ResponseCallback {


    @BindView(R.id.act_errorDetail_title_layout)
    View act_errorDetail_title_layout;

    @BindView(R.id.act_errorDetail_sv)
    ScrollView act_errorDetail_sv;
    @BindView(R.id.act_errorDetail_userName_tv)
    TextView act_errorDetail_userName_tv;
    @BindView(R.id.act_errorDetail_phoneNum_tv)
    TextView act_errorDetail_phoneNum_tv;
    @BindView(R.id.act_errorDetail_equipmentName_tv)
    TextView act_errorDetail_equipmentName_tv;
    @BindView(R.id.act_errorDetail_marketCode_layout)
    View act_errorDetail_marketCode_layout;
    @BindView(R.id.act_errorDetail_marketCode_tv)
    TextView act_errorDetail_marketCode_tv;
    @BindView(R.id.act_errorDetail_reportLocation_tv)
    TextView act_errorDetail_reportLocation_tv;
    @BindView(R.id.act_errorDetail_reportDetail_tv)
    TextView act_errorDetail_reportDetail_tv;

    @BindView(R.id.act_errorDetail_remark_rv)
    RecyclerView act_errorDetail_remark_rv;

    @BindView(R.id.act_errorDetail_remark_layout)
    View act_errorDetail_remark_layout;

    @BindView(R.id.act_errorDetail_confirm_btn)
    Button act_errorDetail_confirm_btn;
    @BindView(R.id.act_errorDetail_loading)
    ProgressBar act_errorDetail_loading;

    /**
     * Read from the "errorBean" extra in initData, which uses it without a null check, so the
     * launching Intent must carry it. The click handlers and ImgHolder read it afterwards.
     */
    private SolveErrorBean errorBean;

    @Override
    protected void onStart() {
        // 拨打电话所需权限
        customPermissions = new String[1];
        // Filled in before super.onStart() runs, so the base class sees the phone-call permission
        // if it checks permissions there.
        customPermissions[0] = "android.permission.CALL_PHONE";
        super.onStart();
    }

    @Override
    public View createContentView() {

        return View.inflate(getContext(), R.layout.activity_error_detail, null);
    }

    @Override
    public void initView() {
        setTitleText("详情", true);
    }

    @Override
    public void initData() {
        errorBean = (SolveErrorBean) getIntent().getSerializableExtra("errorBean");
        // Stored user name, or "" if none. An empty name never counts as a match, because
        // createCell must also be non-empty.
        String userName = PrefsHelper.getPrefs(getContext(), "user_pref").getString("userName", "");

        //是自己建立的
        if (!TextUtils.isEmpty(errorBean.createCell) && errorBean.createCell.equals(userName)) {
            //按需设置下视图
            act_errorDetail_title_layout.setVisibility(View.GONE);
            // Own report: the title block with the creator's name and phone is hidden. The scroll
            // view takes its place with a fixed scaled height of 830 and scaled margins of 30, 50
            // and 30.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenAdapter.scaleX(830));
            layoutParams.setMargins(ScreenAdapter.scaleY(30), ScreenAdapter.scaleX(50), ScreenAdapter.scaleY(30), 0);
            act_errorDetail_sv.setLayoutParams(layoutParams);

        } else {
            //set 下 title 相关信息
            act_errorDetail_userName_tv.setText(errorBean.createName);
            act_errorDetail_phoneNum_tv.setText(errorBean.createCell);
        }

        act_errorDetail_equipmentName_tv.setText(errorBean.equipmentName);

        // The code row shows only when both marketCode and equipmentCode are non-empty, and it
        // displays equipmentCode. For example, marketCode "M1" with an empty equipmentCode hides
        // the row.
        if (TextUtils.isEmpty(errorBean.marketCode)) {
            act_errorDetail_marketCode_layout.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(errorBean.equipmentCode)) {
                act_errorDetail_marketCode_layout.setVisibility(View.GONE);
            }else{
                act_errorDetail_marketCode_layout.setVisibility(View.VISIBLE);
                act_errorDetail_marketCode_tv.setText(errorBean.equipmentCode);
            }
        }

        act_errorDetail_reportLocation_tv.setText(errorBean.reportLocation);
        act_errorDetail_reportDetail_tv.setText(errorBean.reportDetail);

        // An empty URL list hides the remark section. Otherwise a vertical grid three cells wide
        // binds each URL to an ImgHolder.
        if(errorBean.urls.size() <= 0){
            act_errorDetail_remark_layout.setVisibility(View.GONE);
        }else{
            act_errorDetail_remark_layout.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
            act_errorDetail_remark_rv.setLayoutManager(gridLayoutManager);
            BaseListAdapter adapter = new BaseListAdapter(getContext(), errorBean.urls) {
                @Override
                public BaseItemHolder getMyViewHolder() {
                    return new ImgHolder(View.inflate(ErrorDetailActivity.this.getContext(), R.layout.item_gank_news_fuli, null));
                }
            };
            act_errorDetail_remark_rv.setAdapter(adapter);
        }
        // Any reportStatus other than 0 disables and greys the confirm button, so only status 0
        // can be confirmed from here.
        if(errorBean.reportStatus != 0){
            act_errorDetail_confirm_btn.setEnabled(false);
            act_errorDetail_confirm_btn.setBackgroundResource(R.drawable.btn_grey_bg);
        }

        // Returns the scroll position to the top after the content has been filled.
        act_errorDetail_sv.smoothScrollTo(0,0);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.act_errorDetail_confirm_btn :
                // The button stays disabled and the spinner visible until a callback arrives,
                // which blocks duplicate submissions. The report id is appended to REPORT_URL as a
                // query parameter, and the request is tagged "confirmReport".
                act_errorDetail_confirm_btn.setEnabled(false);
                act_errorDetail_loading.setVisibility(View.VISIBLE);
                String url = ApiConfig.REPORT_URL + "reportId=" + errorBean.reportId;
                HttpManager.getInstance(getContext()).putJson(url, null, "confirmReport", this);
                break;
            case R.id.act_errorDetail_phoneNum_tv :
                // Dials the number shown in the title block, the creator's createCell, and also
                // keeps it in phoneNumber.
                phoneNumber = act_errorDetail_phoneNum_tv.getText().toString();
                callPhone(phoneNumber);
                break;
        }
    }

    @Override
    public void onSuccess(ParseBean returnVal, String jsonTag, LoadState loadState) {
        act_errorDetail_confirm_btn.setEnabled(true);
        act_errorDetail_loading.setVisibility(View.GONE);
        showToast("操作" + returnVal.msg);
        ErrorDetailActivity.this.finish();
        ErrorDetailActivity.this.overridePendingTransition(R.anim.out_to_right_abit,R.anim.out_to_right);
    }

    @Override
    public void onError(String msg, int httpCode, String jsonTag, LoadState loadState) {
        act_errorDetail_confirm_btn.setEnabled(true);
        act_errorDetail_loading.setVisibility(View.GONE);
        showToast(msg);
    }


    /**
     * Grid cell for one attachment URL. The delete icon in the item layout is always hidden here,
     * so the cells are view-only.
     */
    public class ImgHolder extends BaseItemHolder<String> implements View.OnClickListener {
        private int position;
        @Nullable
        @BindView(R.id.item_image)
        ImageView item_image;
        @Nullable
        @BindView(R.id.item_delete_iv)
        ImageView item_delete_iv;

        public ImgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Context context, String url, int position) {
            // The position is stored on every bind because RecyclerView reuses holders; onClick
            // uses the latest value as the viewer's start index.
            this.position = position;
            Glide.with(context).load(url).centerCrop().into(item_image);
            item_delete_iv.setVisibility(View.GONE);
            item_image.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ScaleImageView scaleImageView = new ScaleImageView(ErrorDetailActivity.this);
            // The viewer starts at the image that was tapped.
            scaleImageView.setUrls(errorBean.urls, position);
            scaleImageView.create();
        }
    }

}
