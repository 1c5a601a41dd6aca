/*
 * Click handler for the update dialog's download button: it closes the dialog and opens the
 * download link through a VIEW intent on the owning task's context.
 */
package app.browser.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UpdateDownloadListener implements DialogInterface.OnClickListener {

	final UpdateCheckTask owner;
	final String downloadUrl;


	UpdateDownloadListener(final UpdateCheckTask owner, final String downloadUrl) {
		this.owner = owner;
		this.downloadUrl = downloadUrl;
	}


	public void onClick(final DialogInterface dialog, final int which) {
		// 交给系统下载新版本
		dialog.dismiss();
		owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
	}
}
