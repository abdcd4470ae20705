/*
 * Sends asynchronous requests to the JSON API over one shared OkHttpClient and delivers parsed
 * results on the thread whose Looper was current when the manager was created. Each public method
 * builds its request with newRequestBuilder, which adds fixed system headers and the current
 * gTicket taken from UserManager, then enqueues the request with an HttpCallback. HttpCallback
 * reads the body on OkHttp's worker thread, parses it into a ParseBean, and posts either onError
 * or onSuccess through the handler. A business code of -11 instead closes all activities and opens
 * the login screen. The context, client and handler are created on the first getInstance call and
 * shared by every later caller.
 */
package com.melvitor.youxuanhelp.callback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.ui.act.BaseTitleActivity;
import com.melvitor.youxuanhelp.ui.act.LoginActivity;
import com.melvitor.youxuanhelp.ui.bean.ParseArrayBean;
import com.melvitor.youxuanhelp.ui.bean.ParseBean;
import com.melvitor.youxuanhelp.ui.bean.ParseDataBean;
import com.melvitor.youxuanhelp.ui.util.AppActivityStack;
import com.melvitor.youxuanhelp.user.UserManager;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 使用okhttp访问API接口，默认了返回数据是JSon格式
 */
public class HttpManager {

    private static final MediaType PNG_MEDIA_TYPE
            = MediaType.get("image/png");

    public static final MediaType JSON_MEDIA_TYPE
            = MediaType.get("application/json;charset=utf-8;");

    /**
     * This is the context passed to the first getInstance call. It is also used as the activity
     * for the -11 redirect.
     */
    private Context context;

    private static HttpManager instance;

    private OkHttpClient client;

    private Handler handler;

    private HttpManager(Context context) {
        this.context = context;
        // A Handler built with no arguments binds to the calling thread's Looper. For that reason,
        // the first getInstance call decides which thread runs every callback.
        handler = new Handler();
        client = createClient();
    }

    /**
     * Only the first call creates the manager. Later calls ignore their context argument.
     */
    public static HttpManager getInstance(Context context) {
        if (instance == null) {
            instance = new HttpManager(context);
        }
        return instance;
    }

    /**
     * 构建一个Get请求，公用的请求头由newRequestBuilder添加
     */
    public void get(String baseUrl, String requestUrl, ResponseCallback callback) {
        // baseUrl is the full address. requestUrl is only a tag that is logged and handed back to
        // the callback.
        Request request = newRequestBuilder(baseUrl).build();//默认为Get
        client.newCall(request).enqueue(new HttpCallback(requestUrl, callback, LoadState.init));
    }

    /**
     * This works like get, but the caller's LoadState is echoed back to the callback instead of
     * LoadState.init.
     */
    public void getWithMode(String baseUrl, String requestUrl, ResponseCallback callback, LoadState loadMode) {
        Request request = newRequestBuilder(baseUrl).build();//默认为Get
        client.newCall(request).enqueue(new HttpCallback(requestUrl, callback, loadMode));
    }

