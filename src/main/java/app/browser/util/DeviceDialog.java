/*
 * Gates use of the app behind a per-device registration dialog. show reads an expiry date that
 * ConfigUtil stores under a decoded key. A past date brings up a non-cancellable dialog whose
 * button goes to ExpiredClickListener, and a future date shows a toast with the formatted date.
 * Two more stored values are then checked, one against getUniqueId, and a match skips
 * registration; otherwise showRegister builds the form whose confirm button goes to
 * RegisterClickListener. getFingerPrint, getFinalDate and hexDecode derive codes and dates from a
 * device id and an encoded day count.
 */
package app.browser.util;

import app.browser.StringDecoder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.InputType;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * 设备注册的弹出窗口
 */
public class DeviceDialog {
	/**
	 * When true, show skips every stored-state check, and showRegister fills the id box with a
	 * random string instead of the device id.
	 */
	private static boolean isShowEveryTime; // 是否总是显示

	public static void show(Activity activity, String productType,
			String autoIncreaseCode) {
		if (!isShowEveryTime) {
			String expireKey = StringDecoder.decode("");
			// An empty stored value means no expiry has been recorded, so both date branches are
			// skipped and only the registration check below runs.
			if (!ConfigUtil.GetConfig(activity, expireKey, "").equals("")) {
				// 已过期：提示并等待用户处理
				if (new Date(ConfigUtil.GetConfig(activity, expireKey, ""))
						.compareTo(new Date()) <= 0) {
					// compareTo of zero or less means the stored date is now or already past.
					AlertDialog dialog = new AlertDialog.Builder(activity)
							.create();
					dialog.setMessage(StringDecoder.decode(""));
					dialog.setTitle(StringDecoder.decode(""));
					dialog.setCancelable(false);
					dialog.setButton(AlertDialog.BUTTON_NEGATIVE,
							StringDecoder.decode(""),
							new ExpiredClickListener(activity, productType,
									autoIncreaseCode));
					dialog.show();
					// Returning here leaves the expired dialog as the only path forward, so the
					// registration check and form below are not reached.
					return;
				}
				// 未过期：提示到期时间
				Toast.makeText(
						activity,
						new StringBuilder(StringDecoder.decode(""))
								.append(new SimpleDateFormat(StringDecoder
										.decode("")).format(new Date(
										ConfigUtil.GetConfig(activity,
												expireKey, ""))))
								.append(StringDecoder.decode("")).toString(),
						Toast.LENGTH_LONG).show();
			}
			// Both stored values must match, the first against a fixed decoded value and the
			// second against this device's getUniqueId, before the form is skipped; a value saved
			// on another device gives a different id and falls through to showRegister.
			if (ConfigUtil.GetConfig(activity, StringDecoder.decode(""), "")
					.equals(StringDecoder.decode(""))
					&& ConfigUtil.GetConfig(activity,
							StringDecoder.decode(""), "").equals(
							getUniqueId(activity))) {
				return;
			}
		}
		showRegister(activity, productType, autoIncreaseCode);
	}

	/**
	 * 注册使用弹出窗口
	 * 
	 * @param activity
	 *            当前窗口
	 * @param productType
	 */
	static void showRegister(final Activity activity,
			final String productType, final String autoIncrease) {
		LinearLayout l = new LinearLayout(activity);
		TextView tv1 = new TextView(activity);
		tv1.setText(productType + StringDecoder.decode(""));
		l.addView(tv1);
		TextView tv2 = new TextView(activity);
		tv2.setText(StringDecoder.decode(""));
		l.addView(tv2);
		final EditText uniqueIdText = new EditText(activity);
		// The box shows the value the user sends away to obtain a code: the device id normally, or
		// 10 random characters when isShowEveryTime is set.
		uniqueIdText.setText(isShowEveryTime ? getRandomString(10)
				: getUniqueId(activity));
		uniqueIdText.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// TYPE_NULL together with the null key listener makes the box read-only, while
		// setTextIsSelectable still lets the text be selected; clicks go to CopyOnClickListener.
		uniqueIdText.setInputType(InputType.TYPE_NULL);
		uniqueIdText.setKeyListener(null);
		uniqueIdText.setTextIsSelectable(true);
		uniqueIdText.setOnClickListener(new CopyOnClickListener(activity, uniqueIdText));
		l.addView(uniqueIdText);
		TextView tv3 = new TextView(activity);
		tv3.setText(StringDecoder.decode(""));
		l.addView(tv3);
		final EditText fingerPrintText = new EditText(activity);
		fingerPrintText.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		l.addView(fingerPrintText);

		l.setOrientation(LinearLayout.VERTICAL);
		l.setPadding(10, 10, 10, 10);
		AlertDialog.Builder builderDialog = new AlertDialog.Builder(activity);
		final AlertDialog dlg = builderDialog.create();
		dlg.setTitle(StringDecoder.decode(""));
		dlg.setView(l);
		dlg.setButton(AlertDialog.BUTTON_POSITIVE,
				StringDecoder.decode(""),
				new RegisterClickListener(fingerPrintText, activity,
						uniqueIdText, autoIncrease));

		dlg.setButton(AlertDialog.BUTTON_NEGATIVE, StringDecoder.decode(""),
				new ExitConfirmListener(activity));
		// Being non-cancellable, with BackKeyListener on keys, keeps the form up until one of its
		// two buttons is pressed.
		dlg.setCancelable(false);
		dlg.setOnKeyListener(new BackKeyListener());
		dlg.show();
	}

