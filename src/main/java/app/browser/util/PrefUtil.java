/*
 * Reads one boolean from the app's default shared preferences, returning defValue when the key is
 * absent.
 */
package app.browser.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 读取默认的偏好设置
 */
public class PrefUtil {
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }
}
