/*
 * Logging contract for info and error messages, each optionally with a throwable.
 */
package app.browser.util;

public interface Logger {
    public void log(String msg);
    public void log(String msg, Throwable t);
    public void logError(String msg);
    public void logError(String msg, Throwable t);
    public void logError(Throwable t);
}
