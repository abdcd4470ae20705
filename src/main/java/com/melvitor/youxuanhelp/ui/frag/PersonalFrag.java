/*
 * Shows the signed-in user's profile and a set of feature links. On each resume it reads the user
 * held by the application. When the static refreshing flag is set, it asks UserManager for fresh
 * user info with this fragment as callback; otherwise it fills the views from the held copy at
 * once. A successful reply is saved through UserManager, stored back on the application's user
 * bean and then shown, while an error shows the held copy. Clicks open settings, the user info
 * page or the business page with an investment type, and the rest show a toast.
 */
package com.melvitor.youxuanhelp.ui.frag;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.melvitor.youxuanhelp.MyApplication;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.user.UserManager;
import com.melvitor.youxuanhelp.ui.act.BaseTitleActivity;
import com.melvitor.youxuanhelp.ui.act.MallsBusinessActivity;
import com.melvitor.youxuanhelp.ui.act.SetActivity;
import com.melvitor.youxuanhelp.ui.act.UserInfoActivity;
import com.melvitor.youxuanhelp.ui.bean.ParseBean;
import com.melvitor.youxuanhelp.ui.bean.ParseDataBean;
import com.melvitor.youxuanhelp.ui.bean.UserBean;
import com.melvitor.youxuanhelp.ui.util.CircleCropTransform;
import com.melvitor.youxuanhelp.ui.wedget.CommonTitleWidget;

public class PersonalFrag extends BaseTitleFragment implements View.OnClickListener, ResponseCallback {
    /**
     * Static, so it is shared by every instance. When set, the next onResume() fetches user info from the
     * server instead of showing the cached copy. Only a success clears it, so after an error the
     * next call requests again.
     */
    public static boolean refreshing;
    @BindView(R.id.frag_personal_layout) View frag_personal_layout;
    @BindView(R.id.frag_personal_business_tv) TextView frag_personal_business_tv;
    @BindView(R.id.frag_personal_advitise_tv) TextView frag_personal_advitise_tv;
    @BindView(R.id.frag_personal_employeeName_tv) TextView frag_personal_employeeName_tv;
    @BindView(R.id.frag_personal_role_tv) TextView frag_personal_role_tv;
    @BindView(R.id.frag_personal_headImg) ImageView frag_personal_headImg;
    @BindView(R.id.frag_personal_property_tv) TextView frag_personal_property_tv;
    @BindView(R.id.frag_personal_market_tv) TextView frag_personal_market_tv;
    @BindView(R.id.frag_personal_custome_tv) TextView frag_personal_custome_tv;
    @BindView(R.id.frag_personal_more_tv) TextView frag_personal_more_tv;
    @BindView(R.id.frag_personal_shop_tv) TextView frag_personal_shop_tv;
    @BindView(R.id.frag_personal_error_tv) TextView frag_personal_error_tv;
    @BindView(R.id.frag_personal_wareHouse_tv) TextView frag_personal_wareHouse_tv;
    /**
     * Set from the application on each resume, and onSuccess writes fresh user data into this same
     * object.
     */
    private UserBean userBean;

    @Override protected View createContentView(View contentContainer) {
        return LayoutInflater.from(getContext()).inflate(R.layout.frag_personal, null);
    }

    @Override void initTitleWidget(CommonTitleWidget titleWidget) {
        titleWidget.setTitle("个人中心");
        // Passing this routes the settings button's clicks to onClick under title_right_ib.
        titleWidget.setRightImgBtn(R.mipmap.ic_set, this);
    }

    @Override protected void initContentView(View contentView) {
        // All ten views share onClick, which tells them apart by id.
        frag_personal_layout.setOnClickListener(this);
        frag_personal_business_tv.setOnClickListener(this);
        frag_personal_advitise_tv.setOnClickListener(this);
        frag_personal_property_tv.setOnClickListener(this);
        frag_personal_market_tv.setOnClickListener(this);
        frag_personal_custome_tv.setOnClickListener(this);
        frag_personal_more_tv.setOnClickListener(this);
        frag_personal_shop_tv.setOnClickListener(this);
        frag_personal_error_tv.setOnClickListener(this);
        frag_personal_wareHouse_tv.setOnClickListener(this);
    }

