/*
 * Click handler for the allow button of the location prompt; it answers the page's stored callback
 * for its origin.
 */
package app.browser.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

/**
 * 允许网页定位
 */
class JsGeoAllowListener implements DialogInterface.OnClickListener {

    final BrowserChromeClient chromeClient;
    final GeolocationPermissionsCallback callback;
    final String origin;

    JsGeoAllowListener(final BrowserChromeClient chromeClient, final GeolocationPermissionsCallback callback, final String origin) {
        this.chromeClient = chromeClient;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Allows the request but passes false for retaining it, so the choice is not remembered
        // for later requests.
        callback.invoke(origin, true, false);
    }
}
