/*
 * Stand-in for the PhotoView library (com.bm.library.PhotoView), which no registry serves: a
 * plain ImageView that shows the picture, without the library's pinch zoom.
 */
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
