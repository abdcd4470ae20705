/*
 * An input filter that, on each edit, weighs the text kept outside the replaced range and admits
 * the longest start of the new text that still fits max. Characters from U+4E00 to U+9FA5 weigh
 * two, all others one.
 */
package com.melvitor.youxuanhelp.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps a field's length, counting a Chinese character as two and any other as one.
 */
public class ChineseLengthFilter implements InputFilter {

    private final int max;

    public ChineseLengthFilter(Context context, int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = length(dest, 0, dstart) + length(dest, dend, dest.length());
        int i = start;
        // With max 10 and 8 kept, typing "中a" lets 中 in (10), and 'a' would make 11, so "中" is
        // returned.
        while (i < end && kept + weight(source.charAt(i)) <= max) {
            kept += weight(source.charAt(i));
            i++;
        }
        if (i == end) {
            return null;
        }
        return source.subSequence(start, i);
    }

    private static int length(CharSequence text, int from, int to) {
        int length = 0;
        for (int i = from; i < to; i++) {
            length += weight(text.charAt(i));
        }
        return length;
    }

    private static int weight(char c) {
        return c >= 0x4E00 && c <= 0x9FA5 ? 2 : 1;
    }
}
