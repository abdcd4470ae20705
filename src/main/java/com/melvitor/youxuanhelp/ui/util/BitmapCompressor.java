package com.melvitor.youxuanhelp.ui.util;

import android.graphics.Bitmap;

/**
 * Shrinks a photo before it is shown and uploaded.
 */
public class BitmapCompressor {

    /** The longer side of a compressed picture, in pixels. */
    private static final int MAX_SIDE = 1280;

    public static Bitmap compressBitmap(Bitmap bitmap) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= MAX_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_SIDE / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
