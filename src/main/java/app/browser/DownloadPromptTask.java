/*
 * Runnable that asks the user to confirm a download of downloadUrl before it begins. It does
 * nothing unless the activity's permission check passes. It then picks a prompt by network state:
 * a dialog naming the file on Wi-Fi, or a second dialog with its own title and message on other
 * networks. The confirm listeners read downloadUrl and context back from this task to start the
 * download.
 */
package app.browser;

import app.browser.util.AppInitializer;
import app.browser.util.NetworkUtils;

import android.content.Context;

class DownloadPromptTask implements Runnable {
    final BrowserActivity browserActivity;
    final Context context;
    final String downloadUrl;

    DownloadPromptTask(BrowserActivity browserActivity, Context context, String downloadUrl) {
        this.browserActivity = browserActivity;
        this.context = context;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void run() {
        // Returns without showing anything when the activity's permission check fails.
        if (!browserActivity.checkPermission()) {
            return;
        }
        // 判断 wifi 是否可用
        if (NetworkUtils.isWifiAvailable(context)) {
            // AppInitializer.getLocalName derives the file name shown in the message from the URL.
            String fileName = AppInitializer.getLocalName(downloadUrl);
            CommonDialog commonDialog = new CommonDialog(context, true);
            commonDialog.setTitleEx(browserActivity.getString(R.string.aaaeegecefb));
            // Not cancelable, so the back key cannot close it and only the two buttons can.
            commonDialog.setCancelable(false);
            commonDialog.setMessageEx(String.format(context.getString(R.string.aaheciejebi), fileName))
                    .setPositiveButton(context.getString(R.string.igegdedceag), new WifiDownloadConfirmClick(this))
                    .setNegativeButton(context.getString(R.string.bjaebdecehe), new CancelDialogClick(this))
                    .show();
        } else if (NetworkUtils.isNetworkAvailable(context)) {
            // Reached when Wi-Fi is off but some network is available. With no network at all, the
            // method does nothing. Exceptions while building or showing this dialog are swallowed,
            // unlike in the Wi-Fi branch.
            try {
                CommonDialog commonDialog = new CommonDialog(context, true);
                commonDialog.setCancelable(false);
                commonDialog.setTitleEx(R.string.iddfbcaeebl);
                commonDialog.setMessageEx(R.string.cheaiegiedc)
                        .setPositiveButton(context.getString(R.string.igegdedceag), new MobileDownloadConfirmClick(this))
                        .setNegativeButton(context.getString(R.string.bjaebdecehe), new DismissClickListener(this))
                        .show();
            } catch (Exception ignored) {

            }
        }
    }
}
