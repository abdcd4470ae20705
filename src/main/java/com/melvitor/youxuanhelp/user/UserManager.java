/*
 * Handles login state. It sends login, user-info and logout requests through HttpManager, and
 * stores the user JSON and the gTicket in the "user_pref" preferences. HttpManager reads that
 * gTicket for every request header. Like HttpManager, it is a lazily created singleton that keeps
 * the first context it is given.
 */
package com.melvitor.youxuanhelp.user;

import android.content.Context;

import com.google.gson.Gson;
import com.melvitor.youxuanhelp.callback.ApiConfig;
import com.melvitor.youxuanhelp.callback.HttpManager;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.ui.bean.UserBean;
import com.melvitor.youxuanhelp.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户登陆相关管理：登录，退出，保存用户信息和gTicket...
 */
public class UserManager {

    private static UserManager instance;

    private Context context;

    private UserManager(Context context) {
        this.context = context;
    }

    public static UserManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserManager(context);
        }
        return instance;
    }

    public void login(String userName, String password, ResponseCallback callback) {
        String url = ApiConfig.LOGIN_URL;
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        params.put("username", userName);
        // The credentials go out as a JSON body through deleteJson, which sends them with POST.
        // The callback receives the tag "login".
        HttpManager.getInstance(context).deleteJson(url, params, "login", callback);
    }

    public void saveUserInfo(String dataJsonStr) {
        PrefsHelper.getPrefs(context, "user_pref").putString("userInfo", dataJsonStr);
    }

    public UserBean.User getUserInfo() {
        String userJsonStr = PrefsHelper.getPrefs(context, "user_pref").getString("userInfo", "");
        // When nothing has been saved, the stored value is the empty string, and Gson returns null
        // for it. This method then returns null.
        return new Gson().fromJson(userJsonStr, UserBean.User.class);
    }

    public void requestUserInfo(ResponseCallback callback) {
        String url = ApiConfig.EMP_INFO_URL;
        HttpManager.getInstance(context).get(url, "getUserInfo", callback);
    }

    public void logout(ResponseCallback callback) {
        String url = ApiConfig.LOGOUT_URL;
        // A null map makes HttpManager send DELETE without a body.
        HttpManager.getInstance(context).request(url, null, "loginOut", callback);
    }

    public String getGTicket() {
        // This returns an empty string when no ticket has been saved.
        return PrefsHelper.getPrefs(context, "user_pref").getString("gTicket", "");
    }

    public void saveGTicket(String gTicket) {
        PrefsHelper.getPrefs(context, "user_pref").putString("gTicket", gTicket);
    }
}
