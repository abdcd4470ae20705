/*
 * Adds a title bar above the content area. onCreateView builds its own root with an optional title
 * view followed by the content FrameLayout, and does not call the parent's version. The title text
 * is kept in a field, so setTitle works both before and after the view exists. This class keeps
 * its own private container and contentView fields and overrides setContentView and showContent to
 * use them.
 */
package com.melvitor.youxuanhelp.ui.frag;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.wedget.CommonTitleWidget;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

public abstract class BaseTitleFragment extends BaseContentFragment implements View.OnClickListener {

    /**
     * Title text read by createTitleView when the bar is built; it stays null until setTitle is
     * called.
     */
    private String title;

    private FrameLayout contentContainer;
    /**
     * Set only when createTitleView returns a CommonTitleWidget. Otherwise it stays null, and
     * setTitle only stores the text.
     */
    private CommonTitleWidget titleWidget;
    private View contentView;

    @Override
    @Deprecated
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = new LinearLayout(getContext());
        rootView.setBackgroundResource(R.color.color_F7F7F7);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER);
        /*************************标题*****************************/
        View titleView = createTitleView();
        if (titleView != null) {
            titleView.setTag(10001);
            if (titleView instanceof CommonTitleWidget) {
                this.titleWidget = (CommonTitleWidget) titleView;
                // The left button is hidden before initTitleWidget runs, so a subclass that needs
                // it must make it visible there.
                this.titleWidget.setLeftImgBtnVisible(View.INVISIBLE);
                initTitleWidget(titleWidget);
            }
            // The title is added first, so it sits above the content container in the vertical
            // root.
            rootView.addView(titleView, createTitleLayoutParams());
        }
        contentContainer = new FrameLayout(getContext());
        rootView.addView(contentContainer, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        View contentView = createContentView(contentContainer);
        // Unlike the parent, this binds ButterKnife only to a non-null content view.
        // initContentView is still called when the view is null.
        if (contentView != null) {
            addContent(contentView, createContentLayoutParams());
            ButterKnife.bind(this, contentView);
        }
        initContentView(contentView);
        return rootView;
    }

    /*******************************标题********************************/

    abstract void initTitleWidget(CommonTitleWidget titleWidget);

    /**
     * The default title bar is a new CommonTitleWidget showing the current title field.
     */
    protected View createTitleView() {
        CommonTitleWidget titleWidget = new CommonTitleWidget(getContext());
        titleWidget.setTitle(title);
        return titleWidget;
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleWidget != null) {
            titleWidget.setTitle(title);
        }
    }

    /**
     * Full width and scaleX(80) high.
     */
    protected LinearLayout.LayoutParams createTitleLayoutParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenAdapter.scaleX(80));
    }

    /*******************************内容区域********************************/

    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    private void addContent(View contentView, ViewGroup.LayoutParams lp) {
        if (contentView == null) {
            throw new RuntimeException("\u7a7a\u6307\u9488\u9519\u8bef\uff01\u8bf7\u8bbe\u7f6e\u4e00\u4e2a\u6709\u6548\u7684\u5185\u5bb9\u533a view\uff01");
        }
        contentContainer.addView(contentView, lp);
        if (this.contentView == null) {
            setContentView(contentView);
        }
        showContent();
    }

    @Override
    protected void setContentView(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public void showContent() {
        if (contentView != null && contentView.getVisibility() != View.VISIBLE) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

}
