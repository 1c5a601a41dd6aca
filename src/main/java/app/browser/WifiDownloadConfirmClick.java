/*
 * Positive-button handler for the Wi-Fi download prompt. It starts the download of the task's URL
 * with the task's context, then dismisses the dialog.
 */
package app.browser;

import app.browser.util.AppInitializer;

import android.content.DialogInterface;

class WifiDownloadConfirmClick implements DialogInterface.OnClickListener {
    final DownloadPromptTask downloadPrompt;

    WifiDownloadConfirmClick(DownloadPromptTask downloadPrompt) {
        this.downloadPrompt = downloadPrompt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppInitializer.startDownload(downloadPrompt.downloadUrl, downloadPrompt.context);
        dialog.dismiss();
    }
}
