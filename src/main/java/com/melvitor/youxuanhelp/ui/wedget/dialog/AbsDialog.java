/*
 * A base dialog that sizes and places its own window and rebuilds its content each time it is
 * shown. Subclasses supply only buildContentView. show() first shows the underlying AlertDialog,
 * then applies the stored gravity, y offset, width and height to the window, and then installs
 * freshly built content. The setters only store values, so they take effect at the next show().
 */
package com.melvitor.youxuanhelp.ui.wedget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog抽象类
 **/

public abstract class AbsDialog extends AlertDialog {

    private Context mContext;
    protected AbsDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public AbsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public AbsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * The defaults give a centred window that is as wide as the screen and as tall as its content,
     * with no vertical offset.
     */
    private int gravity = Gravity.CENTER;
    private int y = 0;
    private int width = WindowManager.LayoutParams.MATCH_PARENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;


    @Override
    public void show() {
        super.show();
        refreshTheme();
        // A new view tree is built on every show, so any views a subclass keeps from
        // buildContentView refer to the latest tree.
        setContentView(buildContentView(mContext));
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    protected abstract View buildContentView(Context context);


    /**
     * 刷新主题
     */
    private void refreshTheme() {
        Window window = getWindow();
        // Clearing these flags lets views in the custom content take focus and bring up the soft
        // keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.x = 0;
        lp.y = y;
        lp.width = width;
        lp.height = height;

        window.setAttributes(lp);
        window.setGravity(gravity);
    }

}
