/*
 * Clears the clipboard through the activity and then posts itself to the same handler again, so it
 * repeats every 2000 ms.
 */
package app.browser;

import android.os.Handler;

/**
 * 每隔两秒清空一次剪切板
 */
class ClipboardClearTask implements Runnable {
    final BrowserActivity browserActivity;
    final Handler handler;

    ClipboardClearTask(BrowserActivity browserActivity, Handler handler) {
        this.browserActivity = browserActivity;
        this.handler = handler;
    }

    @Override
    public void run() {
        browserActivity.clearClipboard();
        // The loop only stops when this Runnable is removed from the handler's queue.
        handler.postDelayed(this, 2000);
    }
}
