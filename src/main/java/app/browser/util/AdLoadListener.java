/*
 * Load listener for one ad slot that moves the slot from AdManager's loading set into its loaded
 * map.
 */
package app.browser.util;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class AdLoadListener implements TTNativeExpressAd.NativeExpressAdListener {
    final AdManager adManager;
    final String codeId;

    AdLoadListener(AdManager adManager, String codeId) {
        this.adManager = adManager;
        this.codeId = codeId;
    }

    // 加载完成，保存广告
    @Override
    public void onNativeExpressAdLoad(TTNativeExpressAd ad) {
        // Clears the in-progress mark so that getAd may start a new load for this id if the map
        // entry is ever missing later.
        adManager.loadingIds.remove(codeId);
        adManager.loadedAds.put(codeId, ad);
    }
}
