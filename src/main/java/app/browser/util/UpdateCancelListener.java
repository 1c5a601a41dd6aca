/*
 * Click handler for the update dialog's cancel button: it closes the dialog and stores today's
 * date in private preferences whose file and key names come from StringDecoder.
 */
package app.browser.util;

import app.browser.StringDecoder;

import android.content.Context;
import android.content.DialogInterface;

import java.text.DateFormat;
import java.util.Date;

class UpdateCancelListener implements DialogInterface.OnClickListener {

	final UpdateCheckTask owner;
	final String installUrl;


	UpdateCancelListener(final UpdateCheckTask owner, final String installUrl) {
		this.owner = owner;
		this.installUrl = installUrl;
	}


	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		// 记下今天，当天不再检查（每次都检查时不读取）
		owner.context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).edit()
				.putString(StringDecoder.decode(""), DateFormat.getDateInstance().format(new Date())).commit();
	}
}
