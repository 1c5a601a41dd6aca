/*
 * Welcome-screen countdown that shows the seconds left in counterText and calls jump() at the end
 * if the welcome layout is still showing.
 */
package app.browser;

import android.os.CountDownTimer;
import android.view.View;

/**
 * 欢迎页倒计时，结束时跳过欢迎页
 */
class SkipCountdownTimer extends CountDownTimer {
    final BrowserActivity browserActivity;

    SkipCountdownTimer(BrowserActivity browserActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browserActivity = browserActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up to whole seconds: 2999 ms shows 3 and 2000 ms shows 2.
        browserActivity.counterText.setText(browserActivity.formatLongToTimeStr((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        //欢迎页已被点击跳过时不再跳转
        if (browserActivity.welcomeLayout.getVisibility() == View.VISIBLE) {
            browserActivity.jump();
        }
    }
}
