/*
 * Startup and download helpers: it loads the saved config, shows toasts on the main thread, and
 * keeps a map from download URLs to local file names.
 */
package app.browser.util;

import app.browser.BrowserActivity;

import android.content.Context;

import java.util.Hashtable;

/**
 * 应用启动时的初始化，以及全局的提示
 */
public class AppInitializer {

    /**
     * 读入保存的配置
     */
    public static void initApp(Context context) {
        // Needs to run before code that relies on the saved config values.
        ConfigUtil.GetAllConfig(context);
    }

    /**
     * 在主线程中显示提示
     */
    public static void showToast(Context context, String info) {
        // Safe to call from background threads, because the toast is posted to the main thread.
        ThreadUtil.runInMainThread(new ToastRunnable(context, info));
    }

    /**
     * 下载地址对应的本地文件名
     */
    private static final Hashtable<String, String> localNames = new Hashtable<String, String>();

    /**
     * 保存响应头给出的文件名（取最后一个 = 之后的部分）
     */
    public static void putEndLocalName(String url, String names) {
        // For example "attachment; filename=\"a.apk\"" keeps only the text after the last '=',
        // which is "\"a.apk\"", and then drops the square brackets and quotes, leaving a.apk.
        localNames.put(url, names.substring(names.lastIndexOf('=') + 1).replaceAll("[\\[\\]\"]", ""));
    }

    /**
     * 下载地址对应的文件名，没有保存时取地址的最后一段
     */
    public static String getLocalName(String url) {
        String name = localNames.get(url);
        return name != null ? name : url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * 在下载栏中开始下载
     */
    public static void startDownload(String url, Context context) {
        ((BrowserActivity) context).down(url);
    }
}
