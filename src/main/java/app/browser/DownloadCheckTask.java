/*
 * Runnable that calls the activity's isDownloadUrl for one URL, so the check runs on whatever
 * thread executes it.
 */
package app.browser;

/**
 * 在后台线程中判断是否为下载链接
 */
class DownloadCheckTask implements Runnable {
    final BrowserActivity browserActivity;
    final String url;

    DownloadCheckTask(BrowserActivity browserActivity, String url) {
        this.browserActivity = browserActivity;
        this.url = url;
    }

    @Override
    public void run() {
        // Passes the activity as both the receiver and the context argument.
        browserActivity.isDownloadUrl(browserActivity, url);
    }
}
