/*
 * Click handler for the back button that moves the web view one page back in its history. With no
 * web view or no history, it does nothing.
 */
package app.browser;

import android.view.View;

class GoBackClick implements View.OnClickListener {
    final BrowserActivity browserActivity;

    GoBackClick(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        //如果有上级记录就回退到上一次访问的页面
        if (browserActivity.webView != null && browserActivity.webView.canGoBack()) {
            browserActivity.webView.goBack();
        }
    }
}
