/*
 * Web view subclass with only the context and attribute constructor.
 */
package app.browser.util;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 文件选择页面的网页视图
 */
public class BaseWebView extends WebView {

    /**
     * This two-argument constructor is what layout inflation calls, so the view can be declared in
     * XML.
     */
    public BaseWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
