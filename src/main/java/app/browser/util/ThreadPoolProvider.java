/*
 * Lazily creates one shared ThreadProxyPool under a static lock, so concurrent first calls receive
 * the same instance.
 */
package app.browser.util;

public class ThreadPoolProvider {

	private static Object lock = new Object();
	private static ThreadProxyPool threadProxyPool;

	public static ThreadProxyPool getThreadProxyPool() {
		synchronized (lock) {
			if (threadProxyPool == null) {
				threadProxyPool = new ThreadProxyPool(5, 10, 3);
			}
			return threadProxyPool;
		}
	}

}
