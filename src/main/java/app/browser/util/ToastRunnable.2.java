package app.browser.util;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
	final String message;
	final Context context;

	ToastRunnable(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		// 提示消息
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
