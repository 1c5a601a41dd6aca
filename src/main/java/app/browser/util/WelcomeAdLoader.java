/*
 * Loads one express ad for the configured info-flow id and, when the load callback arrives, passes
 * it with the stored container to AdHelper for display.
 */
package app.browser.util;

import app.browser.AppConfig;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 欢迎页广告：加载一个广告，显示在欢迎页的广告布局中
 */
public class WelcomeAdLoader implements AdLoader, TTNativeExpressAd.NativeExpressAdListener {
    final Activity activity;
    ViewGroup container;

    public WelcomeAdLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void load(ViewGroup container) {
        // Stored before the load starts, since the load callback reads it.
        this.container = container;
        TTNativeExpressAd.loadNativeExpressAd(activity, AppConfig.replaceflag_infoFlowAd, this);
    }

    // 加载完成，显示广告
    @Override
    public void onNativeExpressAdLoad(TTNativeExpressAd ad) {
        AdHelper.showAd(container, ad);
    }
}
