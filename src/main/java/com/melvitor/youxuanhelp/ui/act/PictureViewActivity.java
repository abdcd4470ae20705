/*
 * Full-screen picture viewer with three modes chosen from the intent. It shows a default head
 * image when neither "headPicUrl" nor "errorReport" is given, a single photo when "headPicUrl" is
 * set, and otherwise a pager over the "errorReport" list. headPicUrl takes priority when both are
 * present. In pager mode a one-based "n/total" counter follows the scrolling.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bm.library.PhotoView;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.frag.PhotoViewFragment;

import java.io.File;
import java.util.ArrayList;

public class PictureViewActivity extends BaseTitleActivity implements View.OnClickListener {

    @BindView(R.id.act_pictureView_viewPage) ViewPager act_pictureView_viewPage;
    @BindView(R.id.act_pictureView_tvNum_tv) TextView tv_num;
    @BindView(R.id.act_pictureView_photoview) PhotoView act_pictureView_photoview;

    /**
     * List from the "errorReport" extra; it is only used in pager mode, where it is known to be
     * non-null.
     */
    private ArrayList<String> imageUrls;

    @Override
    protected View createTitleWidget() {
        return null;
    }

    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.activity_pictureview, null);
    }

    @Override
    public void initView() {
        String headPicUrl = getIntent().getStringExtra("headPicUrl");
        imageUrls = getIntent().getStringArrayListExtra("errorReport");
        // The default image is used only when headPicUrl is null or empty and there is no list at
        // all.
        if (TextUtils.isEmpty(headPicUrl) && imageUrls == null) {
            act_pictureView_photoview.setVisibility(View.VISIBLE);
            act_pictureView_viewPage.setVisibility(View.GONE);
            Glide.with(getContext()).load(R.mipmap.ic_head_defaut).into(act_pictureView_photoview);
            return;
        }
        if (!TextUtils.isEmpty(headPicUrl)) {
            act_pictureView_photoview.setVisibility(View.VISIBLE);
            act_pictureView_viewPage.setVisibility(View.GONE);
            File file = null;
            // A leading "/" is treated as a local file path; anything else goes to Glide as a
            // string, such as a URL.
            if (headPicUrl.startsWith("/")) {
                file = new File(headPicUrl);
                Glide.with(getContext()).load(file).into(act_pictureView_photoview);
            } else {
                Glide.with(getContext()).load(headPicUrl).into(act_pictureView_photoview);
            }
            // Tapping the single photo closes the viewer through onBackPressed.
            act_pictureView_photoview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            return;
        }
        // The page to open first; it defaults to 0.
        int index = getIntent().getIntExtra("index", 0);
        PictureFragmentAdapter adapter = new PictureFragmentAdapter(getSupportFragmentManager(), imageUrls);
        act_pictureView_viewPage.setAdapter(adapter);
        act_pictureView_viewPage.setCurrentItem(index);
        act_pictureView_viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // The counter is one-based: position 2 in a five-item list shows "3/5".
                tv_num.setText(String.valueOf(position + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void initData() {

    }


    /**
     * Creates a PhotoViewFragment for each URL when the pager asks for it; the page count is the
     * list size.
     */
    public class PictureFragmentAdapter extends FragmentPagerAdapter {
        private final ArrayList<String> urls;

        public PictureFragmentAdapter(FragmentManager fm, ArrayList<String> urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public Fragment getItem(int position) {
            return PhotoViewFragment.newInstance(urls.get(position));
        }

        @Override
        public int getCount() {
            return urls.size();
        }
    }
}
