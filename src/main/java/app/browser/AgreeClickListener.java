package app.browser;

import android.view.View;

class AgreeClickListener implements View.OnClickListener{
    final BrowserActivity browserActivity;
    final boolean finalHasAgreedLaw;

    AgreeClickListener(BrowserActivity browserActivity,boolean finalHasAgreedLaw) {
        this.browserActivity=browserActivity;
        this.finalHasAgreedLaw=finalHasAgreedLaw;
    }

    @Override
    public void onClick(View v) {
        if ((AppConfig.replaceflag_IS_SHOW_REGLAWS&&finalHasAgreedLaw)||(!AppConfig.replaceflag_IS_SHOW_REGLAWS)) {
            browserActivity.lawLayout.setVisibility(
                View.GONE);

            browserActivity.jump();
        }

    }
}
