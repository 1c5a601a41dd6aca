/*
 * Click handler that shows a fixed string resource as a toast through AppInitializer.showToast,
 * with the browser activity as context.
 */
package app.browser;

import app.browser.util.AppInitializer;

import android.view.View;

class ShowToastClick implements View.OnClickListener {
    final BrowserActivity browserActivity;

    ShowToastClick(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        AppInitializer.showToast(
                this.browserActivity,
                this.browserActivity.getString(R.string.bfcacdjfect));
    }
}
