/*
 * Runs the personnel-management list screen with a search bar pinned above the list. initData adds
 * the bar and shifts the list down before the base class's own initData runs. loadData,
 * convertList and createItemHolder feed the shared adapter. A layout listener on the decor view,
 * attached in onResume, switches the bar between its plain edit and its editing layout by checking
 * whether the soft keyboard covers the window.
 */
package com.melvitor.youxuanhelp.ui.act.mine;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.util.ScreenAdapter;
import com.melvitor.youxuanhelp.ui.act.AbsBaseTitleRefreshActivity;
import com.melvitor.youxuanhelp.ui.adapter.item.BaseItemHolder;
import com.melvitor.youxuanhelp.ui.adapter.item.PersonalManagerViewHodler;
import com.melvitor.youxuanhelp.ui.bean.PersonalManagerBean;

import java.lang.reflect.Type;
import java.util.List;

public class YXPersonMatters_ManagePage extends AbsBaseTitleRefreshActivity implements View.OnLayoutChangeListener, TextView.OnEditorActionListener {

    private View searchLayout;
    private EditText searchEdit;
    private View searchEditingLayout;
    private TextView searchCancelView;

    @Override
    public void initData() {
        setTitleText("人事管理", false);
        setRightTitle("添加", this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) base_swipe_refresh_layout.getLayoutParams();
        // The scaled 120 top margin equals the search bar height set in addSearchBar, so the list
        // starts just below the bar.
        layoutParams.setMargins(0, ScreenAdapter.scaleX(120), 0, 0);

        addSearchBar();
        super.initData();
    }

    @Override
    public void loadData(LoadState state, int page, ResponseCallback responseCallback) {
        // Each call appends three default-constructed beans to dataList before the converted copy
        // goes to the adapter.
        dataList.add(new PersonalManagerBean());
        dataList.add(new PersonalManagerBean());
        dataList.add(new PersonalManagerBean());

        adapter.setData(convertList(dataList));

        base_recycler_view.setAdapter(loadMoreAdapter);
    }

    @Override
    public BaseItemHolder createItemHolder() {
        return new PersonalManagerViewHodler(View.inflate(getContext(), R.layout.item_personal_manager, null), dataList);
    }

    @Override
    public List convertList(List list) {
        Type type = new TypeToken<List<PersonalManagerBean>>() {
        }.getType();
        String json = gson.toJson(list);
        return gson.fromJson(json, type);
    }

    @Override
    public void showEmptyView(TextView textView, ImageView imageView) {
        textView.setText("可通过右上角添加人事信息");
        imageView.setImageResource(R.mipmap.ic_unsolve_nodata);
    }

    @Override
    public void showErrorView(TextView textView, ImageView imageView, String error) {
        textView.setText(error);
        imageView.setImageResource(R.mipmap.ic_nonet);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.title_right_tv://添加
                startTargetActivity(AddEmployeeAcitivty.class, null, 0);
                break;
            case R.id.view_personalManager_search_cancel_tv:
                // Cancel leaves edit mode by hand and hides the keyboard using the cancel view's
                // window token.
                searchEditingLayout.setVisibility(View.GONE);//退出搜索编辑模式
                searchEdit.setVisibility(View.VISIBLE);
                hiddenSoftKeyBoard(searchCancelView);
                break;
        }
    }


    private void addSearchBar() {
        // Removing an earlier bar keeps repeated calls from stacking two bars in the root layout.
        if (searchLayout != null) {
            base_rootLayout.removeView(searchLayout);
            searchLayout = null;
        }
        searchLayout = View.inflate(getContext(), R.layout.view_search_title, null);
        searchEdit = searchLayout.findViewById(R.id.view_personalManager_search_et);
        searchCancelView = searchLayout.findViewById(R.id.view_personalManager_search_cancel_tv);
        searchEditingLayout = searchLayout.findViewById(R.id.view_personalManager_search_editing_layout);
        base_rootLayout.addView(searchLayout);

        // The params exist only after addView, which gives the bar default params of the parent's
        // type. The cast therefore needs base_rootLayout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchLayout.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenAdapter.scaleX(120);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        searchLayout.setLayoutParams(layoutParams);

        searchEdit.setOnEditorActionListener(this);
        searchCancelView.setOnClickListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the search action. Any other action returns false, so the
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(searchEdit.getText().toString())) {

            }
            return true;
        }
        return false;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Rect rect = new Rect();
        //判断窗口可见区域大小
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = rect.bottom;

        // bottom is the decor view's lower edge and screenHeight is the visible frame's. With the
        // keyboard hidden both match, e.g. 1920 - 1920 = 0, so edit mode ends. An open keyboard
        // shrinks the frame to, say, 1100, giving 820 > 0 and entering edit mode. Zero bottoms, as
        // on a first layout, change nothing.
        if (bottom != 0 && oldBottom != 0 && bottom - screenHeight <= 0) {
            searchEditingLayout.setVisibility(View.GONE);//退出搜索编辑模式
            searchEdit.setVisibility(View.VISIBLE);
        } else if (bottom != 0 && oldBottom != 0) {
            searchEditingLayout.setVisibility(View.VISIBLE);//开始搜索编辑模式
            searchEdit.setVisibility(View.GONE);
            searchLayout.findViewById(R.id.view_personalManager_searching_et).requestFocus();
        }
    }


    private View decorView;

    @Override
    protected void onResume() {
        super.onResume();

        // The decor view spans the window, so its layout changes report the bottom edge that
        // onLayoutChange compares against the visible frame.
        decorView = getWindow().getDecorView();
        decorView.addOnLayoutChangeListener(this);
    }
}
