/*
 * Runnable that hides the browser activity's download layout, reached through the progress
 * listener's prompt task. It changes a view, so it must run on the main thread.
 */
package app.browser;

import android.view.View;

class HideViewTask implements Runnable{
    final DownloadProgressListener downloadProgressListener;

    HideViewTask(DownloadProgressListener downloadProgressListener) {
        this.downloadProgressListener=downloadProgressListener;
    }
    @Override
    public void run() {
        downloadProgressListener.downloadPromptTask.browserActivity.downloadLayout.setVisibility(View.GONE);

    }
}
