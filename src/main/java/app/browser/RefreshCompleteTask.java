/*
 * Runnable that RefreshHandler posts one second after a refresh begins. It closes the
 * pull-to-refresh header through that handler's layout.
 */
package app.browser;

/**
 * 下拉刷新任务的回调方法 关闭刷新视图
 */
class RefreshCompleteTask implements Runnable {
    final RefreshHandler refreshHandler;

    RefreshCompleteTask(RefreshHandler refreshHandler) {
        this.refreshHandler = refreshHandler;
    }

    @Override
    public void run() {
        // 下拉刷新完成后关闭刷新的视图
        refreshHandler.refreshLayout.refreshComplete();
    }
}
