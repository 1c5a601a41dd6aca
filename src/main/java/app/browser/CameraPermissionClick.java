/*
 * Dialog button handler for the camera action. It adds a random ad, asks for permissions if the
 * decoded permission is not yet held, and then opens the camera through the browser activity.
 */
package app.browser;

import app.browser.util.AdHelper;
import app.browser.util.PermissionHelper;

import android.content.DialogInterface;

class CameraPermissionClick implements DialogInterface.OnClickListener {
    final CameraClickListener cameraClickListener;

    CameraPermissionClick(CameraClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The ad call runs first on every click, before the permission check.
        AdHelper.addRandomAd(true, cameraClickListener.browserActivity.activity);
        if (!PermissionHelper.hasPermission(
                cameraClickListener.browserActivity,
                StringDecoder.decode(""))) {
            cameraClickListener.browserActivity.requestPermissions();
        }
        cameraClickListener.browserActivity.openCamera();
    }
}
