/*
 * Click handler for the tips dialog's open button; it sends the stored link to whichever app
 * handles VIEW intents.
 */
package app.browser.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class TipsUrlListener implements DialogInterface.OnClickListener {

	final Activity context;
	final String url;


	TipsUrlListener(final Activity activity, final String url) {
		this.context = activity;
		this.url = url;
	}


	/**
	 * Throws ActivityNotFoundException if no installed app can view the link.
	 */
	public void onClick(final DialogInterface dialog, final int which) {
		// 用浏览器打开提示的链接
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
