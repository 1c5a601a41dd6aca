/*
 * Dialog button handler that terminates the process with System.exit(0) on any click; the stored
 * owner is never read.
 */
package app.browser.util;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

	final ExitConfirmListener owner;


	ExitClickListener(final ExitConfirmListener owner) {
		this.owner = owner;
	}


	public void onClick(final DialogInterface dialog, final int which) {
		System.exit(0);
	}
}
