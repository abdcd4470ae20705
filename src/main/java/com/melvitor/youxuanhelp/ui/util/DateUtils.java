package com.melvitor.youxuanhelp.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.melvitor.youxuanhelp.common.model.Edge;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Dates, input checks, picture files and the camera and gallery requests.
 */
public class DateUtils {

    /** Request code of the camera, as UserInfoActivity and AddErrorReportActivity expect. */
    public static final int REQUEST_CAMERA = 291;
    /** Request code of the gallery pick, as UserInfoActivity expects. */
    public static final int REQUEST_GALLERY = 292;

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PASSWORD = Pattern.compile("^[0-9A-Za-z]{6,18}$");
    private static final Pattern ID_NUMBER = Pattern.compile("^(\\d{15}|\\d{17}[0-9Xx])$");

    public static String getCurrentTime(SimpleDateFormat format) {
        return format.format(new Date());
    }

    /**
     * Today moved by dayOffset days, so -1 is yesterday.
     */
    public static String getFetureDate(SimpleDateFormat format, int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, dayOffset);
        return format.format(calendar.getTime());
    }

    /**
     * An 11-digit mainland mobile number.
     */
    public static boolean isPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /**
     * 6 to 18 digits and letters.
     */
    public static boolean pwdIsValid(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }

    /**
     * A 15-digit, or 18-character, ID card number; the last of 18 may be X.
     */
    public static boolean isIDNumber(String text) {
        return text != null && ID_NUMBER.matcher(text).matches();
    }

    /**
     * A file uri for the picture "name.jpg" in the app's folder subDir on the external storage,
     * or null when there is no external storage.
     */
    public static Uri getPhotoUri(String subDir, String name) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = new File(getAppDir(), subDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return Uri.fromFile(new File(dir, name + ".jpg"));
    }

    /**
     * Asks the camera app for a photo written to uri; the answer comes with request code 291.
     */
    public static void startCamearPicCut(Context context, Uri uri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        ((Activity) context).startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Asks the gallery for a picture; the answer comes with request code 292.
     */
    public static void startImageCaptrue(Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ((Activity) context).startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * The picture at uri, or null when it can't be read.
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        try {
            InputStream input = context.getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shows the drawable beside the text, on the given edge.
     */
    public static void setPicInTextView(Context context, TextView textView, int drawableRes, Edge edge) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(edge == Edge.left ? drawable : null, edge == Edge.top ? drawable : null,
                edge == Edge.right ? drawable : null, edge == Edge.bottom ? drawable : null);
    }

    /**
     * The folder of the log files. It needs no Context, because logging starts before the app's
     * own folders are set up.
     */
    public static String getLogDirPath() {
        File dir = new File(getAppDir(), "log");
        dir.mkdirs();
        return dir.getPath();
    }

    public static String getLogFile(String name) {
        return getLogDirPath() + File.separator + name;
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    private static File getAppDir() {
        return new File(Environment.getExternalStorageDirectory(), "preference_asistant");
    }
}
