/*
 * Touch listener for the input box that never consumes the event.
 */
package app.browser;

import android.view.MotionEvent;
import android.view.View;

/**
 * 输入框的触摸事件，不做处理
 */
class NoOpTouchListener implements View.OnTouchListener {
    final BrowserActivity browserActivity;

    NoOpTouchListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the EditText handle the touch itself, so focus, cursor placement
        // and the keyboard work as usual.
        return false;
    }
}
