/*
 * Cancel listener for the upload chooser dialog; it hands control to releaseUplaod so a pending
 * page upload request does not stay open.
 */
package app.browser;

import android.content.DialogInterface;

/**
 * 取消选择时回调空值，网页才能再次打开选择
 */
class ChooserCancelListener implements DialogInterface.OnCancelListener {
    final BrowserActivity browserActivity;

    ChooserCancelListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Without this the page's file input would wait forever for a result after the chooser is
        // cancelled.
        browserActivity.releaseUplaod();
    }
}
