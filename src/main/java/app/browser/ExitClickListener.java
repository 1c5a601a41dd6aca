/*
 * Toolbar handler that calls the activity's exit() on every tap.
 */
package app.browser;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    ExitClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        //退出应用
        browserActivity.exit();
    }
}
