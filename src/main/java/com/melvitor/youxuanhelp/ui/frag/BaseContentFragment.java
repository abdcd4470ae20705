/*
 * Builds a fragment view whose root is a vertical LinearLayout holding one full-size FrameLayout,
 * and places the subclass's createContentView result in that frame. After ButterKnife binding,
 * initContentView runs on the same view. setContentView and showContent manage the visibility of
 * the stored content view. Page start and end events go to MobclickAgent on resume and pause.
 * startPageForResult opens another activity through the host.
 */
package com.melvitor.youxuanhelp.ui.frag;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.act.BaseTitleActivity;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

/**
 * Base for screens with one content area. The root is a vertical LinearLayout holding a
 * FrameLayout that the subclass fills through createContentView. Page start and end are reported
 * to MobclickAgent.
 */
public abstract class BaseContentFragment extends Fragment implements View.OnClickListener {

    /**
     * The FrameLayout created in onCreateView; addContent puts the content view into it.
     */
    private FrameLayout contentContainer;
    /**
     * The first content view added; showContent only ever makes this view visible.
     */
    private View contentView;

    /**
     * The order is fixed. The container exists before createContentView receives it, and the view
     * is added and shown before ButterKnife binds the fragment's fields and initContentView runs.
     */
    @Override
    @Deprecated
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LinearLayout rootView = new LinearLayout(getContext());
        rootView.setBackgroundResource(R.color.color_F7F7F7);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER);

        contentContainer = new FrameLayout(getContext());
        rootView.addView(contentContainer, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        View contentView = createContentView(contentContainer);
        if (contentView != null) {
            addContent(contentView, createContentLayoutParams());
        }
        ButterKnife.bind(this, contentView);
        initContentView(contentView);
        return rootView;
    }

    /*******************************内容区域********************************/

    abstract View createContentView(View contentContainer);

    abstract void initContentView(View contentView);

    @Override
    public void onResume() {
        super.onResume();
        // Keyed by the runtime class name, so each subclass is reported as its own page.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The end key is this fragment's class name, as for the start.
        MobclickAgent.onPageEnd(getClass().getName());
    }

    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    private void addContent(View contentView, ViewGroup.LayoutParams lp) {
        if (contentView == null) {
            throw new RuntimeException("\u7a7a\u6307\u9488\u9519\u8bef\uff01\u8bf7\u8bbe\u7f6e\u4e00\u4e2a\u6709\u6548\u7684\u5185\u5bb9\u533a view\uff01");
        }
        contentContainer.addView(contentView, lp);
        // Only the first content view is remembered; a later call would still add to the container
        // without replacing it.
        if (this.contentView == null) {
            setContentView(contentView);
        }
        showContent();
    }

    protected void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void showContent() {
        if (contentView != null && contentView.getVisibility() != View.VISIBLE) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 启动新界面
     */
    public void startPageForResult(int pageFlag, Class<? extends Context> targetClass, Intent intent) {
        // Returns without doing anything when ScreenAdapter reports the host as finished.
        FragmentActivity currentActivity = getActivity();
        if (ScreenAdapter.isActivityFinished(currentActivity)) {
            return;
        }
        // A BaseTitleActivity host does the launch itself, so the intent and flag are passed on
        // unchanged.
        if (currentActivity instanceof BaseTitleActivity) {
            BaseTitleActivity baseTitleActivity = (BaseTitleActivity) currentActivity;
            baseTitleActivity.startTargetActivity(targetClass, intent, pageFlag);
        } else if (currentActivity instanceof Activity) {
            if (intent == null) {
                intent = new Intent(currentActivity, targetClass);
            } else if (intent.getComponent() == null) {
                intent.setComponent(new ComponentName(currentActivity, targetClass));
            }
            // pageFlag 0 means no result is wanted, so the plain start is used. Any other value is
            // the request code returned to this fragment's onActivityResult.
            if (pageFlag != 0) {
                startActivityForResult(intent, pageFlag);
            } else {
                startActivity(intent);
            }
            ((Activity) currentActivity).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

        }
    }


}
