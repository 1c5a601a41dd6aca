/*
 * Click handler for the ad dialog's confirm button: it passes BUTTON_POSITIVE to the listener set
 * by setPositiveButton, then dismisses the dialog.
 */
package app.browser;

import android.content.DialogInterface;
import android.view.View;

class AdDialogSureClick implements View.OnClickListener {
    final AdDialog adDialog;

    AdDialogSureClick(AdDialog adDialog) {
        this.adDialog = adDialog;
    }

    // 点击确定按钮
    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it still sees the dialog while it is showing.
        adDialog.positiveButtonClickListener.onClick(adDialog, DialogInterface.BUTTON_POSITIVE);
        adDialog.dismiss();
    }
}
