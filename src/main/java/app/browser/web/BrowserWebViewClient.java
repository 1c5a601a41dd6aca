/*
 * Decides which navigations stay in the web view and which leave it, and keeps the BrowserView's
 * progress bar, web view visibility and page title in step with loading. A link stays when it
 * starts with one of the in-browser prefixes or "ftp", has no scheme, or cannot be parsed; then
 * progress is refreshed and the engine loads it. Any other link is consumed, and those matching
 * the listed scheme prefixes are sent to another app as an Intent. Every SSL error cancels the
 * load, and titles go to webViewPage on page start (the URL) and finish (the page title).
 */
package app.browser.web;

import app.browser.StringDecoder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class BrowserWebViewClient extends WebViewClient {


    final BrowserView browserView;

    BrowserWebViewClient(BrowserView browserView) {
        this.browserView = browserView;
    }



    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        // The request-based callback delegates to the string version so both use one set of rules.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = null;
        boolean startsWithFirst = false;
        //true 表示同一个wevView继续加载页面
        boolean loadInWebView;
        // Any exception while checking or parsing counts as staying in the web view.
        try {
            loadInWebView = url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))
                    || url.startsWith("ftp");
            if (!loadInWebView) {
                uri = Uri.parse(url);
                // A URL with no scheme, such as a relative path, stays in the web view.
                loadInWebView = TextUtils.isEmpty(uri.getScheme());
                if (!loadInWebView) {
                    startsWithFirst = url.startsWith(StringDecoder.decode(""));
                }
            }
        } catch (Exception e) {
            loadInWebView = true;
        }
        // Every link that does not stay returns true, whether or not an Intent was started.
        if (!loadInWebView) {
            String prefix = StringDecoder.decode("");
            try {
                if (startsWithFirst ||
                        url.startsWith(StringDecoder.decode("")) ||
                        url.startsWith("") ||
                        url.startsWith(StringDecoder.decode("")) ||
                        url.startsWith(StringDecoder.decode("")) ||
                        url.startsWith(StringDecoder.decode("")) ||
                        url.startsWith(StringDecoder.decode("")) ||
                        url.startsWith(StringDecoder.decode("")) ||
                        url.startsWith(prefix) ||
                        url.startsWith(StringDecoder.decode(""))) {
                    url.startsWith(prefix);
                    //处理自定义scheme协议
                    Intent intent = new Intent(StringDecoder.decode(""), uri);
                    browserView.context.startActivity(intent);
                }
                return true;
            } catch (Exception e) {
                // If no activity can handle the Intent, the link is still consumed rather than
                // loaded.
                return true;
            }
        }
        // Returning false lets the engine load the URL itself.
        browserView.refreshProgress();
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // The URL stands in as the title until the page's real title arrives.
        if (browserView.webViewPage != null)
            browserView.webViewPage.onReceivedTitle(url);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Returning null lets every resource load normally.
        return null;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);

    }

    /**
     * Platform SslError variant; like the engine's variant below, it cancels the load.
     */
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // The bar is hidden and the web view shown on finish, even if progress never reached the
        // thresholds in onProgressChanged.
        browserView.progressBar.setVisibility(View.GONE);
        browserView.mWebView.setVisibility(View.VISIBLE);

        if (browserView.webViewPage != null)
            browserView.webViewPage.onReceivedTitle(webView.getTitle());
        super.onPageFinished(webView, url);
    }


}
