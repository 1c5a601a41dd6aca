/*
 * Toolbar handler that loads the activity's homeUrl field into the web view.
 */
package app.browser;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    HomeClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        //回到首页
        if (browserActivity.webView != null) {
            // Reads homeUrl from the activity at click time, so any later change to that field is
            // picked up.
            browserActivity.webView.loadUrl(browserActivity.homeUrl);
        }
    }
}
