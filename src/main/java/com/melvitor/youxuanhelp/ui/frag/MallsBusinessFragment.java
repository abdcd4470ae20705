/*
 * Lists shop-lease or billboard-lease leads for one follow-up status; both values are read from
 * the fragment arguments before the first load. loadData picks the endpoint and request id from
 * investmentType. Each row holder calls back here to open a follow-up dialog, fetch a follow-up
 * history or dial a phone. onSuccess and onError handle the history and save request ids here and
 * pass every other id, including the list ids, to the parent. A save from FollowUpDialog reaches
 * saveFollowMsg, and its success closes the dialog and reloads the list.
 */
package com.melvitor.youxuanhelp.ui.frag;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.callback.ApiConfig;
import com.melvitor.youxuanhelp.callback.HttpManager;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.ui.act.BaseTitleActivity;
import com.melvitor.youxuanhelp.ui.adapter.item.BaseItemHolder;
import com.melvitor.youxuanhelp.ui.adapter.item.MallsBusinessViewHolder;
import com.melvitor.youxuanhelp.ui.bean.FollowUpMsgBean;
import com.melvitor.youxuanhelp.ui.bean.MallsBusinessBean;
import com.melvitor.youxuanhelp.ui.bean.ParseArrayBean;
import com.melvitor.youxuanhelp.ui.bean.ParseBean;
import com.melvitor.youxuanhelp.ui.wedget.dialog.FollowUpDialog;
import com.melvitor.youxuanhelp.ui.wedget.dialog.FollowUpMsgDialog;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

import java.util.List;
import java.util.Map;

/****
 *  商铺投资,资源业务界面
 ***/

public class MallsBusinessFragment extends AbsBaseRefreshFragment implements MallsBusinessViewHolder.MallsBusinessListener, FollowUpDialog.OnEventListener {

    /**
     * Also selects the empty-list text; showLoadFailed handles the values 0 to 3.
     */
    private int followedStatus = 0;//0已放弃 1可跟进 2已签约
    private int investmentType = 0;//0商铺租赁 1广告牌出租

    /**
     * Kept so the save-success branch can dismiss it; each follow-up click replaces it with a new
     * dialog.
     */
    private FollowUpDialog followUpDialog;

    /**
     * The arguments are read before super.loadInitialData, so the first loadData call already sees
     * the right status and type. Missing keys read as 0.
     */
    @Override
    public void loadInitialData() {
        followedStatus = getArguments().getInt("followedStatus");
        investmentType = getArguments().getInt("investmentType");
        super.loadInitialData();
    }

    @Override
    void loadData(LoadState loadState, int currentPage, ResponseCallback resultCallback) {
        // An investmentType other than 0 or 1 sends no request.
        if (investmentType == 0) {
            // The URL is built by appending the query, so the ApiConfig constant must already end
            // where parameters start. Example: status 1, page 2 gives
            // "...followedStatus=1&currentPage=2".
            String url = ApiConfig.MERCHANTS_APP_URL + "followedStatus=" + followedStatus + "&currentPage=" + currentPage;
            // onSuccess here does not match "mallList" or "advitiseList", so list responses reach
            // the parent's onSuccess.
            HttpManager.getInstance(getContext()).getWithMode(url, "mallList", this, loadState);
        } else if (investmentType == 1) {
            String url = ApiConfig.BILLBOARD_LEASES_URL + "followedStatus=" + followedStatus + "&currentPage=" + currentPage;
            HttpManager.getInstance(getContext()).getWithMode(url, "advitiseList", this, loadState);
        }
    }

    @Override
    BaseItemHolder createItemHolder() {
        MallsBusinessViewHolder businessViewHolder = new MallsBusinessViewHolder(View.inflate(getContext(), R.layout.item_business, null), investmentType);
        // Row clicks reach this fragment's MallsBusinessListener methods.
        businessViewHolder.setListener(this);
        return businessViewHolder;
    }

    /**
     * A Gson round trip that turns the parsed items into MallsBusinessBean objects.
     */
    @Override
    List transformData(List list) {
        String json = gson.toJson(list);
        List<MallsBusinessBean> businessBeanList = gson.fromJson(json, new TypeToken<List<MallsBusinessBean>>() {
        }.getType());
        return businessBeanList;
    }

    @Override
    void showLoadFailed(TextView errorMsg, ImageView errorImg) {
        // The status selects one of four empty-state texts. Any other value leaves the text
        // unchanged, but the image is still set.
        if (followedStatus == 0) {
            errorMsg.setText("\u6682\u65e0\u5df2\u653e\u5f03\u4fe1\u606f");
        } else if (followedStatus == 1) {
            errorMsg.setText("\u6682\u65e0\u53ef\u8ddf\u8fdb\u4fe1\u606f");
        } else if (followedStatus == 2) {
            errorMsg.setText("\u6682\u65e0\u5df2\u7b7e\u7ea6\u4fe1\u606f");
        } else if (followedStatus == 3) {
            errorMsg.setText("\u6682\u65e0\u5f85\u5904\u7406\u4fe1\u606f");
        }
        errorImg.setImageResource(R.mipmap.ic_market_nodata);
    }

