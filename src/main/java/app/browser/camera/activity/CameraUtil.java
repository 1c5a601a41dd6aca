/*
 * Helper that checks whether a camera can really be opened right now.
 */
package app.browser.camera.activity;

import android.hardware.Camera;

/**
 * 摄像头工具
 */
public class CameraUtil {

    /**
     * 有摄像头并且能打开（没有权限或被占用时打不开）
     */
    public static boolean isCameraCanUse() {
        // Returns early when the device reports no camera at all.
        if (Camera.getNumberOfCameras() == 0) {
            return false;
        }
        Camera camera = null;
        try {
            camera = Camera.open();
            // Both the open and the parameter read sit inside the try, so a failure in either one
            // reports the camera as unusable.
            camera.getParameters();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Releases the test instance in every case, so this check never leaves the camera
            // held.
            if (camera != null) {
                camera.release();
            }
        }
    }
}
