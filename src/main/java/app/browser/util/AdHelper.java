/*
 * Helpers that connect AdManager's cached express ads to on-screen containers and to AdDialog.
 */
package app.browser.util;

import app.browser.AdDialog;
import app.browser.AppConfig;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 广告显示的辅助方法
 */
public class AdHelper {

    /**
     * 弹出一个广告框，显示已加载的广告；还没有加载好时开始加载，这次不弹出
     *
     * @param cancelable 能否用返回键关闭
     */
    public static void addRandomAd(boolean cancelable, Activity activity) {
        // getAd returns null on the first call for a slot and starts loading it, so a later call
        // is needed before anything appears.
        TTNativeExpressAd ad = AdManager.getInstance().getAd(activity, AppConfig.replaceflag_infoFlowAd);
        if (ad == null) return;
        // The dialog is built from the activity, and AdDialog.show casts its context back to
        // Activity.
        AdDialog adDialog = new AdDialog(activity);
        adDialog.setCancelable(cancelable);
        adDialog.setAd(ad);
        adDialog.show();
    }

    /**
     * 把广告视图放进布局，先从原来的布局中移出
     */
    public static void showAd(ViewGroup container, TTNativeExpressAd ad) {
        // A view can have only one parent, so the ad view is detached from any previous container
        // before it is added here; otherwise reusing the same ad would throw.
        View adView = ad.getExpressAdView();
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Clears the container first, so it holds exactly one ad view afterwards.
        container.removeAllViews();
        container.addView(adView);
    }
}
