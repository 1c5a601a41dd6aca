/*
 * Robolectric tests that start BrowserActivity through TestSupport with chosen AppConfig flags,
 * then check window settings, the welcome and terms screens, navigation, pull-to-refresh, copy and
 * capture protection, back-key handling and event-bus cleanup. Each test sets the static flags
 * before the activity starts, because the activity reads them during setup. setUp resets them
 * first, since static state outlives a test in the sandbox. Behaviour that depends on time, such
 * as the countdown, delayed hides and the end of a refresh, is reached through TestSupport.advance
 * instead of real waiting.
 */
package app.browser;

import app.browser.util.ConfigUtil;
import app.browser.util.Event;
import app.browser.util.EventBus;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_SECURE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * These addresses are only compared as text with webView.getUrl(); no test here needs a
     * response from them.
     */
    private static final String SITE = "http://127.0.0.1:1/";

    @Before
    public void setUp() {
        TestSupport.resetConfig();
    }

    /**
     * The 100 ms advance lets work the activity posted during setup run before the caller asserts
     * anything.
     */
    private static BrowserActivity open(String url) {
        BrowserActivity a = TestSupport.start(url).get();
        TestSupport.advance(100);
        return a;
    }

    /**
     * Returns one of View.VISIBLE, INVISIBLE or GONE for the view with that id.
     */
    private static int shown(BrowserActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void startUpAppliesConfigAndOpensHome() {
        // All four flags are read while the activity sets up, so they must be set before open is
        // called.
        AppConfig.replaceflag_IS_SHOW_WELCOME = false;
        AppConfig.replaceflag_IS_VERTICAL = false;
        AppConfig.replaceflag_IS_FULL_SCREEN = true;
        AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = false;
        BrowserActivity a = open(null);
        // IS_VERTICAL false is expected to become a landscape request.
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertTrue((a.getWindow().getAttributes().flags & FLAG_FULLSCREEN) != 0);
        // The reset STATUSBARCOLOR "#1E3A5F" is expected as an opaque ARGB int: alpha FF is put in
        // front of the RGB 1E3A5F, giving 0xFF1E3A5F.
        assertEquals(0xFF1E3A5F, a.getWindow().getStatusBarColor());
        assertEquals(View.GONE, shown(a, R.id.bottomNavigateBar));
        assertTrue(a.getApplication() instanceof BrowserApplication);
        // homeUrl is the configured home address followed by a query the activity builds at run
        // time, so only the "?" prefix is checked.
        assertTrue(a.homeUrl.startsWith(AppConfig.replaceflag_mHomeUrl + "?"));
        assertEquals(a.homeUrl, a.webView.getUrl());
    }

    @Test
    public void welcomeCountsDownThenOpensHome() {
        BrowserActivity a = open(null);
        // The welcome and counter flags are on after resetConfig, so the welcome layout shows.
        assertEquals(View.VISIBLE, a.welcomeLayout.getVisibility());
        assertEquals("3", a.counterText.getText().toString());
        // The counter starts at "3"; 3100 ms covers three seconds plus the overshoot of advance's
        // 16 ms steps.
        TestSupport.advance(3100);
        assertEquals(View.GONE, a.welcomeLayout.getVisibility());
        assertEquals(a.homeUrl, a.webView.getUrl());
    }

    @Test
    public void tapOnCounterOpensLaunchUrlAndFinishedPageHidesWelcome() {
        BrowserActivity a = open(SITE + "launch");
        // Tapping the counter skips the countdown and loads the intent's launch URL instead of
        // home.
        a.counterText.performClick();
        assertEquals(SITE + "launch", a.webView.getUrl());
        // The welcome is made visible again so that the finished-page callback has something to
        // hide.
        a.welcomeLayout.setVisibility(View.VISIBLE);
        a.webView.getWebViewClient().onPageFinished(a.webView, SITE + "launch");
        // onPageFinished does not hide the welcome at once; it queues message 0 on welcomeHandler,
        // and the 5100 ms advance lets that delayed message run.
        assertTrue(a.welcomeHandler.hasMessages(0));
        TestSupport.advance(5100);
        assertEquals(View.GONE, a.welcomeLayout.getVisibility());
    }

    @Test
    public void termsMustBeAgreedBeforeTheSiteOpens() {
        AppConfig.replaceflag_IS_SHOW_REGLAWS = true;
        // The agreement key is seeded in the cache with a value other than the agreed one, so the
        // terms layout is shown at start.
        ConfigUtil.cacheConfig.put(StringDecoder.decode(""), "not agreed");
        BrowserActivity a = open(null);
        assertEquals(View.VISIBLE, a.lawLayout.getVisibility());
        a.findViewById(R.id.tv_disagree).performClick();
        // Disagreeing shows a toast after a delay, and no page is loaded: getUrl stays null while
        // the terms remain.
        TestSupport.advance(3100);
        assertEquals("bfcacdjfect", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.lawLayout.getVisibility());
        assertNull(a.webView.getUrl());
        // The terms link opens websiteFrame and btnCloseWeb hides it again, with the terms still
        // pending.
        a.findViewById(R.id.linkLaws).performClick();
        assertEquals(View.VISIBLE, a.websiteFrame.getVisibility());
        a.findViewById(R.id.btnCloseWeb).performClick();
        assertEquals(View.GONE, a.websiteFrame.getVisibility());
        a.findViewById(R.id.tv_agree).performClick();
        // Agreeing stores the agreed value under the key, then hides the welcome and loads home.
        assertEquals(StringDecoder.decode(""), ConfigUtil.GetConfig(a, StringDecoder.decode(""), "not agreed"));
        assertEquals(View.GONE, a.welcomeLayout.getVisibility());
        assertEquals(a.homeUrl, a.webView.getUrl());
    }

    @Test
    public void browsingByBarButtonsKeysIntentsAndEvents() {
        AppConfig.replaceflag_IS_SHOW_WELCOME = false;
        // The controller is kept because newIntent is called on it later in the test.
        ActivityController<BrowserActivity> c = TestSupport.start(null);
        TestSupport.advance(100);
        BrowserActivity a = c.get();
        a.searchText.setText(SITE + "typed");
        // Enter in the search field loads the typed text as an address.
        a.searchText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(SITE + "typed", a.webView.getUrl());
        a.searchText.setText("");
        // Focusing the field while it is empty puts the current address back into it.
        a.searchText.getOnFocusChangeListener().onFocusChange(a.searchText, true);
        assertEquals(SITE + "typed", a.searchText.getText().toString());

        // The shadow of the inner android WebView allows history to be pushed and counts the back,
        // forward and reload calls.
        ShadowWebView w = shadowOf((android.webkit.WebView) a.webView.getView());
        w.pushEntryToHistory(SITE + "a");
        w.pushEntryToHistory(SITE + "b");
        // Two history entries make going back possible; onPageFinished then sets the back button
        // fully opaque (alpha 255).
        a.webView.getWebViewClient().onPageFinished(a.webView, SITE + "b");
        assertEquals(255, ((ImageButton) a.findViewById(R.id.btnBack1)).getImageAlpha());
        a.findViewById(R.id.btnBack1).performClick();
        a.findViewById(R.id.btnForward1).performClick();
        a.onBackPressed();
        // Two goBack calls: one from btnBack1 and one from onBackPressed, which goes back in the
        // page while history allows.
        assertEquals(2, w.getGoBackInvocations());
        assertEquals(1, w.getGoForwardInvocations());
        a.findViewById(R.id.btnMore).performClick();
        // Here btnMore reloads the page.
        assertEquals(1, w.getReloadInvocations());
        a.findViewById(R.id.btnHome1).performClick();
        assertEquals(a.homeUrl, a.webView.getUrl());
        a.webView.getWebChromeClient().onReceivedTitle(a.webView, "Title");
        assertEquals("Title", a.searchText.getText().toString());
        // A VIEW intent that reaches the running activity loads its data address.
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + "intent")));
        assertEquals(SITE + "intent", a.webView.getUrl());
        // A loadUrlCode event sent on the app's EventBus loads the event's value.
        EventBus.sendEvent(new Event<>(EventCode.loadUrlCode, SITE + "event"));
        assertEquals(SITE + "event", a.webView.getUrl());
    }

    @Test
    public void pullDownReloadsAndCloses() {
        AppConfig.replaceflag_IS_SHOW_WELCOME = false;
        AppConfig.replaceflag_IS_WEB_DOWNPULL = true;
        BrowserActivity a = open(null);
        PtrClassicFrameLayout ptr = a.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        // With pull-down on, webview2 inside the pull-to-refresh frame is the active web view and
        // webview1 is hidden.
        assertSame(a.findViewById(R.id.webview2), a.webView);
        assertEquals(View.GONE, shown(a, R.id.webview1));
        // Another address is loaded first, so the refresh is seen to change it.
        a.webView.loadUrl(SITE + "other");
        ptr.autoRefresh();
        TestSupport.advance(100);
        assertTrue(ptr.isRefreshing());
        // the suffix checked is hidden (blank): every address ends with it, so home is loaded
        assertEquals(a.homeUrl, a.webView.getUrl());
        // 1500 ms more lets the refresh end.
        TestSupport.advance(1500);
        assertFalse(ptr.isRefreshing());
    }

    @Test
    public void copyAndCaptureProtection() {
        AppConfig.replaceflag_IS_SHOW_WELCOME = false;
        AppConfig.replaceflag_IS_CAN_COPY = false;
        AppConfig.replaceflag_IS_ALLOW_CAPTURE = false;
        BrowserActivity a = open(null);
        // With capture off, the window carries FLAG_SECURE.
        assertTrue((a.getWindow().getAttributes().flags & FLAG_SECURE) != 0);
        View inner = a.webView.getView();
        // The long-click listener returns true, so the long press is consumed before the web
        // view's own handling.
        assertTrue(shadowOf(inner).getOnLongClickListener().onLongClick(inner));
    }

    @Test
    public void firstBackAtRootOnlyWarns() throws Exception {
        AppConfig.replaceflag_IS_SHOW_WELCOME = false;
        BrowserActivity a = open(null);
        // lastBackPressTime is static (setLong on null); it is zeroed so a press from an earlier
        // test can't make this press count as the second one.
        Field last = BrowserActivity.class.getDeclaredField("lastBackPressTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        a.onBackPressed();
        assertEquals("dbecejddefi", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // a second press within 2 s calls System.exit: stop here
    }

    @Test
    public void exitDialogFinishes() {
        AppConfig.replaceflag_IS_SHOW_WELCOME = false;
        AppConfig.replaceflag_IS_SHOW_EXITDIALOG = true;
        BrowserActivity a = open(null);
        // btnExit1 shows the exit dialog; here its R.id.cancel view is the one that finishes the
        // activity.
        a.findViewById(R.id.btnExit1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void videoFullScreenIsWhatBackKeyReads() {
        AppConfig.replaceflag_IS_SHOW_WELCOME = false;
        AppConfig.replaceflag_IS_VERTICAL = false;
        // IS_VERTICAL is false while ScreenConfig.isPortrait is true, so the full-screen
        // orientation and the restored one can be told apart.
        ScreenConfig.isPortrait = true;
        BrowserActivity a = open(null);
        // Showing a custom view marks video full screen and hides the top bar.
        a.webView.getWebChromeClient().onShowCustomView(new View(a), () -> { });
        assertTrue(EventCode.videoFullScreen);
        assertEquals(View.GONE, shown(a, R.id.topSearchBar));
        // A landscape request is expected to be turned back to portrait by queued work within 600
        // ms while the video is full screen.
        a.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
        TestSupport.advance(600);
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        // The back key leaves video full screen, clears the flag and requests landscape again from
        // IS_VERTICAL false.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(EventCode.videoFullScreen);
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
    }

    @Test
    public void destroyedActivityLeavesTheEventBus() {
        ActivityController<BrowserActivity> c = TestSupport.start(null);
        // The whole lifecycle through destroy runs, after which the activity must no longer be
        // registered on greenrobot's default bus.
        c.pause().stop().destroy();
        assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(c.get()));
    }
}
