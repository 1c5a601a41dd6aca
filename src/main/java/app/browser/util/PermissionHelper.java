/*
 * Two ways to ask for runtime permissions: requestPermissions keeps one callback in a static field
 * and answers it once the activity forwards onRequestPermissionsResult with REQUEST_CODE, while
 * isHasPermisssions and requestPermisssions check and ask with a caller-chosen code and no
 * callback.
 */
package app.browser.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 检查和申请运行时权限，申请的结果交给回调
 */
public class PermissionHelper {

    public static final int REQUEST_CODE = 2;

    /**
     * Holds only one pending callback; a second request before the answer replaces the first,
     * which is then never called.
     */
    static ResultCallback resultCallback;

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Context context, ResultCallback callback, String... permissions) {
        // Everything already granted: answers true at once, without showing the system prompt.
        if (hasPermission(context, permissions)) {
            callback.CallBack(true);
            return;
        }
        // The context must be an Activity, or the cast below throws.
        resultCallback = callback;
        ((Activity) context).requestPermissions(permissions, REQUEST_CODE);
    }

    /**
     * 由 Activity 的 onRequestPermissionsResult 转交
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || resultCallback == null) {
            return;
        }
        // An empty result, as when the request is interrupted, counts as refused; one denied entry
        // makes the whole answer false, e.g. {granted, denied} gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted = granted && result == PackageManager.PERMISSION_GRANTED;
        }
        ResultCallback callback = resultCallback;
        // Cleared before the call, so the callback may start a new request that stores its own
        // callback.
        resultCallback = null;
        callback.CallBack(granted);
    }

    public static boolean isHasPermisssions(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermisssions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
