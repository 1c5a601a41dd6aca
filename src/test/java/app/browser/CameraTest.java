/*
 * Robolectric tests of the QR code icon: without permission it asks, with ads on it prompts before
 * opening the camera, and otherwise it opens CameraActivity directly, whose preview callback
 * decodes frames built by frame and hands a scanned link to the browser's web view. setUp clears
 * the shadow camera list; cameraReady adds one camera and grants the checked permission.
 */
package app.browser;

import app.browser.camera.activity.CameraActivity;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * Only compared as text with what the web view was asked to load.
     */
    private static final String URL = "http://127.0.0.1:1/scanned";

    @Before
    public void setUp() {
        TestSupport.resetConfig();
        ShadowCamera.clearCameraInfo(); // shadow state outlives a test
    }

    /** A device with a camera, and the permission the icon checks granted. */
    private static void cameraReady() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StringDecoder.decode(""));
    }

    private static void clickIcon(BrowserActivity activity) {
        activity.findViewById(R.id.QR_code_icon).performClick();
        // A short advance lets work posted by the click run.
        TestSupport.advance(100);
    }

    @Test
    public void iconWithoutPermissionAsksAndWithoutCameraToasts() {
        BrowserActivity activity = TestSupport.start(null).get();
        clickIcon(activity);
        // Asked with request code 100 and, with no camera, a toast on the same click.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(activity.getString(R.string.baiefcbdejd), ShadowToast.getTextOfLatestToast());
        // the system's permission screen, and no camera
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // Nothing after the permission screen, so no camera was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void iconWithAdsPromptsCancelStaysConfirmOpensCamera() {
        cameraReady();
        // Ads on, so the icon shows a prompt before opening the camera.
        AppConfig.replaceflag_IS_SHOW_AD = true;
        BrowserActivity activity = TestSupport.start(null).get();
        clickIcon(activity);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof CommonDialog);
        prompt.findViewById(R.id.cancel).performClick();
        assertFalse(prompt.isShowing());
        // Cancel starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        clickIcon(activity);
        // A fresh prompt; its confirm button starts the camera activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertEquals(CameraActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void iconWithoutAdsOpensCameraWhichHandsScannedUrlToBrowser() throws Exception {
        cameraReady();
        BrowserActivity browser = TestSupport.start(null).get();
        clickIcon(browser);
        // The permission is already granted, so none is requested.
        assertNull(shadowOf(browser).getLastRequestedPermission());
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the very intent the browser sent.
        CameraActivity scanner = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        // Reads the private field named camera by reflection; renaming that field breaks this
        // test.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        // A blank frame decodes to nothing, so the scanner stays open.
        shadowOf(camera).invokePreviewCallback(frame(camera, null));
        assertFalse(scanner.isFinishing());

        shadowOf(camera).invokePreviewCallback(frame(camera, URL));
        assertTrue(scanner.isFinishing());
        assertEquals(URL, shadowOf((WebView) browser.webView.getView()).getLastLoadedUrl());
    }

    /** An NV21 preview frame: white, with the QR code of text drawn in its luminance plane. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        // NV21 holds w*h luminance bytes, then w*h/2 interleaved chroma; a 640 by 480 preview
        // gives 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // 128 is neutral chroma, so the frame has no color.
        Arrays.fill(nv21, (byte) 128);
        // Luminance 255 makes every pixel white.
        Arrays.fill(nv21, 0, w * h, (byte) 255);
        if (text != null) {
            // A square of side h - 80 leaves a 40-pixel border; for h = 480 the code is 400 pixels
            // wide at offset 40, and it fits only when the preview is at least as wide as it is
            // tall.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, h - 80, h - 80);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) {
                        // Dark modules get luminance 0, at row y + 40 with stride w and column x +
                        // 40.
                        nv21[(y + 40) * w + x + 40] = 0;
                    }
                }
            }
        }
        return nv21;
    }
}
