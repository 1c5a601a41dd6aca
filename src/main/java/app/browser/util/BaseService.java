/*
 * Base for the app's services. onCreate keeps the application context for subclasses. Each Logger
 * method forwards to DebugLog using the concrete subclass's class name as the tag, so output
 * appears only while DebugLog's flag is on. onBind returns null, so clients cannot bind to the
 * service.
 */
package app.browser.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseService extends Service implements Logger {

    protected Context mContext;

    /**
     * Initialised per instance, so getClass() already yields the runtime subclass.
     */
    private String logTag = getClass().getName();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    @Override
    public void log(String msg) {
        DebugLog.log(logTag, msg);
    }

    @Override
    public void log(String msg, Throwable t) {
        DebugLog.log(logTag, msg, t);
    }

    @Override
    public void logError(String msg) {
        DebugLog.errorLog(logTag, msg);
    }

    @Override
    public void logError(String msg, Throwable t) {
        DebugLog.errorLog(logTag, msg, t);
    }

    @Override
    public void logError(Throwable t) {
        DebugLog.errorLog(logTag, t);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
