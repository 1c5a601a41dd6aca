/*
 * Toolbar handler that moves the web view one step forward in its history.
 */
package app.browser;

import android.view.View;

class GoForwardClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    GoForwardClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        //如果有下级记录就前进到下一个页面
        if (browserActivity.webView != null && browserActivity.webView.canGoForward()) {
            // Guarded above by a null check and canGoForward, so a tap with no forward history
            // does nothing.
            browserActivity.webView.goForward();
        }
    }
}
