/*
 * Click handler that copies the current text of the machine code field to the clipboard as plain
 * text.
 */
package app.browser.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

class CopyOnClickListener implements View.OnClickListener {

	/**
	 * Must be an Activity so that getSystemService can be called on it.
	 */
	final Activity context;
	final EditText uniqueIdText;


	CopyOnClickListener(final Activity activity, final EditText uniqueIdText) {
		this.context = activity;
		this.uniqueIdText = uniqueIdText;
	}


	public void onClick(final View v) {
		// 机器码复制到剪贴板
		final ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The text is read at click time, so edits made after this listener was set up are
		// included; the clip label is null.
		cm.setPrimaryClip(ClipData.newPlainText(null, uniqueIdText.getText().toString()));
	}
}
