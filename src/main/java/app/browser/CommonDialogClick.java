/*
 * Click handler that passes a view click to the dialog's negative-button listener, if one is set,
 * with button index 0. It then dismisses the dialog.
 */
package app.browser;

import android.view.View;

class CommonDialogClick implements View.OnClickListener {
    final CommonDialog commonDialog;

    CommonDialogClick(CommonDialog commonDialog) {
        this.commonDialog = commonDialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (commonDialog.negativeButtonClickListener != null) {
                commonDialog.negativeButtonClickListener.onClick(
                        commonDialog,
                        0);
            }

            // Reached only if the listener returns normally. A thrown exception is swallowed, and
            // the dialog stays open.
            commonDialog.dismiss();
        } catch (Exception ignored) {

        }
    }
}
