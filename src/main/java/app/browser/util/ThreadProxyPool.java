/*
 * Runs submitted tasks in submission order on one background thread. The executor is created on
 * first use and again whenever the current one has been shut down.
 */
package app.browser.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadProxyPool {

	private ExecutorService threadPoolExecutor;

	@SuppressWarnings("unused")
	public ThreadProxyPool(final int corePoolSize, final int maximumPoolSize, final long keepAliveTime) {
	}

	public void execute(final Runnable command) {
		// Null tasks are dropped here, since Executor.execute throws on null.
		if (command == null) {
			return;
		}

		if ((threadPoolExecutor == null) || threadPoolExecutor.isShutdown()) {
			threadPoolExecutor = Executors.newSingleThreadExecutor();
		}
		threadPoolExecutor.execute(command);
	}

}
