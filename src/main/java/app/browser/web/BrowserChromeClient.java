/*
 * Handles page-level callbacks from the web engine for one BrowserView: JavaScript alert and
 * confirm dialogs, geolocation and media permission prompts, fullscreen video, load progress,
 * titles and file choosers. Each dialog hands its JsResult or callback to a small listener class,
 * which completes it when a button is pressed. Permission requests are posted to the UI thread
 * through PermissionRequestRunnable, which calls back into requestPermissions, and the user's
 * answer arrives in PermissionResultCallback. Fullscreen state is shared with BrowserView
 * (xCustomView, xCustomViewCallback) and with ExitFullscreenListener (directionButton), so
 * onShowCustomView must run before onHideCustomView has anything to undo.
 */
package app.browser.web;

import app.browser.AppConfig;
import app.browser.BrowserActivity;
import app.browser.CommonDialog;
import app.browser.R;
import app.browser.StringDecoder;
import app.browser.EventCode;
import app.browser.ScreenConfig;
import app.browser.download.ApkInstaller;
import app.browser.util.Event;
import app.browser.util.EventBus;
import app.browser.util.PermissionHelper;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class BrowserChromeClient extends WebChromeClient {

    /**
     * Set only while the orientation button is attached to the decor view in fullscreen;
     * onHideCustomView and ExitFullscreenListener both null-check it before removing it and then
     * clear it.
     */
    Button directionButton;

    final BrowserView browserView;

    List<Pair<Integer, Integer>> pairList = new ArrayList<>();

    BrowserChromeClient(BrowserView browserView) {
        this.browserView = browserView;
    }

    /**
     * The request is handled on the UI thread by posting a PermissionRequestRunnable; the cast
     * assumes browserView.context is an Activity.
     */
    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        ((Activity) browserView.context).runOnUiThread(new PermissionRequestRunnable(this, request));
    }

   /**
    * Maps each resource the page asks for to a system permission name and asks the user for those
    * first, so the page is only granted after the user agrees; a resource that matches both checks
    * adds two names, and repeated resources can add the same name more than once.
    */
   final void requestPermissions(final String[] requestPermissions, final PermissionRequest request) {
        List<String> requestPermission = new ArrayList<>();
        for (String permission : requestPermissions) {
            if (permission.contains(StringDecoder.decode("")) || permission.contains(StringDecoder.decode(""))) {
                requestPermission.add(StringDecoder.decode(""));
            }
            if (permission.contains(StringDecoder.decode("")) || permission.contains(StringDecoder.decode(""))) {
                requestPermission.add(StringDecoder.decode(""));
            }
        }
        // Removes every empty-string entry before deciding whether any system permission still has
        // to be requested.
        requestPermission.removeAll(Collections.singleton(""));
        if (!requestPermission.isEmpty()) {
            // Granting or denying happens later in PermissionResultCallback, which on success
            // grants the request's own resource list.
            PermissionHelper.requestPermissions(browserView.context, new PermissionResultCallback(this, request),
                    requestPermission.toArray(new String[0]));
        } else {
            // Nothing needed a system permission, so the page gets exactly the resources it asked
            // for.
            request.grant(requestPermissions);
        }
    }


    /*设置响应js 的Alert（）函数*/
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

        // If the dialog cannot be built or shown, the result is cancelled so the page's script is
        // not left waiting on an unanswered alert.
        try {
            // OK confirms the result; the negative button reuses JsConfirmCancelListener to cancel
            // it.
            new CommonDialog(browserView.context)
                    .setTitleEx(browserView.context.getString(R.string.ecfjabfgees))
                    .setMessageEx(message)
                    .setPositiveButton(browserView.context.getString(R.string.igegdedceag),
                            new JsAlertOkListener(this, result))
                    .setNegativeButton(browserView.context.getString(R.string.bjaebdecehe),
                            new JsConfirmCancelListener(this, result)).show();
        } catch (Exception ex) {
            result.cancel();
        }
        // Returning true tells the engine this client has taken over the alert, so the engine
        // shows no dialog of its own.
        return true;

    }


    /*设置响应js 的定位提示框*/
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {

        // Text placed before the page host in the prompt message.
        String ss = StringDecoder.decode("");


        // The host comes from the web view's current URL, not from origin; a null or malformed URL
        // throws into the catch, which denies the prompt.
        try {
            new CommonDialog(browserView.context)
                    .setTitleEx(browserView.context.getString(R.string.ecfjabfgees))
                    .setMessageEx(ss + new URL(browserView.mWebView.getUrl()).getHost() + StringDecoder.decode(""))
                    .setPositiveButton(StringDecoder.decode(""),
                            new JsGeoAllowListener(this, callback, origin))
                    .setNegativeButton(StringDecoder.decode(""),
                            new GeoDenyListener(this)).show();
        } catch (Exception ex) {
            // Denies the origin and asks the engine not to remember the choice (allow=false,
            // retain=false).
            callback.invoke(origin, false, false);
        }
    }


    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

        // OK confirms, so the script's confirm() returns true; Cancel cancels, so it returns
        // false. Unlike onJsAlert, a failure while showing the dialog is not caught here.
        new CommonDialog(browserView.context)
                .setTitleEx(browserView.context.getString(R.string.aiehdadeeft))
                .setMessageEx(message)
                .setTitleIcon(R.drawable.beecbejhedoicon_question)
                .setPositiveButton(browserView.context.getString(R.string.igegdedceag),
                        new JsConfirmOkListener(this, result))
                .setNegativeButton(browserView.context.getString(R.string.bjaebdecehe),
                        new JsConfirmCancelListener(this, result)).show();

        return true;
    }

    /*横向视屏时隐藏上边导航栏*/
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {

        // The event is sent before any fullscreen work, so its listeners run ahead of the
        // orientation change.
        EventBus.sendEvent(new Event<>(EventCode.checkVerticalCode));

        showVideoFullScreen(view, customViewCallback);

        super.onShowCustomView(view, customViewCallback);
    }

    /**
     * Locks orientation from ScreenConfig.isPortrait, hides the top bar, then either hands
     * playback back at once (in-browser mode) or moves the video view onto the window's decor
     * view; optionally adds an orientation button.
     */
    private void showVideoFullScreen(View xCustomView, IX5WebChromeClient.CustomViewCallback xCustomViewCallback) {

        // Global flag read elsewhere to tell that video fullscreen is active.
        EventCode.videoFullScreen = true;

        ((Activity) browserView.context).setRequestedOrientation(
                ScreenConfig.isPortrait ?
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        );

        if (browserView.context instanceof BrowserActivity) {
            ((BrowserActivity) browserView.context).showFullScreen(true);//隐藏上边导航栏
        }
        // In in-browser mode the custom view is rejected right away, so the engine keeps playing
        // the video inside the page.
        if (AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER) {
            xCustomViewCallback.onCustomViewHidden();
        } else {
            browserView.mWebView.setVisibility(View.GONE);
            // 如果一个视图已经存在，那么立刻终止
            if (browserView.xCustomView != null) {
                // A second fullscreen request while one is shown is refused and the view already
                // on screen is kept.
                xCustomViewCallback.onCustomViewHidden();
                return;
            }
            // A view can have only one parent, so it is detached first; addView would throw
            // IllegalStateException otherwise.
            if (xCustomView.getParent() != null) {
                ((ViewGroup) xCustomView.getParent()).removeView(xCustomView);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Stored on BrowserView so onHideCustomView can later find the view, remove it and
            // notify the engine through the saved callback.
            browserView.xCustomView = xCustomView;
            ((ViewGroup) ((Activity) browserView.context).getWindow().getDecorView()).addView(
                    browserView.xCustomView, params);  //直播全屏用,在此将直播画面加入到activity 根布局

            browserView.xCustomViewCallback = xCustomViewCallback;
        }

        if (AppConfig.replaceflag_IS_SHOW_DIRECTION) {
            //全屏时添加方向切换按钮，点击后改变屏幕方向
            directionButton = new Button(browserView.context);

            // The button is 105 by 35 dp, converted to pixels for this context by
            // ApkInstaller.dp2px.
            int width = ApkInstaller.dp2px(browserView.context, 105);
            int height = ApkInstaller.dp2px(browserView.context, 35);

            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(width,
                    height);

            layoutParams.setMargins(0, ApkInstaller.dp2px(browserView.context, 35), 0, 0);//左上右下
            // The decor view is a FrameLayout, so the margin parameters are wrapped in FrameLayout
            // parameters to allow right gravity with a 35 dp top margin.
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(layoutParams);
            layoutParams2.gravity = Gravity.RIGHT;//居右对齐

            directionButton.setText(StringDecoder.decode(""));
            directionButton.setLayoutParams(layoutParams2);
            ((ViewGroup) ((Activity) browserView.context).getWindow().getDecorView()).addView(directionButton);

            directionButton.setOnClickListener(new ExitFullscreenListener(this));

            // Replaces the text set above with a label chosen from the current orientation,
            // landscape or not.
            directionButton.setText(((Activity) browserView.context).getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE ? StringDecoder.decode("") : StringDecoder.decode(""));
            directionButton.setVisibility(View.VISIBLE);
            // Keeps the button drawn above the video view added to the same decor view earlier.
            directionButton.bringToFront();

            // Starts a 60 000 ms countdown with 1 000 ms ticks, handed this client.
            new HintCountdownTimer(this,60000, 1000).start();

        }


    }

    /*横向视屏时恢复上边导航栏*/
    @Override
    public void onHideCustomView() {
        // Only the decor-view mode has view state to undo; in in-browser mode only the orientation
        // button below is removed.
        if (!AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER) {
            if (browserView.xCustomView == null)// 不是全屏播放状态
                return;

            ((Activity) browserView.context).setRequestedOrientation(
                    AppConfig.replaceflag_IS_VERTICAL ?
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            browserView.xCustomView.setVisibility(View.GONE);
            ((ViewGroup) ((Activity) browserView.context).getWindow().getDecorView()).removeView(browserView.xCustomView);
            browserView.xCustomView = null;
            // The engine is told the custom view is gone only after it has been removed and the
            // field cleared.
            browserView.xCustomViewCallback.onCustomViewHidden();
            browserView.mWebView.setVisibility(View.VISIBLE);

            if (browserView.context instanceof BrowserActivity) {
                ((BrowserActivity) browserView.context).showFullScreen(false);//显示上边导航栏
            }

        }

        // Runs in both modes; ExitFullscreenListener may already have removed and cleared the
        // button.
        if (directionButton != null) {
            ((ViewGroup) ((Activity) browserView.context).getWindow().getDecorView()).removeView(directionButton);
            directionButton = null;
        }

    }

    /*网页加载进度*/
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Once the bar has reached 95 or more and the page reports at least 40, the bar is
        // animated to 100; for example mCurProgress 96 and newProgress 50 gives anim(96, 100,
        // 100).
        if (browserView.mCurProgress >= 95 && newProgress >= 40) {
            browserView.anim(browserView.mCurProgress, 100, 100);
        }
        // The bar is hidden from 40 and the web view shown from 60, so the page becomes visible
        // before loading ends.
        if (newProgress >= 40 && browserView.progressBar.getVisibility() == View.VISIBLE) {
            browserView.progressBar.setVisibility(View.GONE);
        }
        if (newProgress >= 60) {
            if (browserView.mWebView.getVisibility() != View.VISIBLE)
                browserView.mWebView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }

    //以下方法用于android调起照相/图库程序,供js的input file->form 提交表单使用

    public void openFileChooser(ValueCallback<Uri> valueCallback) {

        ((BrowserActivity) browserView.context).uploadCallback = valueCallback;
        ((BrowserActivity) browserView.context).openImageChooserActivity();
    }

    /**
     * Each openFileChooser variant stores the single-URI callback in
     * BrowserActivity.uploadCallback and opens its chooser; acceptType and capture are ignored,
     * and the context must be a BrowserActivity.
     */
    public void openFileChooser(ValueCallback valueCallback, String acceptType) {

        ((BrowserActivity) browserView.context).uploadCallback = valueCallback;
        ((BrowserActivity) browserView.context).openImageChooserActivity();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

        ((BrowserActivity) browserView.context).uploadCallback = valueCallback;
        ((BrowserActivity) browserView.context).openImageChooserActivity();
    }

    /**
     * The multi-URI callback goes to uploadCallbackAboveL; returning true claims the request, so
     * BrowserActivity must answer the callback later.
     */
    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {

        ((BrowserActivity) browserView.context).uploadCallbackAboveL = filePathCallback;
        ((BrowserActivity) browserView.context).openImageChooserActivity();
        return true;
    }

    @Override
    public View getVideoLoadingProgressView() {

        // Inflated once and cached on BrowserView, so every later video reuses the same loading
        // view.
        if (browserView.xprogressvideo == null) {
            LayoutInflater inflater = LayoutInflater.from(browserView.context);
            browserView.xprogressvideo = inflater.inflate(R.layout.aaeeacieeai, null);
        }
        return browserView.xprogressvideo;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Each received title is recorded in history through BrowserView.addHistory before
        // currTitle changes.
        browserView.addHistory(view,title);
        browserView.currTitle = title;
        // webViewPage is optional; without it the title is only stored.
        if (browserView.webViewPage != null) {
            browserView.webViewPage.onReceivedTitle(browserView.currTitle);
        }
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean userGesture, Message message) {
        return super.onCreateWindow(webView, isDialog, userGesture, message);
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(webView, url, precomposed);
    }
}
