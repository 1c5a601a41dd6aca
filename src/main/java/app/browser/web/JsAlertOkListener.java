/*
 * Dialog button handler that confirms a JavaScript alert's JsResult, letting the page's script
 * carry on past alert().
 */
package app.browser.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsAlertOkListener implements DialogInterface.OnClickListener {

    final BrowserChromeClient chromeClient;
    final JsResult result;

    JsAlertOkListener(final BrowserChromeClient chromeClient, final JsResult jsResult) {
        this.chromeClient = chromeClient;
        this.result = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null result is ignored.
        if (result != null) {
            result.confirm();
        }
    }
}
