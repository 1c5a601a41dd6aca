/*
 * Click handler for the registration-success dialog; clicking only closes that dialog.
 */
package app.browser.util;

import android.content.DialogInterface;

class RegisterSuccessListener implements DialogInterface.OnClickListener {

	final RegisterClickListener owner;


	RegisterSuccessListener(final RegisterClickListener owner) {
		this.owner = owner;
	}


	public void onClick(final DialogInterface dialog, final int which) {
		// 注册成功，继续使用
		dialog.dismiss();
	}
}