    @Override
    void showLoadFailedWithMessage(TextView errorMsg, ImageView errorImg, String message) {
        errorMsg.setText(message);
        errorImg.setImageResource(R.mipmap.ic_nonet);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFollowUpClick(MallsBusinessBean businessBean, int type) {
        // Creates a fresh dialog on each click and shows it before setData. It sits at the top,
        // scaleX(100) down and scaleY(620) wide, and this fragment is its listener for
        // saveFollowMsg.
        followUpDialog = new FollowUpDialog(getContext(), R.style.push_animation_dialog_style);
        followUpDialog.setGravity(Gravity.TOP);
        followUpDialog.setY(ScreenAdapter.scaleX(100));
        followUpDialog.setWidth(ScreenAdapter.scaleY(620));
        followUpDialog.show();
        followUpDialog.setData(businessBean, type);
        followUpDialog.setOnEventListener(this);
    }

    @Override
    public void onFollowUpMsgClick(MallsBusinessBean businessBean, int type) {
        // type is the holder's type, which is this page's investmentType: 0 uses mtApplyRgCode,
        // 1 uses bdApplyRgCode.
        if (type == 0) {
            // The record URL is the constant followed directly by the row's code.
            String url = ApiConfig.MERCHANTS_RECORD_URL + businessBean.mtApplyRgCode;
            HttpManager.getInstance(getContext()).get(url, "getMarketFollowMsgList", this);
        } else if (type == 1) {
            String url = ApiConfig.BILLBOARD_FOLLOWED_RECORD_URL + businessBean.bdApplyRgCode;
            HttpManager.getInstance(getContext()).get(url, "getAdvitiseFollowMsgList", this);
        }
    }

    @Override
    public void onPhoneClick(String phone) {
        // The host context must be a BaseTitleActivity for this cast.
        BaseTitleActivity titleActivity = (BaseTitleActivity) getContext();
        titleActivity.dialPhone(phone);
    }

    @Override
    public void onSuccess(ParseBean bean, String requestId, LoadState loadState) {
        // A history response is shown only when bean is a ParseArrayBean holding at least one
        // item; otherwise nothing happens.
        if ("getMarketFollowMsgList".equals(requestId) || "getAdvitiseFollowMsgList".equals(requestId)) {
            if (!(bean instanceof ParseArrayBean)) {
                return;
            }
            ParseArrayBean messageBean = (ParseArrayBean) bean;
            if (messageBean.data.size() <= 0) {
                return;
            }
            String json = gson.toJson(messageBean.data);
            List<FollowUpMsgBean> followUpMsgBeanList = gson.fromJson(json, new TypeToken<List<FollowUpMsgBean>>() {
            }.getType());
            FollowUpMsgDialog followUpMsgDialog = new FollowUpMsgDialog(getContext(), R.style.push_animation_dialog_style, followUpMsgBeanList);
            followUpMsgDialog.setGravity(Gravity.TOP);
            // With fewer than five entries, the dialog moves down 50 for each missing entry: 3
            // entries give 100 + 2 * 50 = 200 before scaling, while 5 or more stay at 100.
            if (followUpMsgBeanList.size() < 5) {
                followUpMsgDialog.setY(ScreenAdapter.scaleX(100 + (5 - followUpMsgBeanList.size()) * (100 / 2)));
            } else {
                followUpMsgDialog.setY(ScreenAdapter.scaleX(100));
            }
            followUpMsgDialog.setWidth(ScreenAdapter.scaleY(620));
            followUpMsgDialog.show();
        } else if ("addFollowRecords".equals(requestId) || "addAdvitseFollowRecords".equals(requestId)) {
            BaseTitleActivity titleActivity = (BaseTitleActivity) getContext();
            // Shows the server message, closes the follow-up dialog if one exists, then requests
            // the list again for the current status and type.
            titleActivity.showToast(bean.msg);
            if (followUpDialog != null) {
                followUpDialog.dismiss();
            }
            if (investmentType == 0) {
                String url = ApiConfig.MERCHANTS_APP_URL + "followedStatus=" + followedStatus;
                HttpManager.getInstance(getContext()).getWithMode(url, "mallList", this, loadState);
            } else if (investmentType == 1) {
                String url = ApiConfig.BILLBOARD_LEASES_URL + "followedStatus=" + followedStatus;
                HttpManager.getInstance(getContext()).getWithMode(url, "advitiseList", this, loadState);
            }
        } else {
            super.onSuccess(bean, requestId, loadState);
        }
    }

    @Override
    public void onError(String message, int errType, String requestId, LoadState loadState) {
        // Only the shop history id and shop save id get their own toasts here; every other id,
        // including the billboard ones, goes to the parent.
        if ("getMarketFollowMsgList".equals(requestId)) {
            BaseTitleActivity titleActivity = (BaseTitleActivity) getContext();
            titleActivity.showToast("\u8ddf\u8fdb\u4fe1\u606f\u83b7\u53d6\u5f02\u5e38:" + message);
        } else if ("addFollowRecords".equals(requestId)) {
            BaseTitleActivity titleActivity = (BaseTitleActivity) getContext();
            // A save error whose message equals this fixed text gets a fixed retry toast; any
            // other message is shown as it is.
            if ("\u5931\u8d25".equals(message)) {
                titleActivity.showToast("\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            } else {
                titleActivity.showToast(message);
            }
        } else {
            super.onError(message, errType, requestId, loadState);
        }
    }

    /**
     * 保存跟进记录
     */
    @Override
    public void saveFollowMsg(String url, Map<String, Object> params, int investmentType) {
        // FollowUpDialog calls this with the URL and parameters it built. The id chosen here
        // decides which onSuccess and onError branch handles the reply.
        if (investmentType == 0) {
            HttpManager.getInstance(getContext()).deleteJson(url, params, "addFollowRecords", this);
        } else if (investmentType == 1) {
            HttpManager.getInstance(getContext()).deleteJson(url, params, "addAdvitseFollowRecords", this);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        System.out.println("===status=======>>>" + followedStatus + ":::" + isVisibleToUser);
    }
}
