/*
 * Toast helpers. Most overloads end in the five-argument showToast, which inflates
 * R.layout.toast_view, puts the text in its toast_name TextView, and shows it with the given
 * gravity and vertical offset. The short string helpers centre the toast, while resource-id
 * overloads and showToastMsg place it at the bottom. show instead reuses one cached toast and
 * retries on the main thread through ThreadUtil if that attempt throws.
 */
package app.browser.util;

import app.browser.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {

	/**
	 * Used only by show; the other helpers build a fresh toast on each call.
	 */
	static Toast toast;

	public static void showToast(final Context context, final int resId) {
		ToastUtil.showToast(context, Toast.LENGTH_SHORT, resId);
	}

	public static void showToast(final Context context, final String text) {
		ToastUtil.showToast(context, Toast.LENGTH_LONG, text, Gravity.CENTER);
	}

	public static void showLongToast(final Context context, final int resId) {
		ToastUtil.showToast(context, Toast.LENGTH_LONG, resId);
	}

	public static void showLongToast(final Context context, final String text) {
		ToastUtil.showToast(context, Toast.LENGTH_LONG, text, Gravity.CENTER);
	}

	public static void showLongToast(final Context context, final String text, final int gravity) {
		ToastUtil.showToast(context, Toast.LENGTH_LONG, text, gravity);
	}

	public static void showToast(final Context context, final int duration, final int resId) {
		// Example: showToast(context, resId) arrives here with LENGTH_SHORT and the resolved
		// string, shown at the bottom.
		ToastUtil.showToast(context, duration, context.getString(resId), Gravity.BOTTOM);
	}

	public static void showToastMsg(final Context context, final int duration, final String text) {
		ToastUtil.showToast(context, duration, text, Gravity.BOTTOM);
	}

	public static void showToast(final Context context, final int duration, final String text, final int gravity,
			final int yOffset) {
		// makeText supplies the duration; its default view is then replaced by the custom layout.
		final Toast toast = Toast.makeText(context, text, duration);
		final View toastView = RelativeLayout.inflate(context, R.layout.toast_view, null);
		final TextView tv = (TextView) toastView.findViewById(R.id.toast_name);
		toast.setView(toastView);
		tv.setText(text);
		// The horizontal offset is fixed at 0; only the vertical offset varies.
		toast.setGravity(gravity, 0, yOffset);
		toast.show();
	}

	public static void show(final Context context, final String sResponse) {

		try {
			// Reusing the toast lets quick successive calls replace the text in place instead of
			// queueing several toasts.
			if (ToastUtil.toast != null) {
				ToastUtil.toast.setText(sResponse);
			} else {
				ToastUtil.toast = Toast.makeText(context, sResponse, Toast.LENGTH_SHORT);
			}
			ToastUtil.toast.show();
		} catch (final Exception e) {
			ThreadUtil.runInMainThread(new ToastRunnable(context, sResponse));
		}
	}

	public static void showToast(final Context context, final int duration, final String text, final int gravity) {
		ToastUtil.showToast(context, duration, text, gravity, 0);
	}
}
