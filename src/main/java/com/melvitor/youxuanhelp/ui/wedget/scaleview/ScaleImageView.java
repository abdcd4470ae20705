/*
 * Shows a list of pictures in a full-screen black dialog, one zoomable page each, with a
 * "current/total" counter at the top. The caller hands over files or URLs and, if wanted, the
 * default-picture flag and a delete listener, then calls create(), which builds the views and the
 * dialog and shows it. The pager's adapter and the counter both read the same lists through
 * count(). The page listener and the delete handler keep the counter in step. Every setter must
 * run before create(), which reads them once.
 */
package com.melvitor.youxuanhelp.ui.wedget.scaleview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.melvitor.youxuanhelp.R;

import java.io.File;
import java.util.List;

/**
 * A full-screen viewer of pictures, local files or URLs, one page each with an "n/size" counter.
 * A tap closes it. With a delete listener it also offers 删除 for the picture shown.
 */
public class ScaleImageView implements ViewPager.OnPageChangeListener {

    /**
     * Context for every view, Glide request and the dialog this viewer builds.
     */
    private final Activity activity;
    /**
     * Held by reference, not copied, so a delete done by the owner on its own list shows up here;
     * when set, it wins over urls.
     */
    private List<File> files;
    private List<String> urls;
    /**
     * Applied once, in create(), as the first page shown.
     */
    private int startPosition;
    private boolean showLocalPic;
    private OnDeleteItemListener deleteListener;
    /**
     * Built in create(); the click handlers and updateCounter use it, so they work only after
     * create().
     */
    private Dialog dialog;
    private ViewPager pager;
    private TextView counter;

    public ScaleImageView(Activity activity) {
        this.activity = activity;
    }

    public void setFiles(List<File> files, int startPosition) {
        this.files = files;
        this.startPosition = startPosition;
    }

    public void setUrls(List<String> urls, int startPosition) {
        this.urls = urls;
        this.startPosition = startPosition;
    }

    /**
     * With true, a page without a URL shows the default head picture.
     */
    public void isShowLocalPic(boolean showLocalPic) {
        this.showLocalPic = showLocalPic;
    }

    public void setOnDeleteItemListener(OnDeleteItemListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Files first, then URLs, else 0: with 3 files and 5 URLs set, the pager has 3 pages.
     */
    private int count() {
        return files != null ? files.size() : urls != null ? urls.size() : 0;
    }

    public void create() {
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(activity);
        pager.setAdapter(new PicturePagerAdapter());
        pager.addOnPageChangeListener(this);
        root.addView(pager);

        counter = new TextView(activity);
        counter.setTextColor(Color.WHITE);
        counter.setPadding(30, 30, 30, 30);
        root.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        // The delete button exists only if a listener was set before create().
        if (deleteListener != null) {
            TextView delete = new TextView(activity);
            delete.setTextColor(Color.WHITE);
            delete.setPadding(30, 30, 30, 30);
            delete.setText("删除");
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The owner removes the picture from the list it handed over; the viewer
                    // only shows what is left.
                    deleteListener.onDelete(pager.getCurrentItem());
                    // count() is read again after the owner's delete: at 0 the dialog closes,
                    // otherwise the refresh rebuilds every page and the counter shows the new
                    // total.
                    if (count() == 0) {
                        dialog.dismiss();
                    } else {
                        pager.getAdapter().notifyDataSetChanged();
                        updateCounter();
                    }
                }
            });
            root.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        }

        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        // Jumps to the start page without animation; for a start of 0 no page change fires, so the
        // counter is set directly after.
        pager.setCurrentItem(startPosition, false);
        updateCounter();
        dialog.show();
    }

    private void updateCounter() {
        // The pager index is 0-based, so the first of 4 pictures reads "1/4".
        counter.setText((pager.getCurrentItem() + 1) + "/" + count());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the counter right while the user swipes.
        updateCounter();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return count();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's view is also its key object, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a delete, so each shows the picture now at its index.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh zoomable view for every page, since every page is rebuilt after a delete.
            PhotoView view = new PhotoView(activity);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Files take precedence; a null or empty URL gives the default head picture only with
            // showLocalPic, otherwise the page stays blank.
            if (files != null) {
                Glide.with(activity).load(files.get(position)).into(view);
            } else if (!TextUtils.isEmpty(urls.get(position))) {
                Glide.with(activity).load(urls.get(position)).into(view);
            } else if (showLocalPic) {
                view.setImageResource(R.mipmap.ic_head_defaut);
            }
            // A tap on any picture closes the whole viewer.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The view must be added and then returned, because isViewFromObject matches pages by
            // identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Gets the pager index of the picture shown; it must remove that item from the list given to
     * setFiles or setUrls, since count() reads it right after.
     */
    public interface OnDeleteItemListener {
        void onDelete(int position);
    }
}
