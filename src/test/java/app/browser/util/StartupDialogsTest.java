/*
 * Robolectric tests of the dialogs and helpers used at start-up: the tips dialog, the version
 * check, the registration dialog, ConfigUtil's clear operation and ToastUtil from a background
 * thread. Each test turns on one AppConfig flag after resetConfig, starts BrowserActivity through
 * TestSupport and reads the newest AlertDialog from Robolectric. The version-check test runs a
 * local HTTP server whose handler blocks on a latch, to show that starting the activity does not
 * wait for the fetch. startRegistration is shared by the two registration tests.
 */
package app.browser.util;

import app.browser.AppConfig;
import app.browser.BrowserActivity;
import app.browser.TestSupport;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartupDialogsTest {

    @Before
    public void setUp() {
        TestSupport.resetConfig();
    }

    /**
     * Robolectric's newest AlertDialog; null when none has been shown.
     */
    private static AlertDialog latest() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        // The advance runs the work a button posts, such as dismissing the dialog.
        TestSupport.advance(100);
    }

    @Test
    public void tipsDialogShowsAtStartCancellableAsSetAndOpensItsUrl() {
        AppConfig.replaceflag_IS_SHOW_TIPSDIALOG = true;
        AppConfig.replaceflag_TIPS_DIALOG_INFO = "tips info";
        AppConfig.replaceflag_TIPS_DIALOG_URL = "http://127.0.0.1/tips";
        AppConfig.replaceflag_IS_CAN_CANCEL_TIPSDIALOG = false;
        BrowserActivity a = TestSupport.start(null).get();
        AlertDialog d = latest();
        assertTrue(d.isShowing());
        assertEquals("tips info", shadowOf(d).getMessage().toString());
        assertFalse(shadowOf(d).isCancelable());
        // The neutral button opens the tips URL through an ACTION_VIEW intent.
        click(d, AlertDialog.BUTTON_NEUTRAL);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://127.0.0.1/tips", i.getDataString());

        AppConfig.replaceflag_IS_CAN_CANCEL_TIPSDIALOG = true;
        // A second start shows a new tips dialog, which latest() now returns.
        TestSupport.start(null);
        d = latest();
        assertTrue(shadowOf(d).isCancelable());
        click(d, AlertDialog.BUTTON_POSITIVE);
        assertFalse(d.isShowing());
    }

    @Test
    public void versionCheckFetchesOffTheMainThreadAndShowsNoDialog() throws Exception {
        // seen marks that the request reached the server; release lets the handler answer;
        // released records whether that came within 5 s.
        final CountDownLatch seen = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        final AtomicBoolean released = new AtomicBoolean();
        // Port 0 lets the system choose a free port, which the URL below reads back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/version.xml", ex -> {
            seen.countDown();
            try {
                // The handler holds the request until the test releases it, so start has to return
                // while the response is still pending.
                released.set(release.await(5, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] body = "<app><code>9999</code></app>".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            AppConfig.replaceflag_IS_SHOW_CHECKVERSION = true;
            AppConfig.replaceflag_CHECKVERSION_URL =
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/version.xml";
            TestSupport.start(null);
            // start returned while the server still holds the request: the fetch is not on the main thread
            assertTrue(seen.await(5, TimeUnit.SECONDS));
            release.countDown();
            // The pause gives the background fetch time to get the response before advance runs
            // what it posted to the main thread.
            Thread.sleep(500);
            TestSupport.advance(100);
            assertTrue(released.get());
            // No AlertDialog at all may have been shown by the version check.
            assertNull(latest());
        } finally {
            // Stopped in finally, so the server thread and port are freed even if an assertion
            // fails.
            server.stop(0);
        }
    }

    /**
     * Turns back on the registration check that resetConfig turns off; the dialog must be showing
     * and not cancellable.
     */
    private AlertDialog startRegistration() {
        AppConfig.replaceflag_IS_SHOW_REGMACHINE = true;
        TestSupport.start(null);
        AlertDialog d = latest();
        assertTrue(d.isShowing());
        assertFalse(shadowOf(d).isCancelable());
        return d;
    }

    @Test
    public void registrationShowsMachineCodeCopiesItKeepsOnBackAndAsksBeforeExit() {
        AlertDialog d = startRegistration();
        // Child 2 of the dialog's LinearLayout is the machine-code field, so this depends on the
        // order in which the dialog adds its views.
        EditText code = (EditText) ((LinearLayout) shadowOf(d).getView()).getChildAt(2);
        assertEquals(DeviceDialog.getUniqueId(d.getContext()), code.getText().toString());
        // Clicking the field copies its text to the clipboard.
        code.performClick();
        ClipboardManager cm = d.getContext().getSystemService(ClipboardManager.class);
        assertEquals(code.getText().toString(), cm.getPrimaryClip().getItemAt(0).getText().toString());

        // Both halves of a back press are sent; the dialog is not cancellable, so it stays.
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(d.isShowing());

        // the exit button asks first; the question's button would System.exit: stop here
        click(d, AlertDialog.BUTTON_NEGATIVE);
        AlertDialog ask = latest();
        assertNotSame(d, ask);
        assertTrue(ask.isShowing());
        assertFalse(shadowOf(ask).isCancelable());
    }

    @Test
    public void registerWithBadCodeIsRefused() {
        AlertDialog d = startRegistration();
        ((EditText) ((LinearLayout) shadowOf(d).getView()).getChildAt(4)).setText("123");
        // The positive button only posts the check; the test expects it to throw when the advance
        // runs it.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the digest name is a hidden (blank) string: getFingerPrint gives null, so no code is ever accepted
        assertThrows(NullPointerException.class, () -> TestSupport.advance(100));
        assertNotEquals(DeviceDialog.getUniqueId(d.getContext()), ConfigUtil.GetConfig(d.getContext(), "", ""));
    }

    @Test
    public void clearConfigRemovesOnlyItsKey() {
        Context app = RuntimeEnvironment.getApplication();
        // Reading back after the cache is emptied and GetAllConfig runs checks the stored values,
        // so the removal must hold in storage and not only in the cache.
        ConfigUtil.SetConfig(app, "a", "1");
        ConfigUtil.SetConfig(app, "b", "2");
        ConfigUtil.ClearConfig(app, "a");
        assertEquals("-", ConfigUtil.GetConfig(app, "a", "-"));
        ConfigUtil.cacheConfig.clear();
        ConfigUtil.GetAllConfig(app);
        assertEquals("-", ConfigUtil.GetConfig(app, "a", "-"));
        assertEquals("2", ConfigUtil.GetConfig(app, "b", "-"));
    }

    @Test
    public void toastFromAThreadWithoutLooperShowsOnTheMainThread() throws Exception {
        // The shared toast is cleared so a new one is built for this call.
        ToastUtil.toast = null;
        // The thread has no Looper; the toast must be handed to the main thread, and it is seen
        // only after advance runs the posted work.
        Thread t = new Thread(() -> ToastUtil.show(RuntimeEnvironment.getApplication(), "done"));
        t.setDaemon(true);
        t.start();
        t.join(5000);
        assertFalse(t.isAlive());
        TestSupport.advance(100);
        assertEquals("done", ShadowToast.getTextOfLatestToast());
    }
}
