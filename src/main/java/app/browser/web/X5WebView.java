/*
 * The main screen's x5 web view, holding the BrowserActivity that BrowserView copies when it is
 * built.
 */
package app.browser.web;

import app.browser.BrowserActivity;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 主界面的 x5 网页视图
 */
public class X5WebView extends WebView {

    BrowserActivity webViewPage;

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * 设置接收网页标题的页面
     */
    public void setWebViewPage(BrowserActivity webViewPage) {
        // Call this before creating a BrowserView for this view.
        this.webViewPage = webViewPage;
    }
}
