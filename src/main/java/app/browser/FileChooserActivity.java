/*
 * Activity that hosts a web view with a FileChooserChromeClient and answers file-pick requests.
 * openFileChooseProcess launches a system chooser with request code 0. onActivityResult passes the
 * picked Uri to whichever pending callback is set, then nulls it so each callback is answered only
 * once. The two callback fields are never assigned a value in this class, only cleared.
 */
package app.browser;

import app.browser.util.BaseWebView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.smtt.sdk.ValueCallback;

public class FileChooserActivity extends Activity {
    /**
     * Single-Uri callback. It is answered and then cleared in onActivityResult.
     */
    ValueCallback<Uri> uploadMessage;
    ValueCallback<Uri[]> filePathCallback;

    private BaseWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jajbfbfjebh);

        webView = (BaseWebView) findViewById(R.id.web_filechooser);
        FileChooserChromeClient chrome = new FileChooserChromeClient(this);
        webView.setWebChromeClient(chrome);
        webView.loadUrl(StringDecoder.decode(""));
    }

    final void openFileChooseProcess() {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addCategory(StringDecoder.decode(""));
        intent.setType("*/*");
        // Request code 0 must match the check in onActivityResult, or the pick is not delivered.
        this.startActivityForResult(Intent.createChooser(intent, StringDecoder.decode("")), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri resultUri;
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                if (uploadMessage != null) {
                    // A null result Intent gives a null Uri here.
                    if (data != null && resultCode == RESULT_OK) {
                        resultUri = data.getData();
                    } else {
                        resultUri = null;
                    }

                    uploadMessage.onReceiveValue(resultUri);
                    uploadMessage = null;
                }
                if (filePathCallback != null) {
                    if (data != null && resultCode == RESULT_OK) {
                        resultUri = data.getData();
                    } else {
                        resultUri = null;
                    }

                    // Wrapped as a one-element array, so a null Uri arrives as an array holding
                    // null rather than a null array.
                    filePathCallback.onReceiveValue(new Uri[]{resultUri});
                    filePathCallback = null;
                }
            }

        } else if (resultCode == RESULT_CANCELED) {
            // On cancel, both pending callbacks receive null.
            if (this.uploadMessage != null) {
                this.uploadMessage.onReceiveValue(null);
                this.uploadMessage = null;
            }
            // 取消选择时也要回调，否则之后无法再次打开文件选择
            if (this.filePathCallback != null) {
                this.filePathCallback.onReceiveValue(null);
                this.filePathCallback = null;
            }

        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown runs.
        if (this.webView != null) {
            this.webView.destroy();
        }

        super.onDestroy();
    }
}
