/*
 * Robolectric tests of how BrowserActivity's web view answers the page: JavaScript dialogs,
 * location and media permissions, full-screen video, file upload, links outside the inner domains
 * and the storage prompt. Each test starts the activity with a launch URL, takes the X5WebView and
 * BrowserChromeClient from it, and calls the client's callbacks directly. A Page object stands for
 * the engine's callback objects and writes each answer into got, so a test checks both what was
 * answered and in what order.
 */
package app.browser.web;

import app.browser.AppConfig;
import app.browser.BrowserActivity;
import app.browser.EventCode;
import app.browser.FileChooserActivity;
import app.browser.R;
import app.browser.TestSupport;
import app.browser.util.PermissionHelper;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tencent.smtt.export.external.interfaces.*;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /** What the page's callbacks received. */
    final List<String> got = new ArrayList<>();
    /**
     * Set by start(); the tests that need a running activity call it first.
     */
    BrowserActivity activity;
    X5WebView web;
    BrowserChromeClient chrome;

    /** The engine's result objects: records what the app answers the page. */
    class Page implements JsResult, GeolocationPermissionsCallback, PermissionRequest,
            IX5WebChromeClient.CustomViewCallback, ValueCallback<Uri[]> {
        /**
         * Each answer appends a string, so the order of answers is kept.
         */
        public void confirm() { got.add("confirm"); }
        public void cancel() { got.add("cancel"); }
        /**
         * Records origin and allow joined: "o" and true give "otrue".
         */
        public void invoke(String origin, boolean allow, boolean retain) { got.add(origin + allow); }
        public Uri getOrigin() { return null; }
        /**
         * Always asks for video capture, the resource the grant path checks.
         */
        public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
        public void grant(String[] r) { got.add(r[0]); }
        public void deny() { got.add("deny"); }
        public void onCustomViewHidden() { got.add("hidden"); }
        /**
         * Arrays.toString writes "null" for a null array, which is how a cancelled upload shows in
         * got.
         */
        public void onReceiveValue(Uri[] v) { got.add(Arrays.toString(v)); }
    }

    @Before
    public void setUp() {
        TestSupport.resetConfig();
        // Welcome off, so no overlay or countdown sits in front of the page.
        AppConfig.replaceflag_IS_SHOW_WELCOME = false;
    }

    void start() {
        activity = TestSupport.start("http://127.0.0.1:1/x").get();
        TestSupport.advance(100);
        // The web view is taken from the chrome client the activity keeps, and the client back
        // from it.
        web = activity.webChromeClient.mWebView;
        chrome = (BrowserChromeClient) web.getWebChromeClient();
    }

    static void answer(Activity a, int code, Intent data) {
        // Delivers a result to the last activity started for a result; a test must first make the
        // activity start one.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, code, data);
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        // Every button tested here must dismiss its dialog.
        assertFalse(d.isShowing());
    }

    @Test
    public void jsAlertAndConfirmAnswerThePage() {
        start();
        // onJsAlert returns true: the app shows its own dialog and answers the page itself.
        assertTrue(chrome.onJsAlert(web, "u", "hello", new Page()));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("hello", ((TextView) d.findViewById(R.id.content_text)).getText().toString());
        click(d, R.id.sure);
        chrome.onJsConfirm(web, "u", "sure?", new Page());
        click(ShadowDialog.getLatestDialog(), R.id.cancel);
        // The alert's sure button confirms and the confirm dialog's cancel button cancels, in that
        // order.
        assertEquals(Arrays.asList("confirm", "cancel"), got);
    }

    @Test
    public void geolocationAllowGrantsDenyGrantsNothing() {
        start();
        chrome.onGeolocationPermissionsShowPrompt("o", new Page());
        // Cancel on the location prompt calls nothing on the callback, not even a refusal.
        click(ShadowDialog.getLatestDialog(), R.id.cancel);
        assertTrue(got.isEmpty());
        chrome.onGeolocationPermissionsShowPrompt("o", new Page());
        click(ShadowDialog.getLatestDialog(), R.id.sure);
        assertEquals(Arrays.asList("otrue"), got);
    }

    @Test
    public void pagePermissionGrantedAndRefusedSystemPermissionToasts() {
        start();
        // The grant is posted, so 300 ms of queued work runs before the page receives the
        // resource.
        chrome.onPermissionRequest(new Page());
        TestSupport.advance(300);
        assertEquals(Arrays.asList(PermissionRequest.RESOURCE_VIDEO_CAPTURE), got);

        int toasts = ShadowToast.shownToastCount();
        // Camera is not yet granted, so a system request is made and the page gets no answer until
        // the result comes in.
        PermissionHelper.requestPermissions(activity, new PermissionResultCallback(chrome, new Page()), Manifest.permission.CAMERA);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, got.size()); // the page waits for the user's answer
        // A refused result makes a toast and denies the page's request.
        activity.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // Once camera is granted, a new request grants the page's resource at once, with no system
        // request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionHelper.requestPermissions(activity, new PermissionResultCallback(chrome, new Page()), Manifest.permission.CAMERA);
        assertEquals(Arrays.asList("deny", PermissionRequest.RESOURCE_VIDEO_CAPTURE), got.subList(1, 3));
    }

    @Test
    public void fullScreenVideoShowsOverWindowAndRestores() {
        // Turns on the orientation button shown over the full-screen video.
        AppConfig.replaceflag_IS_SHOW_DIRECTION = true;
        start();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View video = new View(activity);
        // The video and the orientation button are added to the window's decor view, and the top
        // bar is hidden.
        chrome.onShowCustomView(video, new Page());
        assertSame(decor, video.getParent());
        assertTrue(EventCode.videoFullScreen);
        assertEquals(View.GONE, activity.findViewById(R.id.topSearchBar).getVisibility());
        assertSame(decor, chrome.directionButton.getParent());

        // The back key leaves full screen and shows the top bar again.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(EventCode.videoFullScreen);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topSearchBar).getVisibility());

        // After this long advance the orientation button is gone and the field holds null.
        TestSupport.advance(61000);
        assertNull(chrome.directionButton);
        // Hiding removes the video from the decor, calls onCustomViewHidden once and requests
        // portrait.
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(Arrays.asList("hidden"), got);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertNotNull(chrome.getVideoLoadingProgressView());
    }

    /** Picks an item of the upload chooser, then answers the intent it started. */
    void upload(int item, Intent data) {
        chrome.onShowFileChooser(web, new Page(), null);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // A negative item cancels the chooser instead of picking from it.
        if (item < 0) {
            d.cancel();
            TestSupport.advance(300);
            return;
        }
        // The item is chosen by its position in the list.
        d.getListView().performItemClick(null, item, item);
        answer(activity, Activity.RESULT_OK, data);
    }

    @Test
    public void fileUploadCameraPickerAndCancelReachThePage() {
        start();
        upload(0, null);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(got.get(0).startsWith("[content://app.browser/files/"));
        assertTrue(new File(activity.getCacheDir(), "webview.png").delete()); // saveBitmap at init
        // Item 2 picks a file and passes the result's data URI; the cancelled chooser then gives
        // the page null.
        upload(2, new Intent().setData(Uri.parse("content://x/1")));
        upload(-1, null);
        assertEquals(Arrays.asList("[content://x/1]", "null"), got.subList(1, 3));
    }

    @Test
    public void fileChooserActivityHandsPickOrCancelToPage() {
        FileChooserActivity a = Robolectric.buildActivity(FileChooserActivity.class).setup().get();
        WebView w = a.findViewById(R.id.web_filechooser);
        List<Uri> picked = new ArrayList<>();
        // Both chooser forms are answered from the result: the single-URI form gets the picked
        // URI, while the array form gets null when cancelled.
        w.getWebChromeClient().openFileChooser(picked::add, "", "");
        answer(a, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://x/2")));
        w.getWebChromeClient().onShowFileChooser(w, new Page(), null);
        answer(a, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList(Uri.parse("content://x/2")), picked);
        assertEquals(Arrays.asList("null"), got);
    }

    @Test
    public void linksInsideInnerDomainStayOthersOpenInBrowser() {
        // innerDomain is a comma-separated list; the upper-case "INNER.test" below shows hosts are
        // matched regardless of case.
        AppConfig.replaceflag_innerDomain = "127.0.0.1,inner.test";
        start();
        ResolveInfo info = new ResolveInfo(); // an installed browser
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "other.Main";
        info.activityInfo.packageName = "other";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        // Registers an installed activity for the package manager to resolve, so an outside link
        // has a browser to open in.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("").addCategory(""), info);
        // false keeps an inner link in the web view; true means the app took an outside link and
        // started the registered activity with it.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(web, "http://INNER.test/a"));
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "http://outside.test/b"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("other.Main", started.getComponent().getClassName());
        assertEquals("http://outside.test/b", started.getDataString());
    }

    @Test
    public void storagePromptButtonsDismissOrOpenSettings() {
        start();
        // An external storage dir plus MODE_DEFAULT for all-files access leaves the app without
        // that access, so checkPermission returns false and shows its prompt.
        ShadowEnvironment.addExternalDir("sd"); // not yet the storage manager
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                android.os.Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_DEFAULT);
        assertFalse(activity.checkPermission());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only dismisses the prompt and starts nothing.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.advance(300);
        assertFalse(d.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.checkPermission();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.advance(300);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
