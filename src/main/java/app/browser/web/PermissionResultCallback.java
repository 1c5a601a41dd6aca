/*
 * Receives the outcome of the system permission request started in requestPermissions: false
 * denies the page's request and shows a toast, true grants every resource the page originally
 * asked for.
 */
package app.browser.web;

import app.browser.StringDecoder;
import app.browser.util.ResultCallback;
import app.browser.util.ToastUtil;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

class PermissionResultCallback implements ResultCallback {

    final BrowserChromeClient chromeClient;
    final PermissionRequest request;

    PermissionResultCallback(final BrowserChromeClient chromeClient, final PermissionRequest request) {
        this.chromeClient = chromeClient;
        this.request = request;
    }

    @Override
    public void CallBack(Object t) {
        // The argument is expected to be a Boolean; null or another type would throw here.
        if (!((Boolean) t)) {
            request.deny();
            ToastUtil.showToast(chromeClient.browserView.context,
                    StringDecoder.decode(""));
        } else {
            request.grant(request.getResources());
        }
    }
}
