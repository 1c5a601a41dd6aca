/*
 * Click handler that hides websiteFrame, closing the terms page without recording agreement.
 */
package app.browser;

import android.view.View;

/**
 * 关闭协议网页
 */
class HideViewClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    HideViewClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        // Uses GONE rather than INVISIBLE, so the frame takes up no layout space while it is
        // hidden.
        browserActivity.websiteFrame.setVisibility(View.GONE);
    }
}
