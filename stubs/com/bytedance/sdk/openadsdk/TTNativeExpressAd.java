/*
 * Every load succeeds with a fresh view and no error path, unlike the real SDK, whose listener
 * also has onError and receives a list of ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not served.
 * It holds only what the app's ad code calls: a load that answers on the main thread after a short
 * delay, and the ad's view, a plain solid-colour block with "AD" on it. No network.
 */
public class TTNativeExpressAd {

    /** the delay a load takes before it answers */
    private static final long LOAD_DELAY_MS = 500;

    /** told when an ad has loaded */
    public interface NativeExpressAdListener {
        void onNativeExpressAdLoad(TTNativeExpressAd ad);
    }

    private final TextView adView;

    private TTNativeExpressAd(Context context) {
        adView = new TextView(context);
        adView.setText("AD");
        adView.setTextColor(Color.WHITE);
        adView.setTextSize(32);
        adView.setGravity(Gravity.CENTER);
        adView.setBackgroundColor(Color.rgb(255, 152, 0));
        adView.setMinHeight((int) (150 * context.getResources().getDisplayMetrics().density));
    }

    /** loads one ad for the code id (the stand-in gives the same placeholder for every id); the listener is called on the main thread */
    public static void loadNativeExpressAd(Context context, String codeId, NativeExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> listener.onNativeExpressAdLoad(new TTNativeExpressAd(context)), LOAD_DELAY_MS);
    }

    public View getExpressAdView() {
        return adView;
    }
}
