/*
 * Handler bound to the main looper that turns delayed messages into activity calls: what 1 runs
 * init() and what 0 runs hideWelcome().
 */
package app.browser;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 延时处理界面消息：1 初始化网页视图，0 隐藏欢迎页
 */
class MainHandler extends Handler {
    final BrowserActivity browserActivity;

    MainHandler(BrowserActivity browserActivity) {
        // Because it uses the main looper, handleMessage always runs on the UI thread, even when
        // messages are sent from other threads.
        super(Looper.getMainLooper());
        this.browserActivity = browserActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                browserActivity.init();
                break;
            case 0:
                browserActivity.hideWelcome();
                break;
            // Other codes are ignored.
            default:
                break;
        }
    }
}
