/*
 * Runnable that shows a long toast with the stored text in the stored context; ToastUtil posts it
 * to the main thread as a fallback.
 */
package app.browser.util;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {

	final Context context;
	final String info;


	ToastRunnable(final Context context, final String info) {
		this.context = context;
		this.info = info;
	}


	@Override
	public void run() {
		// 提示消息
		Toast.makeText(context, info, Toast.LENGTH_LONG).show();
	}
}
