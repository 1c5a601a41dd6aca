/*
 * Countdown timer that sets portrait or landscape again on every tick, based on the shared
 * ScreenConfig.isPortrait flag. This holds the activity in that orientation for the timer's whole
 * run.
 */
package app.browser;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

class OrientationTimer extends CountDownTimer {
    final BrowserActivity browserActivity;

    OrientationTimer(BrowserActivity browserActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browserActivity = browserActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int iNewValue = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (!ScreenConfig.isPortrait) {
            iNewValue = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        this.browserActivity.setRequestedOrientation(iNewValue);
    }

    /**
     * Nothing is reset on finish, so the last requested orientation stays in force.
     */
    @Override
    public void onFinish() {

    }
}
