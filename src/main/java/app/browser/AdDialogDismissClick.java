/*
 * Click listener that closes the ad dialog it was built with. The clicked view is ignored.
 */
package app.browser;

import android.view.View;

class AdDialogDismissClick implements View.OnClickListener {
    final AdDialog adDialog;

    AdDialogDismissClick(AdDialog adDialog) {
        this.adDialog = adDialog;
    }

    // 点击关闭广告
    @Override
    public void onClick(View v) {
        adDialog.dismiss();
    }
}
