/*
 * Dialog button handler that dismisses the dialog and then starts an activity for an Intent whose
 * action comes from StringDecoder.
 */
package app.browser;

import android.content.DialogInterface;
import android.content.Intent;

class OpenIntentClickListener implements DialogInterface.OnClickListener{
    final BrowserActivity browserActivity;

    OpenIntentClickListener(BrowserActivity browserActivity) {
        this.browserActivity=browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent switchAppStoreIntent = new Intent(StringDecoder.decode(""));
        // startActivity throws ActivityNotFoundException if no installed app handles the action,
        // and nothing here catches it.
        browserActivity.startActivity(switchAppStoreIntent);
    }
}
