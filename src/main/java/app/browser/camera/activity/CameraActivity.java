/*
 * Portrait activity that shows a live camera preview and tries to decode a QR code from every
 * preview frame. onCreate opens the camera and sets this class as the frame callback,
 * surfaceCreated attaches the preview and starts it, and onPreviewFrame decodes each frame. The
 * first hit clears the callback, posts loadUrlCode with the decoded text for the browser, and
 * finishes. The camera is opened in onCreate and released in onDestroy.
 */
package app.browser.camera.activity;

import app.browser.EventCode;
import app.browser.util.Event;
import app.browser.util.EventBus;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫描二维码：显示摄像头预览，从预览帧识别二维码，识别到后交给浏览器打开
 */
public class CameraActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Opened in onCreate and released in onDestroy; every callback assumes it is non-null.
     */
    private Camera camera;
    /**
     * Read once in onCreate; the frame size used in onPreviewFrame has to match the format set on
     * the camera.
     */
    private Camera.Size previewSize;
    /**
     * One reader is reused for every frame and reset after each try.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        SurfaceView surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        setContentView(surfaceView);

        camera = Camera.open();
        // Turns only the on-screen preview to portrait; the frame bytes passed to onPreviewFrame
        // are not rotated.
        camera.setDisplayOrientation(90); // 竖屏预览
        previewSize = camera.getParameters().getPreviewSize();
        // Frames begin arriving once startPreview runs in surfaceCreated.
        camera.setPreviewCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The preview needs a surface, so it starts here rather than in onCreate; if the
            // surface cannot be attached the activity just closes.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        camera.stopPreview();
    }

    /**
     * 预览帧（NV21）：前 width*height 字节是亮度
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Treats the first width*height bytes as the luminance plane: a 640x480 frame gives 307200
        // bytes of brightness, and the colour bytes after them are ignored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data,
                previewSize.width, previewSize.height, 0, 0, previewSize.width, previewSize.height, false);
        Result result;
        try {
            // HybridBinarizer turns the grey levels into black and white before the QR reader
            // searches the whole frame.
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // The finally block still resets the reader when this return is taken.
            return; // 这一帧没有二维码，继续扫描
        } finally {
            reader.reset();
        }
        // Stops further frames from being decoded once a code is found, so the result is posted
        // only once.
        camera.setPreviewCallback(null);
        // The text is sent as it was decoded; whoever receives loadUrlCode treats it as a URL.
        EventBus.sendEvent(new Event<>(EventCode.loadUrlCode, result.getText()));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the callback and stops the preview before release, so the camera is free for
        // other apps after the activity closes.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
    }
}
