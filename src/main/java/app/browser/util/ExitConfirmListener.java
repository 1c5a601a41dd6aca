/*
 * Click handler for one dialog that opens a second, non-cancelable confirmation dialog on the
 * stored activity. That dialog has a single button handled by ExitClickListener, so pressing it
 * ends the process.
 */
package app.browser.util;

import app.browser.StringDecoder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

	final Activity context;


	ExitConfirmListener(final Activity activity) {
		context = activity;
	}


	public void onClick(final DialogInterface dialog, final int which) {
		final AlertDialog quitdialog = new AlertDialog.Builder(context).create();
		quitdialog.setMessage(StringDecoder.decode(""));
		quitdialog.setTitle(StringDecoder.decode(""));
		// Not cancelable, so back cannot close it; the button is the only way out.
		quitdialog.setCancelable(false);
		final ExitClickListener listener = new ExitClickListener(this);
		quitdialog.setButton(DialogInterface.BUTTON2, StringDecoder.decode(""), listener);
		quitdialog.show();
	}
}
