package app.browser.web;

import app.browser.StringDecoder;
import app.browser.util.ResultCallback;
import app.browser.util.ToastUtil;

class PermissionResultCallback implements ResultCallback {

    final BrowserChromeClient chromeClient;

    PermissionResultCallback(final BrowserChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void CallBack(Object t) {
        if (!((Boolean) t)) {
            ToastUtil.showToast(chromeClient.browserView.context,
                    StringDecoder.decode(""));
        }
    }
}
