/*
 * Network and package helpers: it reads a URL as UTF-8 text and reads this app's version code.
 */
package app.browser.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUtil {

	/**
	 * 读取网址返回的文本，失败时返回空串
	 */
	public static String getStringContent(final String url) {
		final StringBuilder sb = new StringBuilder();
		try {
			final HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Each timeout is 10 s, so a request that connects slowly and then reads slowly can
			// take up to about 20 s.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			final BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Adds a newline after every line, the last one included, so a body "a\nb" comes
				// back as "a\nb\n".
				sb.append(line).append('\n');
			}
			reader.close();
			conn.disconnect();
		} catch (final Exception e) {
			// On any failure the error is logged and whatever was read so far is returned, which
			// is an empty string when the connection fails.
			LogUtil.e(e);
		}
		return sb.toString();
	}

	/**
	 * 本应用的版本号
	 */
	public static int getAppVersionCode(final Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (final PackageManager.NameNotFoundException e) {
			// 0 stands for an unknown version.
			return 0;
		}
	}
}
