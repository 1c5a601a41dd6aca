/*
 * Click handler for CommonDialog's confirm button: it calls the optional positive listener with
 * BUTTON_POSITIVE and then dismisses.
 */
package app.browser;

import android.content.DialogInterface;
import android.view.View;

class DialogSureClickListener implements View.OnClickListener {
    final CommonDialog commonDialog;

    DialogSureClickListener(CommonDialog commonDialog) {
        this.commonDialog = commonDialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (commonDialog.positiveButtonClickListener != null) {
                commonDialog.positiveButtonClickListener.onClick(
                        commonDialog,
                        DialogInterface.BUTTON_POSITIVE);
            }

            // Reached only when the listener returns normally; any exception is caught and
            // ignored, which leaves the dialog showing.
            commonDialog.dismiss();
        } catch (Exception ignored) {

        }
    }
}
