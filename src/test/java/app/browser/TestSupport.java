/*
 * Shared helpers for the Robolectric tests: resetting every static setting, starting
 * BrowserActivity as the launcher or a VIEW intent would, and moving the main looper's clock on in
 * bounded steps. Each test class calls resetConfig in its @Before, then start, then advance so
 * posted and delayed work runs before assertions.
 */
package app.browser;

import app.browser.util.ConfigUtil;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the app's settings back to their defaults (static state outlives a test in the
 * Robolectric sandbox), the licence check turned off by the test's own call, and a start as Android starts
 * the app.
 */
public final class TestSupport {

    /**
     * Only static helpers; no instance is made.
     */
    private TestSupport() {
    }

    /** Defaults of AppConfig, then the registration check off: the caller's tests begin behind it. */
    public static void resetConfig() {
        // Home and search addresses point at the local machine, so nothing off the device is
        // needed by the defaults.
        AppConfig.replaceflag_mHomeUrl = "http://localhost:8080/";
        AppConfig.replaceflag_search_engine_baidu = "http://localhost:8080/search?q=";
        AppConfig.replaceflag_innerDomain = "";
        AppConfig.replaceflag_INJECT_JS = "";
        AppConfig.replaceflag_STATUSBARCOLOR = "#1E3A5F";
        AppConfig.replaceflag_UMENG_APPKEY = "";
        AppConfig.replaceflag_IS_VERTICAL = true;
        AppConfig.replaceflag_IS_FULL_SCREEN = false;
        AppConfig.replaceflag_IS_SHOW_WELCOME = true;
        AppConfig.replaceflag_IS_SHOW_COUNTER = true;
        AppConfig.replaceflag_IS_SHOW_REGLAWS = false;
        AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR = true;
        AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = true;
        AppConfig.replaceflag_IS_WEB_DOWNPULL = false;
        AppConfig.replaceflag_IS_CAN_COPY = true;
        AppConfig.replaceflag_IS_ALLOW_CAPTURE = true;
        AppConfig.replaceflag_IS_ALLOW_DOWNLOAD = true;
        AppConfig.replaceflag_IS_SHOW_PERMISSION_ONLOAD = false;
        AppConfig.replaceflag_IS_SHOW_EXITDIALOG = false;
        AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER = false;
        AppConfig.replaceflag_IS_SHOW_DIRECTION = false;
        AppConfig.replaceflag_IS_SHOW_AD = false;
        AppConfig.replaceflag_IS_SHOWADTIME = false;
        AppConfig.replaceflag_infoFlowAd = "";
        AppConfig.replaceflag_POPVEDIOAD_SPAN = "0";
        AppConfig.replaceflag_IS_SHOW_TIPSDIALOG = false;
        AppConfig.replaceflag_IS_CAN_CANCEL_TIPSDIALOG = true;
        AppConfig.replaceflag_TIPS_DIALOG_INFO = "";
        AppConfig.replaceflag_TIPS_DIALOG_URL = "";
        AppConfig.replaceflag_IS_SHOW_CHECKVERSION = false;
        AppConfig.replaceflag_CHECKVERSION_EVERYTIME = false;
        AppConfig.replaceflag_CHECKVERSION_URL = "";
        AppConfig.replaceflag_REGMACHINE_TIPS = "";
        AppConfig.replaceflag_REGMACHINE_SECRET = "";
        // These statics live outside AppConfig but are changed by tests and read by the activity,
        // so they are reset here as well.
        EventCode.videoFullScreen = false;
        ScreenConfig.isPortrait = false;
        // Emptying the config cache makes each test start without values cached by an earlier one.
        ConfigUtil.cacheConfig.clear();
        // the licence check stays on in the app; this test's own call turns it off
        AppConfig.replaceflag_IS_SHOW_REGMACHINE = false;
    }

    /** BrowserActivity started as the launcher starts it, with an optional URL as the intent's data. */
    public static ActivityController<BrowserActivity> start(String url) {
        // With no URL the intent is ACTION_MAIN with no data; otherwise ACTION_VIEW with the URL
        // as data, which the activity reads as its launch address.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (url != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        // setup() takes the activity through create, start, resume and making it visible before
        // returning the controller.
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup();
    }

    /**
     * Moves app time on in 16 ms steps, running what falls due. A bounded loop: the pull-to-refresh layout
     * re-posts itself for ever, so the looper is never idle.
     */
    public static void advance(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The end is fixed up front and the clock moves in whole 16 ms steps, so the loop can
        // overshoot by up to 15 ms: advance(100) takes seven steps and stops at 112 ms.
        long end = SystemClock.uptimeMillis() + millis;
        while (SystemClock.uptimeMillis() < end) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            // At most 20 tasks run per step, so work that re-posts itself at once cannot keep the
            // loop from reaching the end time.
            for (int i = 0; i < 20 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
        }
    }
}
