/*
 * Positive button of the storage permission prompt: it closes the prompt and then starts the
 * system permission request under BrowserActivity.PERMISSION_REQUEST.
 */
package app.browser;

import android.content.DialogInterface;


/**
 * 存储权限提示框的确定：申请权限，结果在 onRequestPermissionsResult 中处理
 */
class PermissionDialogClick implements DialogInterface.OnClickListener {
    final BrowserActivity browserActivity;

    PermissionDialogClick(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Activity.requestPermissions exists only from API 23, so this path requires that level;
        // the request code lets the result handler match the reply.
        browserActivity.requestPermissions(new String[]{StringDecoder.decode("")}, BrowserActivity.PERMISSION_REQUEST);
    }
}
