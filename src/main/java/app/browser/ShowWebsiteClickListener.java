/*
 * Click handler that shows the website frame and loads a StringDecoder-provided URL into the law
 * web view, reloading it on every click.
 */
package app.browser;

import android.view.View;

class ShowWebsiteClickListener implements View.OnClickListener{
    final BrowserActivity browserActivity;

    ShowWebsiteClickListener(BrowserActivity browserActivity) {
        this.browserActivity=browserActivity;
    }


    @Override
    public void onClick(View v) {
        browserActivity.websiteFrame.setVisibility(View.VISIBLE);
        browserActivity.lawWebView.loadUrl(StringDecoder.decode(""));

    }
}