	/**
	 * 解析十六进制编码的天数，不是23的倍数时返回-1
	 * 
	 * @param code
	 *            十六进制编码
	 * @return 天数
	 */
	public static int hexDecode(String code) {
		int result = -1;
		try {
			// Example: "45" parses to 69, which is 3 × 23, so 3 days; "46" gives 70, not a
			// multiple, so -1; non-hex text also gives -1.
			int ds = Integer.parseInt(code, 16);
			if (ds % 23 == 0) {
				result = ds / 23;
			}
		} catch (NumberFormatException e) {
			// 格式错误时返回-1
		}
		return result;
	}

	/**
	 * 返回指定个数的随机字符串
	 * 
	 * @param length
	 *            显示个数
	 * @return 所选择的随机字符串
	 */

	public static String getRandomString(int length) {
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			// nextInt(9) gives an index from 0 to 8 into the decoded character string.
			int number = random.nextInt(9);
			sb.append(StringDecoder.decode("")
					.charAt(number));

		}
		return sb.toString();
	}

	/**
	 * 超过就失效的时间
	 * 
	 * @param code
	 *            积累天数的加密字符
	 * @return
	 */
	public static Date getFinalDate(String code) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(StringDecoder.decode("")));
		// A -1 from hexDecode moves the date back one day rather than failing.
		cal.add(Calendar.DAY_OF_YEAR, hexDecode(code)); // +这里是天数
		return cal.getTime();
	}

	/**
	 * 注册码的生成方式
	 */
	public static String getFingerPrint(String uniqueId, String finalDate) {
		String fingerPrint = null;
		try {
			// The code is the first 6 hex characters of the digest of the id joined with the date
			// text; on NoSuchAlgorithmException the trace is printed and null is returned.
			fingerPrint = getMD5Hex(uniqueId + finalDate).substring(0, 6);
		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();
		}
		return fingerPrint;
	}

	/**
	 * 计算摘要并以十六进制返回
	 * 
	 * @param strSource
	 *            源字符串
	 * @return 十六进制摘要
	 */
	public static String getMD5Hex(String strSource)
			throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("");
		md.update(strSource.getBytes());
		return convertByteToHex(md.digest());
	}

	/**
	 * 字节转换为十六进制
	 * 
	 * @param byteData
	 * @return
	 */
	private static String convertByteToHex(byte byteData[]) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < byteData.length; i++) {
			// Adding 0x100 forces three hex digits, e.g. byte 0x0a becomes "10a", and substring(1)
			// keeps "0a", so each byte always gives two digits.
			sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16)
					.substring(1));
		}
		return sb.toString();
	}

	public static String getUniqueId(Context context) {
		// The secure setting is joined with Build.SERIAL and cut to 6 hex characters of its
		// digest; if the digest algorithm is missing, the joined string is returned whole.
		String uniqueId = Settings.Secure.getString(
				context.getContentResolver(),
				StringDecoder.decode(""))
				+ Build.SERIAL;
		try {
			return toMD5(uniqueId).substring(0, 6);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return uniqueId;

	}

	private static String toMD5(String text) throws NoSuchAlgorithmException {
		// 获得摘要算法的 MessageDigest 对象
		MessageDigest mdInst = MessageDigest.getInstance("");
		// 使用指定的字节更新摘要
		mdInst.update(text.getBytes());
		// 获得密文
		byte[] md = mdInst.digest();
		// 把密文转换成十六进制的字符串形式
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < md.length; i++) {
			String s = Integer.toHexString(md[i] & 0xFF);
			// Pads a one-digit value such as 0x5 to "05", giving the same two-digit form as
			// convertByteToHex.
			if (s.length() < 2) {
				builder.append(0);
			}
			builder.append(s);
		}
		return builder.toString();
	}
}
