/*
 * Counts down the gap between pop-up ads and, when AppConfig.replaceflag_IS_SHOWADTIME is set,
 * shows the seconds left in the activity's adInfoText. On finish it tries to show an ad dialog and
 * posts popVideoAdCode so a receiver can start the next round.
 */
package app.browser;

import app.browser.util.AdHelper;
import app.browser.util.Event;
import app.browser.util.EventBus;

import android.os.CountDownTimer;

/**
 * 定时弹出广告的倒计时：按配置显示剩余时间，结束时弹出广告并开始下一轮
 */
class AdCountdownTimer extends CountDownTimer {
    final BrowserActivity browserActivity;

    AdCountdownTimer(BrowserActivity browserActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browserActivity = browserActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AppConfig.replaceflag_IS_SHOWADTIME) {
            // Adding 999 before dividing rounds up to whole seconds, so 1500 ms shows 2, 1000 ms
            // shows 1 and 1 ms still shows 1.
            browserActivity.adInfoText.setText(browserActivity.formatLongToTimeStr((millisUntilFinished + 999) / 1000));
        }
    }

    @Override
    public void onFinish() {
        AdHelper.addRandomAd(true, browserActivity);
        EventBus.sendEvent(new Event<>(EventCode.popVideoAdCode));
    }
}
