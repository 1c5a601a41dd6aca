/*
 * Runnable posted to the UI thread by onPermissionRequest; it reads the resources the page asked
 * for and passes them with the request to requestPermissions.
 */
package app.browser.web;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

class PermissionRequestRunnable implements Runnable {
    final BrowserChromeClient chromeClient;
    final PermissionRequest request;

    PermissionRequestRunnable(final BrowserChromeClient chromeClient, final PermissionRequest request) {
        this.chromeClient = chromeClient;
        this.request = request;
    }

    @Override
    public void run() {
        String[] resources = request.getResources();
        //请求对应的系统权限，用户允许后才授予页面
        chromeClient.requestPermissions(resources, request);
    }
}
