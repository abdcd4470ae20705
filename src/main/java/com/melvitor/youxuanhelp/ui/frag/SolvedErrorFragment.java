/*
 * Lists unsolved reports page by page, with a bottom bar that opens the solved list. The parent
 * drives paging and calls loadData, and responses return under the id "unsolved" to the parent's
 * handlers. transformData turns the parsed items into SolveErrorBean objects. The empty and error
 * states each get their own text and image.
 */
package com.melvitor.youxuanhelp.ui.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.callback.ApiConfig;
import com.melvitor.youxuanhelp.callback.HttpManager;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.ui.act.ResolvedErrorActivity;
import com.melvitor.youxuanhelp.ui.adapter.item.BaseItemHolder;
import com.melvitor.youxuanhelp.ui.adapter.item.SolveErrorItemHolder;
import com.melvitor.youxuanhelp.ui.bean.SolveErrorBean;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

import java.util.List;

/****
 *  待解决异常/报修列表界面
 ***/
public class SolvedErrorFragment extends AbsBaseRefreshFragment<SolveErrorBean> {

    /**
     * Reserves scaleX(50 * 2) = scaleX(100) at the bottom of the list for the bar that opens the
     * solved list.
     */
    @Override
    public void loadInitialData() {
        super.loadInitialData();
        // The bottom margin is set on the refresh layout after the parent's initial load has been
        // started.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) base_swipe_refresh_layout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, ScreenAdapter.scaleX(50 * 2));
        showBottomText("\u5df2\u89e3\u51b3");
    }

    @Override
    void loadData(LoadState loadState, int currentPage, ResponseCallback resultCallback) {
        // For example, page 3 gives REPORT_UNSOLVED_URL followed by "currentPage=3", so the
        // constant must end where query parameters begin.
        String url = ApiConfig.REPORT_UNSOLVED_URL + "currentPage=" + currentPage;
        HttpManager.getInstance(getContext()).getWithMode(url, "unsolved", this, loadState);
    }

    @Override
    BaseItemHolder createItemHolder() {
        return new SolveErrorItemHolder(View.inflate(getContext(), R.layout.item_unsolve_error, null));
    }

    /**
     * A Gson round trip that yields typed SolveErrorBean elements, whatever shape the parsed items
     * had.
     */
    @Override
    List transformData(List<SolveErrorBean> list) {
        String json = gson.toJson(list);
        List<SolveErrorBean> errorBeanList = gson.fromJson(json, new TypeToken<List<SolveErrorBean>>() {
        }.getType());
        return errorBeanList;
    }

    @Override
    void showLoadFailed(TextView errorMsg, ImageView errorImg) {
        errorMsg.setText("\u6682\u65e0\u5f85\u89e3\u51b3\u5f02\u5e38/\u62a5\u4fee");
        errorImg.setImageResource(R.mipmap.ic_unsolve_nodata);
    }

    @Override
    void showLoadFailedWithMessage(TextView errorMsg, ImageView errorImg, String message) {
        errorMsg.setText(message);
        errorImg.setImageResource(R.mipmap.ic_nonet);
    }

    @Override
    public void onClick(View v) {
        // The parent handles the click first. Only base_bottom_layout starts
        // ResolvedErrorActivity, and with pageFlag 0 no result is requested.
        super.onClick(v);
        if (v.getId() == R.id.base_bottom_layout) {
            startPageForResult(0, ResolvedErrorActivity.class, null);
        }
    }
}
