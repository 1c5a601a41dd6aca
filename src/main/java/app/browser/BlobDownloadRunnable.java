/*
 * Runs a script string in the page through webView.loadUrl; a javascript: URL handed to loadUrl is
 * run in the current page.
 */
package app.browser;

/**
 * 把下载 blob 地址的脚本交给网页执行
 */
class BlobDownloadRunnable implements Runnable {
    final BrowserActivity browserActivity;
    final String script;

    BlobDownloadRunnable(BrowserActivity browserActivity, String script) {
        this.browserActivity = browserActivity;
        this.script = script;
    }

    @Override
    public void run() {
        // Touches the WebView, so it must run on the UI thread; posting this Runnable to a
        // main-thread handler is what makes that hold.
        browserActivity.webView.loadUrl(script);
    }
}
