package com.mirorix.sj.net;

import android.util.Log;

import java.util.Hashtable;

/**
 * Per-name logger. It prefixes each line with the thread name and the logger name, and writes
 * every level under the one tag "KTCSPlatform".
 */
public class SJLogUtil {

    /**
     * Log标签
     */
    private final static String LOG_TAG = "KTCSPlatform";

    /**
     * Loggger表，以类名为Key
     */
    private static Hashtable<String, SJLogUtil> sLoggerTable = new Hashtable<String, SJLogUtil>() ;

    /**
     * 日志打印是否允许。该开关默认打开，如打算关闭，可以发布前将该开关关闭即可
     */
    public boolean mIsLoggerEnable = true ;

    private String mClassName;
	
    /**
     * 私有构造函数
     * 
     * @param name
     */
    private SJLogUtil(String name) {
        mClassName = name;
    }

    /**
     * 获取以当前类名为TAG的Logger实例
     */
    public static SJLogUtil getLogger(String name) {
        // A name that is already in the table returns the same instance. Setting mIsLoggerEnable
        // through one reference therefore affects every holder of that name.
        SJLogUtil logger = sLoggerTable.get(name);
        if (null == logger) {
            logger = new SJLogUtil(name);
            sLoggerTable.put(name, logger);
        }
        return logger;
    }

    /**
     * A Debug Log
     * 
     * @param msg
     */
    public void d(String msg) {
        if (mIsLoggerEnable) {
            // Example: "{Thread:main}[com.mirorix.sj.net.SJHttpImpl:] req:..." is the form that d,
            // i, v, w and e produce. The Throwable overloads add a newline and then the stack
            // trace.
            Log.d(LOG_TAG, "{Thread:" + Thread.currentThread().getName()
                    + "}[" + mClassName + ":] " + msg);
        }
    }

    /**
     * A Error Log
     * 
     * @param msg
     */
    public void e(String msg) {
        if (mIsLoggerEnable) {
            Log.e(LOG_TAG, "{Thread:" + Thread.currentThread().getName()
                    + "}[" + mClassName + ":] " + msg);
        }
    }

    /**
     * A Error Log
     * 
     * @param msg
     */
    public void e(String msg, Throwable tr) {
        if (mIsLoggerEnable) {
            Log.e(LOG_TAG,
                    "{Thread:" + Thread.currentThread().getName() + "}["
                            + mClassName + ":] " + msg + "\n"
                            + Log.getStackTraceString(tr));
        }
    }

    /**
     * A Information Log
     * 
     * @param msg
     */
    public void i(String msg) {
        if (mIsLoggerEnable) {
            Log.i(LOG_TAG, "{Thread:" + Thread.currentThread().getName() + "}["
                    + mClassName + ":] " + msg);
        }
    }

    /**
     * A Information Log
     * 
     * @param msg
     */
    public void i(String msg, Throwable tr) {
        if (mIsLoggerEnable) {
            Log.i(LOG_TAG, "{Thread:" + Thread.currentThread().getName() + "}["
                    + mClassName + ":] " + msg + "\n"
                    + Log.getStackTraceString(tr));
        }
    }

    /**
     * A Verbose Log
     * 
     * @param msg
     */
    public void v(String msg) {
        if (mIsLoggerEnable) {
            Log.v(LOG_TAG, "{Thread:" + Thread.currentThread().getName() + "}["
                    + mClassName + ":] " + msg);
        }
    }

    /**
     * A Warning Log
     * 
     * @param msg
     */
    public void w(String msg) {
        if (mIsLoggerEnable) {
            Log.w(LOG_TAG, "{Thread:" + Thread.currentThread().getName() + "}["
                    + mClassName + ":] " + msg);
        }
    }

    /**
     * A Warning Log
     * 
     * @param msg
     */
    public void w(String msg, Throwable tr) {
        if (mIsLoggerEnable) {
            Log.w(LOG_TAG, "{Thread:" + Thread.currentThread().getName() + "}["
                    + mClassName + ":] " + msg + "\n"
                    + Log.getStackTraceString(tr));
        }
    }
	
    /**
     * write log to logcat
     * @param logStr
     */
    public void writeLog(String logStr) {
        // Gives the same output as d.
        if (mIsLoggerEnable) {
            Log.d(LOG_TAG, "{Thread:" + Thread.currentThread().getName() + "}["
                    + mClassName + ":] " + logStr);
        }
    }
    
    /**
     * statistic test log, currently writes nothing
     * @param logStr
     */
    public void writeStatsticTestLog(String logStr) {
        if (mIsLoggerEnable) {
        }
    }
    
}
