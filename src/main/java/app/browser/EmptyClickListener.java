/*
 * Handler for the negative button of the camera prompt; it does nothing, so only the dialog's own
 * dismissal takes effect.
 */
package app.browser;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
    final CameraClickListener cameraClickListener;

    EmptyClickListener(CameraClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 取消：不打开摄像头，对话框自己关闭
    }
}
