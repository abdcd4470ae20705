/*
 * Receives an HttpManager result on the handler's thread, with the request tag and load mode
 * echoed back.
 */
package com.melvitor.youxuanhelp.callback;

import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.ui.bean.ParseBean;

/**
 * 网络请求的响应抽象接口
 */
public interface ResponseCallback {

    void onSuccess(ParseBean bean, String url, LoadState loadMode);

    void onError(String errMsg, int errCode, String url, LoadState loadMode);

}
