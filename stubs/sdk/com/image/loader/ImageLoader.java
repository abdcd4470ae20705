/*
 * Stand-in for the image loader facade com.image.loader.ImageLoader, which no registry serves.
 * It hands every load on to Glide 3.
 */
package com.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class ImageLoader {

    private final RequestManager manager;

    private ImageLoader(RequestManager manager) {
        this.manager = manager;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    public Request load(String url) {
        return new Request(manager.load(url));
    }

    public Request load(File file) {
        return new Request(manager.load(file));
    }

    public static class Request {

        private DrawableRequestBuilder<?> builder;

        Request(DrawableRequestBuilder<?> builder) {
            this.builder = builder;
        }

        /** Caches both the source and the resized picture. */
        public Request applyDefaults() {
            builder = builder.diskCacheStrategy(DiskCacheStrategy.ALL);
            return this;
        }

        /** Shows the picture at once, without the cross-fade. */
        public Request prepare() {
            builder = builder.dontAnimate();
            return this;
        }

        public void into(ImageView view) {
            builder.into(view);
        }
    }
}
