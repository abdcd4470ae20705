/*
 * Appends text to log files on disk through one shared instance. writeToInternal appends raw text
 * to the error.log path from DateUtils. saveLog first prunes old daily files, then appends one
 * timestamped line to a file named after today's date in the log directory. It puts an app and
 * device header first when that file is still empty. Both methods print any failure and return
 * false rather than throwing.
 */
package com.melvitor.youxuanhelp.ui.util.log;

import android.content.Context;
import android.os.Build;

import com.melvitor.youxuanhelp.ui.util.DateUtils;
import com.melvitor.youxuanhelp.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFileWriter {

    private static final String TAG = "com.melvitor.youxuanhelp.ui.util.log.LogFileWriter";

    private static LogFileWriter instance;

    private Context context;

    private LogFileWriter(Context context) {
        this.context = context;
    }

    /**
     * This is a synchronized lazy singleton: the first non-null context is kept for good and later
     * contexts are ignored. A null context logs an error and returns null, even when an instance
     * already exists.
     */
    public static synchronized LogFileWriter getInstance(Context context) {
        if (context == null) {
            Logger.error(TAG, "Context is null");
            return null;
        }
        if (instance == null) {
            instance = new LogFileWriter(context);
        }
        return instance;
    }

    /**
     * 追加写入error.log
     */
    public boolean writeToInternal(String stackInfo) {
        try {
            File file = new File(DateUtils.getLogFile("error.log"));
            try (FileOutputStream outputStream = new FileOutputStream(file, true)) {
                // The file is opened in append mode and closed by try-with-resources. A null
                // stackInfo throws inside the try and ends as a false return.
                outputStream.write(stackInfo.getBytes("UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "saveLogFile2Internal failed!");
            return false;
        }
        return true;
    }

    /**
     * 保存日志
     */
    public boolean saveLog(String fullStackInfo, Context context) {
        // Pruning runs before the null check, so it happens on every call.
        cleanOldLogs();

        if (fullStackInfo == null) {
            return false;
        }
        long timestamp = System.currentTimeMillis();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = dateFormat.format(new Date(timestamp));
        String dateString2 = dateFormat2.format(new Date(timestamp));

        // The line starts with the class name of the context passed in here, not the one held by
        // the instance, followed by the time to the second.
        String logLine = context.getClass().getName()
                + "  "
                + dateString2
                + "："
                + fullStackInfo
                + "\r\n";

        String info = "";


        try {
            File file = new File(DateUtils.getLogDirPath() + File.separator + dateString + ".txt");
            // length() is 0 for a file that does not exist yet, so the first line of each day's
            // file gets the header.
            if(file.length() < 1){
                info = buildHeader(context) + logLine;
            }else{
                info = logLine;
            }
            try (FileOutputStream outputStream = new FileOutputStream(file, true)) {
                outputStream.write(info.getBytes("UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "saveLogFile failed!");
            return false;
        }

        return true;
    }

    //拼凑头
    private String buildHeader(Context context){
        String userStr = "用户名：" + "userName" + "\r\n";
        String versionName = "AppVerName：" + AppUtils.getVersionName(context) + "\r\n";
        String versionCode = "AppVerCode：" + AppUtils.getVersionCode(context) + "\r\n";
        String osVer = "OSVer：" + Build.VERSION.RELEASE + "\r\n";

        String vendor = "手机制造商：" + Build.MANUFACTURER + "\r\n";
        String model = "手机名称：" + Build.MODEL + "\r\n";

        // The header is fenced by &start--- and &end--- lines, uses CRLF line endings, and ends
        // with a blank line before the first log line.
        return "&start---\r\n" + userStr + versionName + versionCode + osVer + vendor + model + "&end---\r\n\r\n";
    }

    //清理老的日志文件
    private static void cleanOldLogs(){
        long timestamp = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

        File logDir = new File(DateUtils.getLogDirPath());
        if(!logDir.exists()){
            if(!logDir.mkdir()){
               return;
            }
        }
        File[] files = logDir.listFiles();
        // With fewer than four entries in the directory, nothing is pruned, even if the files are
        // old.
        if(files.length < 4){
            return;
        }

        for(File file : files) {
            try {
                String name = file.getName();
                //日志文件名为 yyyyMMdd.txt
                if (name.endsWith(".txt")) {
                    name = name.substring(0, name.length() - 4);
                }
                // Names are read as yyyyMMdd days. A file is kept while its day is today or one of
                // the three days before, also across a month's end.
                long fileTime = dateFormat.parse(name).getTime();
                // Four days is 345,600,000 ms. Each name parses to midnight of its day in the
                // default time zone.
                if(timestamp - fileTime >= 4 * 24 * 60 * 60 * 1000L){
                    DateUtils.deleteFile(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A name that does not parse as a date is deleted as well.
                DateUtils.deleteFile(file);
            }
        }
    }

}
