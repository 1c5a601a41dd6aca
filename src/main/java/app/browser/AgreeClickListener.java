/*
 * View click handler for the agreement screen that hides the law layout and calls jump() on the
 * activity when the click is allowed.
 */
package app.browser;

import android.view.View;

class AgreeClickListener implements View.OnClickListener{
    final BrowserActivity browserActivity;
    final boolean hasAgreedLaw;

    AgreeClickListener(BrowserActivity browserActivity,boolean hasAgreedLaw) {
        this.browserActivity=browserActivity;
        this.hasAgreedLaw=hasAgreedLaw;
    }

    @Override
    public void onClick(View v) {
        // The click is allowed when the law-display flag is off, or when it is on and hasAgreedLaw
        // is true. With the flag on and hasAgreedLaw false, nothing happens. hasAgreedLaw is fixed
        // at construction.
        if ((AppConfig.replaceflag_IS_SHOW_REGLAWS&&hasAgreedLaw)||(!AppConfig.replaceflag_IS_SHOW_REGLAWS)) {
            browserActivity.lawLayout.setVisibility(
                View.GONE);

            browserActivity.jump();
        }

    }
}
