/*
 * Pause button handler. It re-enables start, disables pause, pauses every FileDownloader task
 * rather than a single one, and hides the download panel.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseDownloadClick implements View.OnClickListener {
    final BrowserActivity browserActivity;

    PauseDownloadClick(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        browserActivity.addButton.setEnabled(true);
        browserActivity.pauseButton.setEnabled(false);
        FileDownloader.getImpl().pauseAll();
        browserActivity.downloadLayout.setVisibility(View.GONE);
    }
}
