/*
 * Lazily created singleton that caches one loaded express ad per slot id and starts at most one
 * load at a time for each id. AdLoadListener fills the map and clears the loading mark when a load
 * finishes.
 */
package app.browser.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 广告管理：按广告位 id 保存已加载的广告
 */
public class AdManager {
    /**
     * Created on the first call to the synchronized getInstance, so only one instance is made even
     * when threads race.
     */
    private static AdManager instance;

    /**
     * Filled by AdLoadListener; package-private so that listener can reach it.
     */
    final Map<String, TTNativeExpressAd> loadedAds = new HashMap<>();
    /**
     * Ids with a load in progress, used to stop duplicate requests.
     */
    final Set<String> loadingIds = new HashSet<>();

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * 取该广告位已加载的广告；还没有时返回 null，并开始加载
     */
    public TTNativeExpressAd getAd(Activity activity, String codeId) {
        TTNativeExpressAd ad = loadedAds.get(codeId);
        // Set.add returns false when the id is already present, so a second call made while the
        // first load is running gets null without starting another load.
        if (ad == null && loadingIds.add(codeId)) {
            TTNativeExpressAd.loadNativeExpressAd(activity.getApplicationContext(), codeId, new AdLoadListener(this, codeId));
        }
        return ad;
    }
}
