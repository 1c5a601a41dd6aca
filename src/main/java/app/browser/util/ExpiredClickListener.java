/*
 * Dialog button handler that reopens the device register dialog with the stored product type and
 * code.
 */
package app.browser.util;

import android.app.Activity;
import android.content.DialogInterface;

class ExpiredClickListener implements DialogInterface.OnClickListener {

	final Activity context;
	/**
	 * Stored at construction and passed unchanged to DeviceDialog.showRegister.
	 */
	final String productType;
	final String autoIncreaseCode;


	ExpiredClickListener(final Activity activity, final String productType, final String autoIncreaseCode) {
		this.context = activity;
		this.productType = productType;
		this.autoIncreaseCode = autoIncreaseCode;
	}


	/**
	 * Ignores which button was pressed and the dialog argument, so any button wired to it opens
	 * the register dialog.
	 */
	public void onClick(final DialogInterface dialog, final int which) {
		// 已过期：重新注册
		DeviceDialog.showRegister(context, productType, autoIncreaseCode);
	}
}
