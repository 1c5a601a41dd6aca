/*
 * Key listener that makes the register dialog ignore the back key.
 */
package app.browser.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

	/**
	 * Returns true only for the back key, so that key is consumed on both press and release while
	 * every other key falls through to the default handling.
	 */
	public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
		// 返回键不关闭注册窗口
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
