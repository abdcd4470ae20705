/*
 * Shows one image full screen from a local path or a URL given at creation. newInstance stores the
 * string in the arguments, onCreate reads it back, and onCreateView loads it into a PhotoView with
 * Glide. Tapping the image finishes the host activity.
 */
package com.melvitor.youxuanhelp.ui.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melvitor.youxuanhelp.R;

import java.io.File;

/**
 *  图片查看的Fragment
 ***/

public class PhotoViewFragment extends Fragment {

    private String url;
    private PhotoView photoView;

    /**
     * Keeping the URL in the arguments Bundle lets it survive when the system recreates the
     * fragment.
     */
    public static PhotoViewFragment newInstance(String url) {
        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        url = bundle.getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_photoimg, container, false);
        photoView = view.findViewById(R.id.photoview);
        photoView.setScaleType(ImageView.ScaleType.CENTER);
        // Returning true consumes long presses, so nothing else reacts to them.
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        // 以"/"开头的是本地文件路径
        if (url.startsWith("/")) {
            // Local paths are wrapped in a File; other strings go to Glide as they are, both
            // cached on disk and shown without animation.
            Glide.with(getContext()).load(new File(url)).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(photoView);
        } else {
            Glide.with(getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(photoView);
        }
        return view;
    }

}
