/*
 * Web view client for the main page. For each URL it decides whether to load it in place, open it
 * in an external browser or hand it to another app. After each page finishes it schedules a
 * welcome message, updates the forward button and injects scripts chosen by AppConfig flags.
 */
package app.browser;

import android.os.Build;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class PageWebViewClient extends WebViewClient {
    final BrowserActivity browserActivity;

    PageWebViewClient(BrowserActivity browserActivity) {
        this.browserActivity=browserActivity;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // URLs rejected by urlCanLoad go to startThirdpartyApp. Accepted URLs are then checked
        // against the comma-separated innerDomain list, if one is set.
        if (browserActivity.urlCanLoad(url.toLowerCase())) {
            if(!AppConfig.replaceflag_innerDomain.equals("")) {
                String[] inner_domains = AppConfig.replaceflag_innerDomain.split(",");
                boolean is_inner_domain = false;
                for (String inner_domain : inner_domains) {
                    if (url.toLowerCase().contains(inner_domain.toLowerCase())) {
                        is_inner_domain = true;
                        break;
                    }
                }
                if(!is_inner_domain){
                    BrowserActivity.openBrowser(browserActivity.activity,url);
                    return true;
                } else {
                    return false;
                }
            }else {
                // With no innerDomain list, every loadable URL stays in the web view.
                return false;
            }
        }
        // URLs that may not load here are handed to another app
        else {
            browserActivity.startThirdpartyApp(url);
            return true;
        }

    }



    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Sends message 0 to welcomeHandler 5000 ms after every page finish, so several loads
        // queue several messages.
        browserActivity.welcomeHandler.sendEmptyMessageDelayed(
            0, 5000);

        // Build.VERSION.SDK holds the API level as a string and is parsed here before comparing it
        // with JELLY_BEAN, which is API 16.
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
            browserActivity. changGoForwardButton(view);

        }

        // The configured script runs after every load. The callback is null, so its result is
        // discarded.
        if(!"".equals(AppConfig.replaceflag_INJECT_JS)){
            browserActivity.webView.evaluateJavascript(AppConfig.replaceflag_INJECT_JS
                , null);
        }

        if(!AppConfig.replaceflag_IS_CAN_COPY) {
            browserActivity.webView.evaluateJavascript(StringDecoder.decode(""), null);
        }


        // The middle fragment is added only when full-screen video in the browser is enabled.
        browserActivity.webView.evaluateJavascript(StringDecoder.decode("")+(AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER ? StringDecoder.decode("") : "")+StringDecoder.decode(""), null);



    }


}
