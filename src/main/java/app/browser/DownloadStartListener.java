/*
 * Page download hook that hands each download URL to a background pool, where DownloadCheckTask
 * decides what to do with it.
 */
package app.browser;

import app.browser.util.ThreadPoolProvider;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * 网页的下载监听，判断下载地址放到线程池中（要打开连接）
 */
class DownloadStartListener implements DownloadListener {
    final BrowserActivity browserActivity;

    DownloadStartListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Only the URL is passed on; userAgent, contentDisposition, mimetype and contentLength are
        // dropped.
        ThreadPoolProvider.getThreadProxyPool().execute(new DownloadCheckTask(browserActivity, url));
    }
}
