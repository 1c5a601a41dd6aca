/*
 * Handles the confirm button of a registration dialog by comparing the entered code with
 * DeviceDialog.getFingerPrint of the machine code and key. Input longer than six characters is
 * split into a six-character code and an expiry suffix that DeviceDialog.getFinalDate parses. An
 * expiry not after now stops at once with a failure dialog. On a match, settings are written
 * through ConfigUtil, including the device's unique id, and a success dialog with
 * RegisterSuccessListener appears; otherwise a failure dialog with RegisterFailListener is shown.
 */
package app.browser.util;

import app.browser.StringDecoder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;

class RegisterClickListener implements DialogInterface.OnClickListener {

	final EditText tvRegistCode;
	final Activity context;
	final EditText tvMachineCode;
	final String keyCode;


	RegisterClickListener(final EditText tvRegistCode, final Activity activity, final EditText tvMachineCode,
			final String keyCode) {
		this.tvRegistCode = tvRegistCode;
		this.context = activity;
		this.tvMachineCode = tvMachineCode;
		this.keyCode = keyCode;
	}


	public void onClick(final DialogInterface dialog, final int which) {
		// Trimmed first, so surrounding spaces count toward neither the length check nor the
		// comparison.
		String finger = tvRegistCode.getText().toString().trim();

		final String preStr = StringDecoder.decode("");
		final String positiveStr = StringDecoder.decode("");
		final String title = StringDecoder.decode("");

		final String msg = StringDecoder.decode("");
		// Example: a 10-character entry yields its first 6 characters as the code and its last 4
		// as the expiry text.
		if (finger.length() > 6) {
			final String expire = finger.substring(6);
			finger = finger.substring(0, 6);
			final Date expDate = DeviceDialog.getFinalDate(expire);
			// compareTo returning 0 or less means the expiry equals or precedes now, so an expiry
			// equal to the current instant counts as expired.
			if (expDate.compareTo(new Date()) <= 0) {
				final AlertDialog dialog2 = new AlertDialog.Builder(context).create();
				dialog2.setMessage(preStr);
				dialog2.setTitle(title);
				// Not cancelable, so the user must press the single button, whose listener decides
				// what follows.
				dialog2.setCancelable(false);
				dialog2.setButton(DialogInterface.BUTTON2, positiveStr, new ExpiredCodeListener(this));
				dialog2.show();
				return;
			}
			// The expiry is saved before the code is compared, so it is stored whether or not the
			// match below succeeds.
			ConfigUtil.SetConfig(context, StringDecoder.decode(""),
					expDate.toString());

			final SimpleDateFormat dateFormat1 = new SimpleDateFormat(StringDecoder.decode(""));
			// The formatted date is placed between two fixed texts to build the success message.
			final String displayExpDate = dateFormat1.format(expDate);
			final String msg_e = new StringBuilder(StringDecoder.decode("")).append(displayExpDate)
					.append(StringDecoder.decode("")).toString();

			if (DeviceDialog.getFingerPrint(tvMachineCode.getText().toString(), keyCode).equals(finger)) {
				ConfigUtil.SetConfig(context, StringDecoder.decode(""),
						StringDecoder.decode(""));
				ConfigUtil.SetConfig(context, StringDecoder.decode(""),
						DeviceDialog.getUniqueId(context));

				final AlertDialog dialog3 = new AlertDialog.Builder(context).create();
				dialog3.setMessage(msg_e);
				dialog3.setTitle(title);
				dialog3.setCancelable(false);
				dialog3.setButton(DialogInterface.BUTTON2, positiveStr, new RegisterSuccessListener(this));
				dialog3.show();

			} else {
				final AlertDialog dialog2 = new AlertDialog.Builder(context).create();
				dialog2.setMessage(preStr);
				dialog2.setTitle(title);
				dialog2.setCancelable(false);
				dialog2.setButton(DialogInterface.BUTTON2, positiveStr, new RegisterFailListener(this));
				dialog2.show();
			}
		} else if (DeviceDialog.getFingerPrint(tvMachineCode.getText().toString(), keyCode).equals(finger)) {
			ConfigUtil.SetConfig(context, StringDecoder.decode(""),
					StringDecoder.decode(""));
			ConfigUtil.SetConfig(context, StringDecoder.decode(""),
					DeviceDialog.getUniqueId(context));

			final AlertDialog dialog2 = new AlertDialog.Builder(context).create();
			dialog2.setMessage(msg);
			dialog2.setTitle(title);
			dialog2.setCancelable(false);
			dialog2.setButton(DialogInterface.BUTTON2, positiveStr, new RegisterSuccessListener(this));
			dialog2.show();

		} else {
			final AlertDialog dialog3 = new AlertDialog.Builder(context).create();
			dialog3.setMessage(preStr);
			dialog3.setTitle(title);
			dialog3.setCancelable(false);
			dialog3.setButton(DialogInterface.BUTTON2, positiveStr, new RegisterFailListener(this));
			dialog3.show();
		}

	}
}
