/*
 * Handles the agree tap on the terms screen: it stores a config value through ConfigUtil, hides
 * lawLayout and then continues startup through jump().
 */
package app.browser;

import app.browser.util.ConfigUtil;

import android.view.View;

/**
 * 同意协议：保存同意状态，关闭协议页并打开网站
 */
class AgreeTextClick implements View.OnClickListener {
    final BrowserActivity browserActivity;

    AgreeTextClick(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        // Saved first so the choice is already stored by the time jump() runs.
        ConfigUtil.SetConfig(browserActivity, StringDecoder.decode(""), StringDecoder.decode(""));
        browserActivity.lawLayout.setVisibility(View.GONE);
        browserActivity.jump();
    }
}
