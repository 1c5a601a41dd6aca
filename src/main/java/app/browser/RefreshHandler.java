/*
 * Pull-to-refresh handler for the browser's web view. A pull is allowed only when the content
 * cannot scroll further up. A refresh either loads homeUrl or reloads the current page. A
 * RefreshCompleteTask then closes the header one second later, whether or not loading has
 * finished.
 */
package app.browser;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新 Handler
 */
class RefreshHandler extends PtrDefaultHandler {
    final BrowserActivity browserActivity;
    final PtrClassicFrameLayout refreshLayout;

    RefreshHandler(BrowserActivity browserActivity, PtrClassicFrameLayout refreshLayout) {
        this.browserActivity = browserActivity;
        this.refreshLayout = refreshLayout;
    }

    /**
     * 下拉刷新时回调 可以在此方法中执行具体的刷新逻辑
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // With no web view, the page is left as it is but the header is still closed.
        if (browserActivity.webView != null) {
            String currentUrl = browserActivity.webView.getUrl();
            // 地址以特定后缀结尾时重新加载 homeUrl，否则直接刷新当前页
            if (currentUrl.endsWith(StringDecoder.decode(""))) {
                browserActivity.webView.loadUrl(browserActivity.homeUrl);
            } else {
                browserActivity.webView.reload();
            }

        }

        // 一秒后关闭刷新视图
        frame.postDelayed(new RefreshCompleteTask(this), 1000);
    }

    /**
     * 判断是否需要下拉刷新
     * 此处判断的是内容视图是否滚动到最顶
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        //控件是否下滑到最上面的时候无法向上滚动了
        return !content.canScrollVertically(-1);
    }

}
