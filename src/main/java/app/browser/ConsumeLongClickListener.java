/*
 * Long-click handler that returns true for every long press, marking the event as handled so no
 * default long-press action, such as a context menu, follows.
 */
package app.browser;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener{
    final BrowserActivity browserActivity;

    ConsumeLongClickListener(BrowserActivity browserActivity) {
        this.browserActivity=browserActivity;
    }


    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
