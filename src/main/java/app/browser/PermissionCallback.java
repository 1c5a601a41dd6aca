/*
 * Result callback for the camera permission request; it shows a toast when the result is false.
 */
package app.browser;

import app.browser.util.ResultCallback;
import app.browser.util.ToastUtil;

/**
 * 相机权限申请结果，被拒绝时提示
 */
class PermissionCallback implements ResultCallback {
    final BrowserActivity browserActivity;

    PermissionCallback(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void CallBack(Object t) {
        // Expects a Boolean; unboxing a null argument here would throw a NullPointerException.
        if (!((Boolean) t)) {
            ToastUtil.showToast(browserActivity, StringDecoder.decode(""));
        }
    }
}
