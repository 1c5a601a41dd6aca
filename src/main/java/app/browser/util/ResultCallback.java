/*
 * Callback through which PermissionHelper reports a permission request's outcome.
 */
package app.browser.util;

/**
 * 权限申请的结果回调，参数为 Boolean：是否全部授予
 */
public interface ResultCallback {
    void CallBack(Object t);
}
