/*
 * Builds and shows an alert with the given text, a confirm button whose action depends on
 * cancellable, and an open button only when a link is given.
 */
package app.browser.util;

import app.browser.R;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 启动时的提示框
 */
public class TipsDialog {

	/**
	 * @param info
	 *            提示内容
	 * @param url
	 *            提示的链接，为空时不显示打开按钮
	 * @param cancellable
	 *            能否关闭；不能关闭时确定即退出
	 */
	public static void show(final Activity activity, final String info, final String url, final boolean cancellable) {
		final AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setTitle(activity.getString(R.string.prompt_title));
		dialog.setMessage(info);
		dialog.setCancelable(cancellable);
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.confirm),
				new DismissExitListener(cancellable));
		// url must not be null, since equals is called on it; an empty string leaves the open
		// button out.
		if (!url.equals("")) {
			dialog.setButton(AlertDialog.BUTTON_NEUTRAL, activity.getString(R.string.tips_open),
					new TipsUrlListener(activity, url));
		}
		dialog.show();
	}
}
