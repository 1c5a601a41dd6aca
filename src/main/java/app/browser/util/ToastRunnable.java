package app.browser.util;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable implements Runnable {

	final Activity context;
	final String info;


	ToastRunnable(final Activity context, final String info) {
		this.context = context;
		this.info = info;
	}


	public void run() {
		Toast.makeText(context, info, Toast.LENGTH_LONG).show();
	}
}
