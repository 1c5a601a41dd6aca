/*
 * Click handler for the expired-code dialog: it reopens the register dialog, reading the context
 * and key code from its owning RegisterClickListener at click time.
 */
package app.browser.util;

import app.browser.AppConfig;

import android.content.DialogInterface;

class ExpiredCodeListener implements DialogInterface.OnClickListener {

	final RegisterClickListener owner;


	ExpiredCodeListener(final RegisterClickListener owner) {
		this.owner = owner;
	}


	public void onClick(final DialogInterface dialog, final int which) {
		// 注册码已过期：重新注册
		DeviceDialog.showRegister(owner.context, AppConfig.replaceflag_REGMACHINE_TIPS, owner.keyCode);
	}
}
