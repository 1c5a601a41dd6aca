/*
 * A dialog that stacks an express ad view above a row of text buttons. Callers chain setAd and
 * optionally setPositiveButton, then call show. The first show runs onCreate, which moves the ad
 * view into a new frame and builds a close button, plus a confirm button only when positive text
 * was given. Clicks go to AdDialogDismissClick and AdDialogSureClick, which read this dialog's
 * package-private listener field.
 */
package app.browser;

import app.browser.dialog.BaseDialog;
import app.browser.util.AdHelper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 广告对话框：上面是广告，下面是关闭按钮和可选的确定按钮
 */
public class AdDialog extends BaseDialog {
    /**
     * Null means no confirm button is built; set through setPositiveButton before the first show,
     * since onCreate reads it only once.
     */
    private CharSequence positiveButtonText = null;
    /**
     * Package-private so AdDialogSureClick can call it when the confirm button is clicked.
     */
    DialogInterface.OnClickListener positiveButtonClickListener = null;
    private TTNativeExpressAd ad = null;

    public AdDialog(Context context) {
        super(context, R.style.CustomDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout adLayout = new FrameLayout(mContext);
        // Needs a non-null ad, so setAd must come before show; showAd detaches the view from any
        // earlier parent first, so one ad can appear in later dialogs too.
        AdHelper.showAd(adLayout, ad);
        layout.addView(adLayout);

        LinearLayout buttons = new LinearLayout(mContext);
        // Zero width with weight 1 splits the row evenly: one button takes the full width, two
        // buttons take half each.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        TextView tvClose = new TextView(mContext);
        tvClose.setId(R.id.cancel);
        tvClose.setText(R.string.cancel);
        tvClose.setPadding(0, 24, 0, 24);
        tvClose.setGravity(Gravity.CENTER);
        tvClose.setOnClickListener(new AdDialogDismissClick(this));
        buttons.addView(tvClose, buttonParams);
        if (positiveButtonText != null) {
            TextView tvSure = new TextView(mContext);
            tvSure.setId(R.id.sure);
            tvSure.setText(positiveButtonText);
            tvSure.setPadding(0, 24, 0, 24);
            tvSure.setGravity(Gravity.CENTER);
            tvSure.setOnClickListener(new AdDialogSureClick(this));
            buttons.addView(tvSure, buttonParams);
        }
        layout.addView(buttons);
        setContentView(layout);
    }

    @Override
    public void show() {
        Activity activity = (Activity) mContext;
        // A dialog window cannot be attached to a finishing or destroyed activity, so the call
        // returns quietly instead. The cast above requires the dialog to be built from an Activity
        // context.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        super.show();
    }

    /**
     * Returns this so calls can be chained onto the constructor.
     */
    public AdDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveButtonText = text;
        this.positiveButtonClickListener = listener;
        return this;
    }

    public AdDialog setAd(TTNativeExpressAd ad) {
        this.ad = ad;
        return this;
    }
}
