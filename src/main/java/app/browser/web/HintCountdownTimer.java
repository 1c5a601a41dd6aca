/*
 * Countdown that, when it finishes, removes the chrome client's direction button from the
 * activity's decor view and clears the field.
 */
package app.browser.web;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.ViewGroup;

/**
 * 倒计时结束后移除视频全屏的方向切换按钮
 */
class HintCountdownTimer extends CountDownTimer {

    final BrowserChromeClient chromeClient;

    HintCountdownTimer(final BrowserChromeClient chromeClient, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.chromeClient = chromeClient;
    }

    /**
     * Only the end of the countdown matters, so ticks do nothing.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // The null check keeps a button that is already gone from being removed twice.
        if (chromeClient.directionButton != null) {
            ((ViewGroup) ((Activity) chromeClient.browserView.context).getWindow().getDecorView()).removeView(chromeClient.directionButton);
            chromeClient.directionButton = null;
        }
    }
}
