/*
 * Holds a debug flag and a dp-to-pixel conversion.
 */
package app.browser.download;

import android.content.Context;

public class ApkInstaller {
	public static final boolean DEBUG = false; // 调试时打开日志

	/**
	 * dp 转为像素
	 */
	public static int dp2px(Context context, float dp) {
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
		// density 2.05 gives 20.5 + 0.5 = 21.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
