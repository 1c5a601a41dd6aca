/*
 * Robolectric tests of the ad flows: AdManager loading and caching ads per id, the welcome page
 * ad, the timed ad dialog with its countdown label, and the exit dialogs. startWith sets the
 * info-flow ad id before launching, and TestSupport.advance moves app time so ad loads and timers
 * complete.
 */
package app.browser;

import app.browser.util.AdManager;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

/** Ads with IS_SHOW_AD on; each test uses its own ad id, as loaded ads outlive a test. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() {
        TestSupport.resetConfig();
        // Reset first, then switch ads on, so no setting leaks between tests.
        AppConfig.replaceflag_IS_SHOW_AD = true;
    }

    private static BrowserActivity startWith(String adId) {
        // Must be set before starting, as launching begins loading this id.
        AppConfig.replaceflag_infoFlowAd = adId;
        return TestSupport.start(null).get();
    }

    private static View adView(BrowserActivity activity, String adId) {
        return AdManager.getInstance().getAd(activity, adId).getExpressAdView();
    }

    @Test
    public void getAdIsNullUntilLoadedThenGivesThatIdsAd() {
        BrowserActivity activity = startWith("ad-get");
        // One second lets the load started at launch finish.
        TestSupport.advance(1000);
        // onCreate started the load
        TTNativeExpressAd ad = AdManager.getInstance().getAd(activity, "ad-get");
        assertNotNull(ad);
        // A second call returns the same cached object.
        assertSame(ad, AdManager.getInstance().getAd(activity, "ad-get"));

        assertNull(AdManager.getInstance().getAd(activity, "ad-other"));
        // An unknown id gives null and starts loading it; asking again before time passes still
        // gives null.
        assertNull(AdManager.getInstance().getAd(activity, "ad-other"));
        TestSupport.advance(1000);
        TTNativeExpressAd other = AdManager.getInstance().getAd(activity, "ad-other");
        assertNotNull(other);
        assertNotSame(ad, other);
    }

    @Test
    public void welcomePageShowsAnAdInRlAdd() {
        BrowserActivity activity = startWith("ad-welcome");
        ViewGroup rlAdd = activity.findViewById(R.id.rl_add);
        // No ad is in the container before the load completes.
        assertEquals(0, rlAdd.getChildCount());
        TestSupport.advance(1000);
        assertEquals(1, rlAdd.getChildCount());
        assertEquals(View.VISIBLE, activity.welcomeLayout.getVisibility());
    }

    @Test
    public void timedAdShowsTimeLeftThenAnAdAndStartsTheNextRound() {
        // With this span a round lasts 60 seconds: at 10.5 s the label reads the 50 form, and at
        // 60.5 s the dialog is up and the label is back at 60.
        AppConfig.replaceflag_POPVEDIOAD_SPAN = "1";
        AppConfig.replaceflag_IS_SHOWADTIME = true;
        BrowserActivity activity = startWith("ad-timed");
        TextView info = activity.findViewById(R.id.txtAdInfo);
        assertEquals(View.VISIBLE, info.getVisibility());
        TestSupport.advance(10_500);
        assertEquals(activity.formatLongToTimeStr(50L), info.getText().toString());
        // No dialog appears until the round ends.
        assertNull(ShadowDialog.getLatestDialog());

        TestSupport.advance(50_000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdDialog);
        assertTrue(dialog.isShowing());
        // The ad view's root is the dialog's decor view, so the ad sits inside the dialog.
        assertSame(dialog.getWindow().getDecorView(), adView(activity, "ad-timed").getRootView());
        // the next round counts down again
        assertEquals(activity.formatLongToTimeStr(60L), info.getText().toString());
    }

    @Test
    public void exitShowsAdDialogWithCloseAndFinishButtons() {
        AppConfig.replaceflag_IS_SHOW_EXITDIALOG = true;
        BrowserActivity activity = startWith("ad-exit");
        // Loads the ad, so exit can show the ad dialog.
        TestSupport.advance(1000);
        activity.exit();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdDialog);
        assertSame(dialog.getWindow().getDecorView(), adView(activity, "ad-exit").getRootView());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only closes the dialog.
        assertFalse(activity.isFinishing());

        activity.exit();
        dialog = ShadowDialog.getLatestDialog();
        // A second exit builds a new dialog; its sure button finishes the activity.
        dialog.findViewById(R.id.sure).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitBeforeAnyAdLoadedShowsCommonDialogWhoseSecondButtonShowsAnAd() {
        AppConfig.replaceflag_IS_SHOW_EXITDIALOG = true;
        BrowserActivity activity = startWith("ad-none");
        // Exit right after launch, before any ad has loaded.
        activity.exit();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog);
        // The ad loads while the plain dialog is up; sure then shows the ad instead of finishing.
        TestSupport.advance(1000);
        dialog.findViewById(R.id.sure).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdDialog);
        assertFalse(activity.isFinishing());
    }
}
