/*
 * Click handler for the wrong-code dialog: it reopens the register dialog with the context and key
 * code of its owning RegisterClickListener.
 */
package app.browser.util;

import app.browser.AppConfig;

import android.content.DialogInterface;

class RegisterFailListener implements DialogInterface.OnClickListener {

	final RegisterClickListener owner;


	RegisterFailListener(final RegisterClickListener owner) {
		this.owner = owner;
	}


	public void onClick(final DialogInterface dialog, final int which) {
		// 注册码不对：重新显示注册窗口
		DeviceDialog.showRegister(owner.context, AppConfig.replaceflag_REGMACHINE_TIPS, owner.keyCode);
	}
}
