/*
 * Start button handler that creates a FileDownloader task for url and starts it with a
 * DownloadProgressListener built from this handler. It then disables start and enables pause,
 * which the pause and stop handlers reverse.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

class StartDownloadClick implements View.OnClickListener {
    final BrowserActivity browserActivity;
    final String url;

    StartDownloadClick(BrowserActivity browserActivity, String url) {
        this.browserActivity = browserActivity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // True marks the decoded path as a directory. Progress is reported up to 300 times.
        final BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(StringDecoder.decode(""), true)
                .setCallbackProgressTimes(300)// 进度回调
                .setMinIntervalUpdateSpeed(400)
                .setListener(new DownloadProgressListener(this));

        task.start();
        browserActivity.addButton.setEnabled(false);
        browserActivity.pauseButton.setEnabled(true);
    }
}
