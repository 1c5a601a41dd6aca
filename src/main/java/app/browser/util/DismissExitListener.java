/*
 * Dialog button handler that always dismisses the dialog and, when built with cancel false, then
 * ends the process with System.exit(0).
 */
package app.browser.util;

import android.content.DialogInterface;

class DismissExitListener implements DialogInterface.OnClickListener {

	final boolean cancel;


	DismissExitListener(final boolean cancel) {
		this.cancel = cancel;
	}


	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		if (!cancel) {
			System.exit(0);
		}
	}
}
