/*
 * Dialog button handler that, whichever button is pressed, asks AdHelper to add a random ad for
 * the browser activity's activity reference.
 */
package app.browser;

import app.browser.util.AdHelper;

import android.content.DialogInterface;

class AdClickListener implements DialogInterface.OnClickListener{
    final BrowserActivity browserActivity;

    AdClickListener(BrowserActivity browserActivity) {
        this.browserActivity=browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button of the dialog leads here.
        AdHelper.addRandomAd(true,browserActivity.activity);
    }
}