    @Override public void onResume() {
        super.onResume();
        userBean = MyApplication.getInstance().getUserBean();
        // Without a held user nothing is requested or shown, and the views keep whatever they had.
        if (userBean == null) return;
        // The request reports back through onSuccess or onError on this fragment.
        if (refreshing) UserManager.getInstance(getContext()).requestUserInfo(this);
        else refreshUserInfoViews();
    }
    //刷新用户信息
    private void refreshUserInfoViews() {
        frag_personal_employeeName_tv.setText(userBean.user.employeeName);
        // Builds "market(type)": for example, market "A" with type description "B" gives "A(B)",
        // and an empty or null market name leaves just "(B)".
        frag_personal_role_tv.setText(new StringBuilder().append(
                TextUtils.isEmpty(userBean.user.marketName) ? "" : userBean.user.marketName)
                .append("(").append(userBean.user.employeeType.desc).append(")")
                .toString());
        // With no image URL, the head image view keeps whatever it showed before; when a URL is
        // set, Glide loads it cropped to a circle.
        if (!TextUtils.isEmpty(userBean.user.imgUrl))
            Glide.with(this).load(userBean.user.imgUrl)
                    .transform(new CircleCropTransform(getContext()))
                    .into(frag_personal_headImg);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_right_ib:
            startPageForResult(0, SetActivity.class, null);
            break;
        case R.id.frag_personal_layout:
            // Only the user info page gets a distinct request code, 291, while the other pages use
            // 0.
            startPageForResult(291, UserInfoActivity.class, null);
            break;
        case R.id.frag_personal_business_tv:
            Intent intent = new Intent();
            // Business and advertising open the same activity and differ only in the
            // investmentType extra, which is 0 here and 1 below.
            intent.putExtra("investmentType", 0);
            startPageForResult(0, MallsBusinessActivity.class, intent);
            break;
        case R.id.frag_personal_advitise_tv:
            intent = new Intent();
            intent.putExtra("investmentType", 1);
            startPageForResult(0, MallsBusinessActivity.class, intent);
            break;
        case R.id.frag_personal_property_tv:
        case R.id.frag_personal_market_tv:
        case R.id.frag_personal_custome_tv:
        case R.id.frag_personal_more_tv:
        case R.id.frag_personal_shop_tv:
        case R.id.frag_personal_error_tv:
        case R.id.frag_personal_wareHouse_tv:
            ((BaseTitleActivity) getActivity()).showToast("功能逐步开放中，敬请期待");
            break;
        }
    }

    @Override public void onSuccess(ParseBean result, String uniqueCode, LoadState loadState) {
        // Cleared before the uniqueCode check, so any successful reply ends the forced refresh.
        refreshing = false;
        if (uniqueCode.equals("getUserInfo")) {
            // The data field becomes a User by being serialised to JSON and parsed back, and that
            // same JSON string is what gets saved.
            if (result instanceof ParseDataBean) {
                Gson gson = new Gson();
                String data = gson.toJson(((ParseDataBean) result).data);
                UserBean.User user = gson.fromJson(data, UserBean.User.class);
                //保存数据
                UserManager.getInstance(getContext()).saveUserInfo(data);
                userBean.user = user;
                MyApplication.getInstance().setUserBean(userBean);
            }
            // Runs even when the result carries no data, in which case the held user is shown
            // unchanged.
            refreshUserInfoViews();
        }
    }

    @Override public void onError(String errorMsg, int errorCode, String uniqueCode, LoadState loadState) {
        // Falls back to the held user data and leaves refreshing set.
        refreshUserInfoViews();
    }
}
