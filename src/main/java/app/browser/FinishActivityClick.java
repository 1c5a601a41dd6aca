/*
 * Dialog button handler that closes the browser activity with finish, whatever button index it
 * receives.
 */
package app.browser;

import android.content.DialogInterface;

class FinishActivityClick implements DialogInterface.OnClickListener {
    final BrowserActivity browserActivity;

    FinishActivityClick(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        browserActivity.finish();
    }
}
