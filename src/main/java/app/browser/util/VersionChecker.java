/*
 * Wraps the arguments in an UpdateCheckTask and hands it to ThreadPoolProvider's pool, so show
 * returns at once.
 */
package app.browser.util;

import android.app.Activity;

/**
 * 版本检查：在后台线程读取版本信息
 */
public class VersionChecker {

	public static void show(final Activity activity, final String url, final boolean everytime) {
		ThreadPoolProvider.getThreadProxyPool().execute(new UpdateCheckTask(everytime, activity, url));
	}
}
