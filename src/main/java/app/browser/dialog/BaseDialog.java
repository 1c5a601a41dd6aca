/*
 * Base for the app's dialogs. Both constructors defer to the platform Dialog and then call init,
 * which stores the context for subclasses and uses the runtime subclass name as the log tag. It
 * implements Logger, but each logging method here has an empty body.
 */
package app.browser.dialog;

import app.browser.util.Logger;

import android.app.Dialog;
import android.content.Context;

public abstract class BaseDialog extends Dialog implements Logger {
    protected String logTag;
    protected Context mContext;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.init(context);
    }

    public BaseDialog(Context context) {
        super(context);
        this.init(context);
    }

    private void init(Context context) {
        // getClass() gives the concrete subclass, so each dialog type gets its own tag.
        this.logTag = this.getClass().getName();
        mContext = context;
    }

    @Override
    public void log(String msg) {
    }

    @Override
    public void log(String msg, Throwable t) {
    }

    @Override
    public void logError(String msg) {
    }

    @Override
    public void logError(String msg, Throwable t) {
    }

    @Override
    public void logError(Throwable t) {
    }
}
