/*
 * Negative-button handler for the Wi-Fi download prompt. It only dismisses the dialog and never
 * reads the stored task.
 */
package app.browser;

import android.content.DialogInterface;

class CancelDialogClick implements DialogInterface.OnClickListener {
    final DownloadPromptTask downloadPrompt;

    CancelDialogClick(DownloadPromptTask downloadPrompt) {
        this.downloadPrompt = downloadPrompt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
