/*
 * Click handler for the refuse button of the location prompt; it closes the dialog.
 */
package app.browser.web;

import android.content.DialogInterface;

/**
 * 拒绝网页定位
 */
class GeoDenyListener implements DialogInterface.OnClickListener {

    final BrowserChromeClient chromeClient;

    GeoDenyListener(final BrowserChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
