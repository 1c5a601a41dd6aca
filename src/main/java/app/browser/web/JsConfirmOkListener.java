/*
 * Dialog button handler that confirms a JsResult from the confirm dialog, so the page's confirm()
 * call returns true.
 */
package app.browser.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsConfirmOkListener implements DialogInterface.OnClickListener {

    final BrowserChromeClient chromeClient;
    final JsResult result;

    JsConfirmOkListener(final BrowserChromeClient chromeClient, final JsResult jsResult) {
        this.chromeClient = chromeClient;
        this.result = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (result != null) {
            result.confirm();
        }
    }
}