    public void request(String baseUrl, Map<String, Object> params, String requestUrl, ResponseCallback callback) {
        Request request;
        // A null map sends DELETE without a body, which is how UserManager.logout calls it.
        // Otherwise the map is serialized with Gson and sent as the DELETE body.
        if (params == null) {
            request = newRequestBuilder(baseUrl).delete().build();
        } else {
            String jsonStr = new Gson().toJson(params);
            RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, jsonStr);
            request = newRequestBuilder(baseUrl).delete(requestBody).build();
        }
        client.newCall(request).enqueue(new HttpCallback(requestUrl, callback, LoadState.init));
    }

    public void putJson(String baseUrl, Map<String, Object> params, String requestUrl, ResponseCallback callback) {
        String jsonStr = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, jsonStr);
        Request request = newRequestBuilder(baseUrl).put(requestBody).build();
        client.newCall(request).enqueue(new HttpCallback(requestUrl, callback, LoadState.init));
    }

    public void patchJson(String baseUrl, Map<String, Object> params, String requestUrl, ResponseCallback callback) {
        String jsonStr = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, jsonStr);
        Request request = newRequestBuilder(baseUrl).patch(requestBody).build();
        client.newCall(request).enqueue(new HttpCallback(requestUrl, callback, LoadState.init));
    }

    public void deleteJson(String baseUrl, Map<String, Object> params, String requestUrl, ResponseCallback callback) {
        String jsonStr = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, jsonStr);
        // The JSON body is sent with POST. UserManager.login uses this method.
        Request request = newRequestBuilder(baseUrl).post(requestBody).build();
        client.newCall(request).enqueue(new HttpCallback(requestUrl, callback, LoadState.init));
    }

    /**
     * multipart上传多个二进制文件（比如图片）
     */
    public void uploadFiles(String baseUrl, Map<String, String> otherParams, String fileName, List<File> files, String requestUrl, ResponseCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Every file becomes a part under the same field name, carrying its own file name and
        // typed image/png whatever its contents. The files list must not be null.
        for (File file : files) {
            RequestBody fileBody = RequestBody.create(PNG_MEDIA_TYPE, file);
            builder.addFormDataPart(fileName, file.getName(), fileBody);
        }
        //其他参数map
        if (otherParams != null) {
            // The extra text fields are added after all the file parts.
            for (Map.Entry<String, String> entry : otherParams.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        MultipartBody requestBody = builder.build();
        Request request = newRequestBuilder(baseUrl).post(requestBody).build();
        client.newCall(request).enqueue(new HttpCallback(requestUrl, callback, LoadState.init));
    }

    /**
     * 默认的请求build器
     */
    private Request.Builder newRequestBuilder(String url) {
        Request.Builder builder = new Request.Builder();
        // The gTicket is read from preferences each time a request is built. A ticket saved after
        // login is therefore sent on the next request, and an empty string is sent when none is
        // stored.
        builder.url(url)
                .addHeader("sys_authentication", "YOUR_SYS_AUTHENTICATION")
                .addHeader("sys_id", "YOUR_SYS_ID")
                .header("gTicket", UserManager.getInstance(context).getGTicket());
        return builder;
    }

    /**
     * 使用系统默认的证书和主机名校验
     */
    private static OkHttpClient createClient() {
        // The client uses OkHttp defaults, so it does not use the certificate set up in ApiConfig.
        return new OkHttpClient.Builder().build();
    }

    /**
     * 封装的访问返回处理：toast提示；数据处理
     */
    private class HttpCallback implements Callback {

        private ResponseCallback callback;
        private String url;
        private LoadState mode;

        public HttpCallback(String url, ResponseCallback callback, LoadState mode) {
            this.url = url;
            this.callback = callback;
            this.mode = mode;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError("\u670d\u52a1\u5668\u5f02\u5e38", -886, url, mode);
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // string() reads and closes the body and can be called only once. The text is
            // therefore kept in data and reused for logging and parsing.
            final String data = response.body().string();
            final int curResponseCode = response.code();
            Log.i("OkHttpManager", "\u83b7\u53d6\u6570\u636e\u6210\u529f\u4e86:" + url);
            Log.i("OkHttpManager", "response.code()==" + curResponseCode);
            Log.i("OkHttpManager", "response.body().string()==" + data);

            // The HTTP status is not checked on its own. An empty body is reported as an error
            // carrying that status.
            if (TextUtils.isEmpty(data)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("\u670d\u52a1\u5668\u4e0d\u5b58\u5728\u76f8\u5e94\u6570\u636e", curResponseCode, url, mode);
                    }
                });
                return;
            }

            /** 1.**********转成数据实体对象*********/
            ParseBean resultBean;
            try {
                // If Gson cannot map the text onto ParseArrayBean, it throws, and the same text is
                // tried as ParseDataBean. If both attempts fail, an error is posted with the HTTP
                // status.
                resultBean = new Gson().fromJson(data, ParseArrayBean.class);
            } catch (Exception e) {
                try {
                    resultBean = new Gson().fromJson(data, ParseDataBean.class);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError("\u670d\u52a1\u5668\u5f02\u5e38", curResponseCode, url, mode);
                        }
                    });
                    return;
                }
            }

            // Gson returns null for text such as the JSON literal null, which passed the emptiness
            // check above.
            if (resultBean == null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("\u670d\u52a1\u5668\u4e0d\u5b58\u5728\u76f8\u5e94\u6570\u636e", curResponseCode, url, mode);
                    }
                });
                return;
            }

            /** 2.##########检查业务状态#########**/
            final int code = resultBean.code;
            final String msg = resultBean.msg;
            // For code -11 the callback is never called. finishAll runs on the worker thread, and
            // the login screen and toast are shown only when the stored context is a
            // BaseTitleActivity.
            if (code == -11) {
                // 关闭所有页面并跳转到登录界面
                AppActivityStack.getInstance().finishAll();
                if (context instanceof BaseTitleActivity) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((BaseTitleActivity) context).startTargetActivity(LoginActivity.class, null, 0);
                            ((BaseTitleActivity) context).showToast(msg);
                        }
                    });
                }
            } else {
                // Code 0 is the only success value. Any other code posts onError with the server's
                // msg and code.
                if (code != 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(msg, code, url, mode);
                        }
                    });
                } else {
                    // resultBean is assigned on two paths, so it is not effectively final. This
                    // final copy lets the anonymous Runnable capture it.
                    final ParseBean finalResultBean = resultBean;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(finalResultBean, url, mode);
                        }
                    });
                }
            }
        }

    }
}
