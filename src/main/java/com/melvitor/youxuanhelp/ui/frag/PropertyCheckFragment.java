/*
 * Shows one day's property inspection tasks from the server, with a date bar above the list whose
 * previous and next arrows move the queried day. loadInitialData resets to today and builds the
 * bar before the base class starts loading. loadData sends the bar's text as the date parameter,
 * so the text shown is the day that gets queried. The arrows are disabled when a request goes out
 * and re-enabled when results are transformed or a failure view is shown. The bottom button opens
 * the sign record page.
 */
package com.melvitor.youxuanhelp.ui.frag;

import android.graphics.Color;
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
import com.melvitor.youxuanhelp.ui.act.SignRecordActivity;
import com.melvitor.youxuanhelp.ui.adapter.item.BaseItemHolder;
import com.melvitor.youxuanhelp.ui.adapter.item.PropertyViewHolder;
import com.melvitor.youxuanhelp.ui.bean.PropertyTaskBean;
import com.melvitor.youxuanhelp.ui.util.DateUtils;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 物业巡检任务列表，按日期查询
 */

public class PropertyCheckFragment extends AbsBaseRefreshFragment {

    private TextView searchTimeTv;
    private TextView preSearchTimeTv;
    private TextView nextSearchTimeTv;
    /**
     * Days relative to today; negative is past. The arrow buttons change it, each initial load
     * goes back to today, and the shown date is rebuilt from it.
     */
    private int dayOffset = 0;
    /**
     * 格式化日期
     */
    private SimpleDateFormat dateFormat;

    private String currentDate;

    private View titleView;

    @Override
    public void loadInitialData() {

        // The same pattern formats the shown date and the request parameter, because loadData
        // sends the text view's content unchanged.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = DateUtils.getCurrentTime(dateFormat);
        dayOffset = 0;

        ((RelativeLayout.LayoutParams) base_swipe_refresh_layout.getLayoutParams()).setMargins(0,
                ScreenAdapter.scaleX(120), 0, ScreenAdapter.scaleX(100));
        // The list's top margin set above equals the bar's 120-unit height set in addTitleView, so
        // the bar fills that gap without covering rows. The bar also creates searchTimeTv, which
        // loadData dereferences, so it has to exist before any load starts.
        addTitleView();
        showBottomText("签到记录");

        super.loadInitialData();
        // A day's tasks come from a single request and loadData ignores the page number, so paging
        // is switched off.
        setEnableLoadMore(false);
    }
    @Override
    void loadData(LoadState mode, int pageNum, ResponseCallback callback) {

        // Locks the date while this request is pending. transformData and both failure methods
        // unlock it.
        preSearchTimeTv.setEnabled(false);
        nextSearchTimeTv.setEnabled(false);

        // Whatever addTitleView or onClick last wrote into the bar is the date queried.
        currentDate = searchTimeTv.getText().toString();
        String url = ApiConfig.TASK_URL + "date=" + currentDate;
        HttpManager.getInstance(getContext()).getWithMode(url, "getPropertyTask", this, mode);
    }

    @Override
    BaseItemHolder createItemHolder() {
        return new PropertyViewHolder(View.inflate(getContext(), R.layout.item_property, null));
    }

    @Override
    List transformData(List list) {
        preSearchTimeTv.setEnabled(true);
        nextSearchTimeTv.setEnabled(true);

        List<PropertyTaskBean> propertyTaskList = new ArrayList<>();
        // A null entry goes ahead of the parsed tasks, so the list is one longer than the server
        // result. For example, 3 tasks give a list of size 4 with index 0 null, and code reading
        // items by position has to allow for it.
        propertyTaskList.add(null);
        // Serialising and re-parsing turns the generically parsed list into PropertyTaskBean
        // objects.
        String json = gson.toJson(list);
        propertyTaskList.addAll(gson.fromJson(json,
                new TypeToken<List<PropertyTaskBean>>() {
                }.getType()));
        return propertyTaskList;
    }

    @Override
    void showLoadFailed(TextView messageTv, ImageView imageView) {

        preSearchTimeTv.setEnabled(true);
        nextSearchTimeTv.setEnabled(true);

        messageTv.setText("暂无物业巡检任务");
        imageView.setImageResource(R.mipmap.ic_property_nodata);
        base_load_failed_layout.setBackgroundColor(Color.WHITE);
    }

    @Override
    void showLoadFailedWithMessage(TextView messageTv, ImageView imageView, String message) {
        preSearchTimeTv.setEnabled(true);
        nextSearchTimeTv.setEnabled(true);
        messageTv.setText(message);
        imageView.setImageResource(R.mipmap.ic_nonet);
        base_load_failed_layout.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onClick(View v) {

        // The base class handles the click first, for example the bottom layout.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.view_property_preSearchTime_tv:
                dayOffset--;
                break;
            case R.id.view_property_task_nextSearchTime_tv:
                dayOffset++;
                break;
            // This case returns, so opening the record page does not reload the list. Any id not
            // listed falls through and reloads the list for the unchanged offset.
            case R.id.base_bottom_layout:
                startPageForResult(0, SignRecordActivity.class, null);
                return;
        }
        // Each tap moves the date by one day, with no limit either way. For example, two taps on
        // the previous arrow give offset -2, two days before today.
        currentDate = DateUtils.getFetureDate(dateFormat, dayOffset);
        searchTimeTv.setText(currentDate);
        // The reload runs directly in init mode for page 1, with this fragment as the callback.
        loadData(LoadState.init, 1, PropertyCheckFragment.this);
    }

    /**
     * 时间头部搜索栏
     */
    private void addTitleView() {
        // Removes any earlier bar, so repeated initial loads do not stack several bars.
        if (titleView != null) {
            base_rootLayout.removeView(titleView);
            titleView = null;
        }

        titleView = View.inflate(getContext(), R.layout.view_property_title, null);
        searchTimeTv = titleView.findViewById(R.id.view_property_searchTime_tv);
        preSearchTimeTv = titleView.findViewById(R.id.view_property_preSearchTime_tv);
        nextSearchTimeTv = titleView.findViewById(R.id.view_property_task_nextSearchTime_tv);
        searchTimeTv.setText(currentDate);

        //添加进布局
        base_rootLayout.addView(titleView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenAdapter.scaleX(120);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleView.setLayoutParams(layoutParams);

        // onClick tells the two arrows apart by view id.
        preSearchTimeTv.setOnClickListener(this);
        nextSearchTimeTv.setOnClickListener(this);
    }
}
