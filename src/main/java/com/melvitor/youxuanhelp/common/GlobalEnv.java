/*
 * Process-wide singleton that holds the app's storage paths, version info and network type. init
 * must be called first, with a context; until then every path field is null and the network type
 * is TYPE_OTHER. init creates or resolves the log, tmp, api and config directories in private
 * internal storage. The pic and video directories are placed on external storage when it is
 * mounted, otherwise internally. init then prunes old api and picture files and reads the version
 * and network details.
 */
package com.melvitor.youxuanhelp.common;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.melvitor.youxuanhelp.common.model.ConnectionType;
import com.melvitor.youxuanhelp.util.AppUtils;
import com.melvitor.youxuanhelp.util.FileCleaner;

import java.io.File;

public class GlobalEnv {

    private static GlobalEnv instance = null;

    private String cachePath;
    private String picCachePath;
    private String videoCachePath;
    private String configPath;
    private String logPath;
    private String tempPath;
    private ConnectionType networkType;
    private int versionCode;
    private String versionName;
    private Context context = null;
    private String apiCachePath;

    private GlobalEnv() {
        context = null;
        networkType = ConnectionType.TYPE_OTHER;
    }

    public static GlobalEnv getInstance() {
        if (instance == null) {
            instance = new GlobalEnv();
        }
        return instance;
    }

    /**
     * Must run before getPicCachePath or the clear methods are used, because they read the path
     * fields set here. It returns 0 on every path through.
     */
    public int init(Context context) {
        this.context = context;

        logPath = getInternalPath(this.context, "log");
        Log.i("GlobalEnv", "logPath:" + logPath);

        tempPath = getInternalPath(this.context, "tmp");
        Log.i("GlobalEnv", "tempPath:" + tempPath);


        picCachePath = resolvePath(this.context, "pic");
        Log.i("GlobalEnv", "picCachePath:" + picCachePath);

        videoCachePath = resolvePath(this.context, "video");
        Log.i("GlobalEnv", "videoCachePath:" + videoCachePath);

        apiCachePath = getInternalPath(this.context, "api");
        Log.i("GlobalEnv", "apiCachePath:" + apiCachePath);

        configPath = getInternalPath(this.context, "config");
        Log.i("GlobalEnv", "configPath:" + configPath);

        // Unlike pic and video, there is no internal fallback here, so cachePath is "" when
        // external storage is not mounted.
        cachePath = getExternalPath("cache");
        Log.i("GlobalEnv", "configPath:" + cachePath);

        // 清除api缓存和图片缓存
        clearApiCache();
        // The cutoffs are now minus 3,600,000 ms (1 hour) for api files and now minus 259,200,000
        // ms (3 days) for pictures. Both products stay below Integer.MAX_VALUE, so the int
        // arithmetic does not overflow.
        clearPicCache();

        versionCode = AppUtils.getVersionCode(this.context);
        versionName = AppUtils.getVersionName(this.context);
        networkType = AppUtils.getNetworkType(this.context);

        return 0;
    }

    // 清除api缓存目录下的文件
    public void clearApiCache() {
        // 删除1小时以前的文件
        FileCleaner.deleteFilesBefore(apiCachePath, System.currentTimeMillis() - 1 * 60 * 60 * 1000);
    }

    // 清除图片缓存目录下的文件
    public void clearPicCache() {
        // 删除3天以前的文件
        FileCleaner.deleteFilesBefore(picCachePath, System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000);
    }

    public String getPicCachePath() {
        return picCachePath;
    }

    /**
     * Builds <external root>/preference_asistant/<dir>/ with a trailing separator and creates it
     * if it is absent. It returns "" when storage is not mounted.
     */
    private String getExternalPath(String dir) {
        // sd card exist
        boolean SDCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (SDCardExist) {
            String path = Environment.getExternalStorageDirectory()
                    .toString()
                    + File.separator
                    + "preference_asistant"
                    + File.separator
                    + dir
                    + File.separator;

            final File f = new File(path);
            if (!f.exists()) {
                f.mkdirs();
            }
            return path;
        }
        return "";
    }

    /**
     * Example: with the SD card unmounted, getExternalPath("pic") returns "", so the private
     * internal "pic" directory is used instead.
     */
    private String resolvePath(Context context, String dir) {
        String result = getExternalPath(dir);
        // if external path failed, return internal path
        if (result == null || result.length() == 0) {
            result = getInternalPath(context, dir);
        }
        return result;
    }

    private String getInternalPath(Context context, String dir) {
        // getDir creates the directory if needed. The appended separator matches the trailing
        // separator of external paths, so callers can add file names directly.
        return context.getDir(dir, Context.MODE_PRIVATE).toString()
                + File.separator;
    }

}
