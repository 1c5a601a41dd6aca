/*
 * Handles a pick in the upload chooser list by choosing the capture path in the activity from the
 * tapped item index.
 */
package app.browser;

import android.content.DialogInterface;

/**
 * 网页上传文件的选择：拍照、相册、文件
 */
class ImageChooserClick implements DialogInterface.OnClickListener {
    final BrowserActivity browserActivity;

    ImageChooserClick(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 opens the camera, 1 calls openFileChooseProcess, and any other index calls
        // openFilesChooseProcess.
        if (which == 0) {
            browserActivity.openCarcme();
        } else if (which == 1) {
            browserActivity.openFileChooseProcess();
        } else {
            browserActivity.openFilesChooseProcess();
        }
    }
}
