/*
 * Camera button handler. On API 23 and later it first requests any permission in prems that is not
 * yet granted. Then, when ads are enabled, it shows a confirmation dialog whose buttons route to
 * CameraPermissionClick and EmptyClickListener. Otherwise it opens the camera directly.
 */
package app.browser;

import app.browser.util.PermissionHelper;

import android.os.Build;
import android.view.View;

class CameraClickListener implements View.OnClickListener{
    final BrowserActivity browserActivity;

    CameraClickListener(BrowserActivity browserActivity) {
        this.browserActivity=browserActivity;
    }


    @Override
    public void onClick(View v) {
        String[] prems={StringDecoder.decode("")};
        // Runtime permissions exist only from Android M (API 23). Request code 100 identifies this
        // request in the activity's permission result callback.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)&&(!PermissionHelper.isHasPermisssions(browserActivity,prems))) {
            // The request is asynchronous, so the branch below runs at once without waiting for
            // the user's answer.
            PermissionHelper.requestPermisssions(browserActivity,prems,100);
        }
        if (AppConfig.replaceflag_IS_SHOW_AD){
            // Both dialog handlers receive this listener, which gives them a way back to
            // browserActivity.
            new CommonDialog(
                browserActivity)
                .setTitleEx(browserActivity. activity.getString(R.string.camera_prompt_title))
                .setMessageEx(browserActivity.getString(R.string.camera_prompt_message))
                .setPositiveButton(
                    browserActivity.activity.getString(R.string.confirm),
                    new CameraPermissionClick(
                        CameraClickListener.this))
                .setNegativeButton(
                    browserActivity.activity.getString(R.string.cancel),
                    new EmptyClickListener(CameraClickListener.this))

                .show();
        }else {
            browserActivity.openCamera();
        }

    }
}
