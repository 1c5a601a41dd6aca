/*
 * Click handler for the fullscreen orientation button: it removes the button from the window's
 * decor view, clears BrowserChromeClient.directionButton so onHideCustomView skips it, and
 * requests the orientation opposite to the current one, portrait when in landscape and landscape
 * otherwise.
 */
package app.browser.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

/**
 * 移除视频全屏播放方向切换按钮并切换屏幕方向
 */
class ExitFullscreenListener implements View.OnClickListener {

    final BrowserChromeClient chromeClient;

    ExitFullscreenListener(final BrowserChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(View v) {
        // Acts only while the button is attached; once the field is cleared, further clicks do
        // nothing.
        if (chromeClient.directionButton != null) {
            ((ViewGroup) ((Activity) chromeClient.browserView.context).getWindow().getDecorView()).removeView(chromeClient.directionButton);
            chromeClient.directionButton = null;
            ((Activity) chromeClient.browserView.context).setRequestedOrientation(
                    ((Activity) chromeClient.browserView.context).getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }
    }
}
