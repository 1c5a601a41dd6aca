/*
 * Photo helpers: the permission methods ask for camera and storage access only when some are
 * missing, and the answer goes to the activity's own result handler under
 * BrowserActivity.PERMISSION_REQUEST rather than to a callback; saveBitmap draws a view into a
 * bitmap and writes it to the app cache as a PNG.
 */
package app.browser.util;

import app.browser.BrowserActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片相关：申请拍照、存储权限，把视图画面保存为图片
 */
public class ImageShareUtils {

    /**
     * 网页上传文件前申请相机和存储权限
     */
    public static void givePermission(Activity activity) {
        givePermissionSimple(activity, true);
    }

    /**
     * 申请存储权限，camera 为 true 时同时申请相机权限
     */
    public static void givePermissionSimple(Activity activity, boolean camera) {
        String[] permissions = camera
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Asks for the whole set again even when only one of them is missing.
        if (!PermissionHelper.isHasPermisssions(activity, permissions)) {
            PermissionHelper.requestPermisssions(activity, permissions, BrowserActivity.PERMISSION_REQUEST);
        }
    }

    /**
     * 把视图当前的画面保存为 png，返回保存的文件；视图还没有大小时不保存
     */
    public static File saveBitmap(Context context, View view) {
        // Returns null before layout, since a bitmap of zero width or height cannot be created.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The name is fixed, so each call overwrites the image saved by the previous one.
        File file = new File(context.getCacheDir(), "webview.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // A write failure also yields null, so callers must check the result.
            return null;
        }
        return file;
    }
}
