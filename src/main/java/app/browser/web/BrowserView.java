/*
 * Shared state for one web view's clients: the constructor installs a BrowserWebViewClient and a
 * BrowserChromeClient that both hold this object, so they read and write its title, progress and
 * full-screen video fields and call anim and refreshProgress to drive the progress bar.
 */
package app.browser.web;

import app.browser.BrowserActivity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 把 BrowserChromeClient、BrowserWebViewClient 交给 web 视图，保存标题、进度条和全屏视频的状态
 */
public class BrowserView {

    final Context context;
    final X5WebView mWebView;
    final ProgressBar progressBar;
    BrowserActivity webViewPage;

    int mCurProgress = 0;
    String currTitle;

    /**
     * 全屏视频的视图和回调
     */
    View xCustomView;
    IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    View xprogressvideo;

    public BrowserView(Context context, X5WebView webView, ProgressBar progressBar, Activity activity) {
        this.context = context;
        this.mWebView = webView;
        this.progressBar = progressBar;
        // Copied once here, so X5WebView.setWebViewPage must run before this constructor; a later
        // call to it is not seen.
        this.webViewPage = webView.webViewPage;
        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.setWebChromeClient(new BrowserChromeClient(this));
    }

    /**
     * 进度条从 from 走到 to
     */
    final void anim(int from, int to, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", from, to);
        animator.setDuration(duration);
        animator.start();
        // Set to the target at once, before the animation ends, so readers always see the final
        // value.
        mCurProgress = to;
    }

    /**
     * 新页面开始加载时重新显示进度条
     */
    final void refreshProgress() {
        mCurProgress = 0;
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 记录访问过的页面（历史由 web 视图自己的 back/forward 列表保存）
     */
    final void addHistory(WebView view, String title) {
    }
}
