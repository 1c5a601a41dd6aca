/*
 * Toolbar handler that reloads the current page when a web view exists.
 */
package app.browser;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    ReloadClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        //刷新当前页
        if (browserActivity.webView != null) {
            // reload() loads the current URL again.
            browserActivity.webView.reload();
        }
    }
}
