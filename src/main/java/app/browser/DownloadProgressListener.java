/*
 * Download callback that shows progress and errors in the activity's downloadInfoLabel and hides
 * the download bar on completion. It reaches the activity through the StartDownloadClick it was
 * created with, and it has no handling for the pending, paused and warn states.
 */
package app.browser;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * 下载进度显示在下载栏中，完成后隐藏下载栏
 */
class DownloadProgressListener extends FileDownloadListener {
    /**
     * Used only for its browserActivity field, which holds the label and the main handler.
     */
    final StartDownloadClick downloadPromptTask;

    DownloadProgressListener(StartDownloadClick downloadPromptTask) {
        this.downloadPromptTask = downloadPromptTask;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    /**
     * Shows raw byte counts, for example "512000/2048000", with no unit or percentage.
     */
    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // 已下载/总大小
        downloadPromptTask.browserActivity.downloadInfoLabel.setText(soFarBytes + "/" + totalBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        // Hiding is posted to mainHandler, so it happens on the UI thread whatever thread reports
        // completion.
        downloadPromptTask.browserActivity.mainHandler.post(new HideViewTask(this));
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    /**
     * Replaces the progress text with the exception message; the download bar stays visible.
     */
    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // 下载出错时显示原因
        downloadPromptTask.browserActivity.downloadInfoLabel.setText(e.getMessage());
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
