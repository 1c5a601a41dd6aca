/*
 * Key handler for the update dialog: returning true for the back key consumes it, while other keys
 * return false and get the default handling.
 */
package app.browser.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UpdateKeyListener implements DialogInterface.OnKeyListener {

	final UpdateCheckTask owner;


	UpdateKeyListener(final UpdateCheckTask owner) {
		this.owner = owner;
	}


	public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
		// 返回键不关闭
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
