/*
 * Dialog button handler that dismisses the dialog on any press and keeps the DownloadPromptTask
 * passed at construction.
 */
package app.browser;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{
    final DownloadPromptTask downloadPromptTask;

    DismissClickListener(DownloadPromptTask downloadPromptTask) {
        this.downloadPromptTask=downloadPromptTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
