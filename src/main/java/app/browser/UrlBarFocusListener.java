/*
 * Focus listener for the URL input that fills it with the current page URL and selects it all when
 * it gains focus.
 */
package app.browser;

import android.view.View;

/**
 * 输入框获得焦点时显示当前网址并全选，便于修改
 */
class UrlBarFocusListener implements View.OnFocusChangeListener {
    final BrowserActivity browserActivity;

    UrlBarFocusListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus, a missing web view or a null URL leaves the text as it is.
        if (hasFocus && browserActivity.webView != null && browserActivity.webView.getUrl() != null) {
            browserActivity.searchText.setText(browserActivity.webView.getUrl());
            // With the whole text selected, typing replaces the old URL at once.
            browserActivity.searchText.selectAll();
        }
    }
}
