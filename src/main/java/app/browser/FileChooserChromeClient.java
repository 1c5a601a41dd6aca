/*
 * Chrome client that sends every file-upload request from the web view to FileChooserActivity.
 * Each of the three openFileChooser overloads stores the page's single-Uri callback in
 * uploadMessage. onShowFileChooser stores the multi-Uri callback in filePathCallback. Every entry
 * point then calls openFileChooseProcess() on the activity.
 */
package app.browser;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class FileChooserChromeClient extends WebChromeClient {
    final FileChooserActivity fileChooserActivity;

    FileChooserChromeClient(FileChooserActivity fileChooserActivity) {
        this.fileChooserActivity=fileChooserActivity;
    }


    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        this.fileChooserActivity.uploadMessage = uploadMsg;
        this.fileChooserActivity.openFileChooseProcess();
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
        this.fileChooserActivity.uploadMessage = uploadMsgs;
        this.fileChooserActivity.openFileChooseProcess();
    }

    @Override
    public void openFileChooser(
        ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        this.fileChooserActivity.uploadMessage = uploadMsg;
        this.fileChooserActivity.openFileChooseProcess();
    }

    @Override
    public boolean onShowFileChooser(
        WebView webView, ValueCallback<Uri[]> filePathCallback,
        FileChooserParams fileChooserParams) {
        this.fileChooserActivity.filePathCallback= filePathCallback;
        this.fileChooserActivity.openFileChooseProcess();
        // Returning true tells the web view that the app takes over the request and will call
        // filePathCallback itself.
        return true;
    }
}
