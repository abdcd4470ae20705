/*
 * Installs a process-wide crash handler. getInstance keeps one instance bound to the first Context
 * it is given. Nothing happens until init runs; init records whatever default handler exists at
 * that moment, so crashes still reach it after they are logged.
 */
package com.melvitor.youxuanhelp.core;

import android.content.Context;

import com.melvitor.youxuanhelp.ui.util.log.LogFileWriter;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes every uncaught exception to the day's log file through LogFileWriter, then hands it on
 * to the handler that was in place before.
 */
public class LogInitializer implements Thread.UncaughtExceptionHandler {

    private static LogInitializer instance;

    private final Context context;
    /**
     * Null when no default handler existed at init time; the crash then ends here once it is
     * logged.
     */
    private Thread.UncaughtExceptionHandler previous;

    private LogInitializer(Context context) {
        this.context = context;
    }

    public static synchronized LogInitializer getInstance(Context context) {
        if (instance == null) {
            instance = new LogInitializer(context);
        }
        return instance;
    }

    public void init() {
        // The old handler is read before this one replaces it, so the earlier handler stays
        // reachable through previous.
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter stack = new StringWriter();
        // The whole trace, causes included, is rendered into one string so it is written as a
        // single log entry.
        throwable.printStackTrace(new PrintWriter(stack));
        LogFileWriter writer = LogFileWriter.getInstance(context);
        if (writer != null) {
            writer.saveLog(stack.toString(), context);
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
