/*
 * Key listener for the address field that loads the typed text when Enter is pressed.
 */
package app.browser;

import android.view.KeyEvent;
import android.view.View;

class EnterUrlKeyListener implements View.OnKeyListener {
    final BrowserActivity browserActivity;

    EnterUrlKeyListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Only the down event loads, so one press does not load a second time on the matching
            // up event.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                String url = browserActivity.searchText.getText().toString();
                browserActivity.loadUrl(url);
            }

        }
        // Returning false leaves every key, Enter included, to the view's normal handling.
        return false;
    }
}
