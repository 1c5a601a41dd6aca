/*
 * Dialog button handler whose onClick dismisses the dialog it was pressed in.
 */
package app.browser;

import android.content.DialogInterface;

/**
 * The activity reference is kept, but onClick reads only the dialog argument.
 */
class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final BrowserActivity browserActivity;

    DismissDialogClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
