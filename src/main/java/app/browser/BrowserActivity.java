/*
 * Runs a configurable in-app browser built around an X5WebView. onCreate applies AppConfig
 * switches for orientation, full screen, screen capture, toolbars, dialogs and ads, builds homeUrl
 * with a device identifier, and then either shows the welcome and agreement screen or stops early.
 * init() prepares the web view, and jump() loads either the launch-intent URL or homeUrl and
 * replaces the welcome layout with the website layout. Many small listener, timer and task classes
 * receive this activity and call back into its package-private methods and fields. File uploads
 * keep pending ValueCallback fields that onActivityResult or releaseUplaod must answer and clear,
 * EventBus events trigger URL loads, pop-up ads and orientation checks, and onDestroy undoes the
 * handler, web view and EventBus setup.
 */
package app.browser;

import app.browser.camera.activity.CameraActivity;
import app.browser.camera.activity.CameraUtil;
import app.browser.util.AdLoader;
import app.browser.util.AdManager;
import app.browser.util.AppInitializer;
import app.browser.util.ConfigUtil;
import app.browser.util.DeviceDialog;
import app.browser.util.Event;
import app.browser.util.EventBusUtil;
import app.browser.util.ImageShareUtils;
import app.browser.util.PermissionHelper;
import app.browser.util.PrefUtil;
import app.browser.util.ThreadUtil;
import app.browser.util.TipsDialog;
import app.browser.util.ToastUtil;
import app.browser.util.VersionChecker;
import app.browser.util.WelcomeAdLoader;
import app.browser.web.BrowserView;
import app.browser.web.X5WebView;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.UMConfigure;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A single activity holds both the welcome flow and the browser, so most of its fields are shared
 * with the helper classes constructed with this activity.
 */
public class BrowserActivity extends Activity {

    /**
     * Passed to ProgressBar.setMax, so page progress is shown on a 0 to 100 scale.
     */
    private static final int MAX_PROGRESS = 100;
    private static final int MIN_SDK_LEVEL = 14;
    private static final int MAINHANDLER_MESSAGE_GET_PERMISSION = 1;

    /**
     * Alpha values on the 0 to 255 scale used by changGoForwardButton: 120 dims a navigation
     * button that cannot act, and 255 shows it fully.
     */
    private final int alphaDisabled = 120;
    private final int alphaEnabled = 255;

    private final int initialValue = 0;
    /**
     * Handler obtained from ThreadUtil, kept beside welcomeHandler, which is a MainHandler bound
     * to this activity.
     */
    Handler mainHandler = ThreadUtil.getHandler();

    /**
     * Filled in by onCreate from the configured home URL plus a device-id query parameter, and
     * loaded by jump() when the launch intent carried no URL.
     */
    String homeUrl = "";

    boolean isPageLoaded = false;
    /**
     * progressbar
     */
    private ProgressBar progressBar = null;
    /**
     * Set only by checkFullScreen from a stored preference and read back through isFullScreenMode.
     */
    private boolean isFullScreen = false;// 是否在全屏下

    /**
     * 用于显示主界面，根据不同的配置，显示的控件不一样
     */
    private X5WebView webView1 = null;
    /**
     * 实际加载网页的视图
     */
    X5WebView webView;
    /**
     * 后退按钮
     */
    private ImageButton backButton = null;
    /**
     * 前进的按钮
     */
    private ImageButton forwardButton = null;
    /**
     * 退出
     */
    private ImageButton exitButton = null;
    /**
     * 主页按钮
     */
    private ImageButton homeButton = null;
    private ImageButton moreButton = null;
    /**
     * 二维码图片
     */
    private ImageView qrCodeIcon = null;
    /**
     * Holds the page title set by onReceivedTitle and also serves as the address bar, through the
     * key, focus and text listeners attached in initBtnListenser.
     */
    EditText searchText = null;
    /**
     * 文件上传所需要的callback
     */
    public ValueCallback<Uri[]> uploadCallbackAboveL;
    public ValueCallback<Uri> uploadCallback;
    /**
     * 相机拍照，返回的图片的Uri
     */
    Uri cameraUri;
    Uri pickedUri;
    public BrowserView webChromeClient;


    /**
     * 文件选择回调
     */
    private ValueCallback<Uri> fileUploadCallback;

    /**
     * Request code shared by openFileChooseProcess and openFilesChooseProcess, and matched at the
     * end of onActivityResult.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 10000;

    //启动的参数
    private URL intentUrl;
    /**
     * Created lazily by initVedioView and attached once to the window's decor view.
     */
    private LinearLayout videoLayout;

    int counter = 0;

    /**
     * 倒计时的控件，用于跳过欢迎页
     */
    TextView counterText;

    /**
     * 欢迎页布局
     */
    ViewGroup welcomeLayout;
    /**
     * 网页内容布局
     */
    ViewGroup websiteLayout;
    /**
     * 广告信息显示框
     */
    TextView adInfoText;
    /**
     * 注册协议和服务协议
     */
    FrameLayout lawLayout;
    RelativeLayout addLayout;
    /**
     * 欢迎页图片
     */
    ImageView welcomeImage;
    /**
     * 协议页面的网页视图
     */
    WebView lawWebView;
    /**
     * 注册协议的同意和不同意按钮
     */
    TextView agreeTextLawView, disagreeTextLawView;
    /**
     * 用于加载页面内容的
     */
    FrameLayout websiteFrame;
    /**
     * 延时处理界面消息的handler
     */
    Handler welcomeHandler = new MainHandler(this);
    /**
     * 广告加载器
     */
    AdLoader adLoader;

    /**
     * At most one permission dialog is kept. checkPermission dismisses the previous one before it
     * builds a new one.
     */
    private AlertDialog permissionDialog;

    private String id = StringDecoder.decode("");

    /**
     * Static, so the double-press exit window is measured from the last recorded press and not per
     * activity instance. It starts at class-load time.
     */
    private static long lastBackPressTime = System.currentTimeMillis();

    static String[] presetValues = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};

    /**
     * Written by checkPermission and by the PERMISSION_REQUEST branch of
     * onRequestPermissionsResult.
     */
    private boolean hasPermissionGranted = false;
    public Activity activity;
    /**
     * Shares the value 1 with MAINHANDLER_MESSAGE_GET_PERMISSION, but one is a permission request
     * code and the other a Handler message code, so they never meet.
     */
    public static final int PERMISSION_REQUEST = 1;

    /**
     * 判断地址是否为网络地址
     *
     * @param url
     * @return
     */
    public static boolean isNetportUrl(String url) {
        // Null or empty input is not treated as a network address, so formatUrl sends it to the
        // search branch.
        if (url == null || url.equals("")) {
            return false;
        }
        // The prefix checks are made on a lower-cased copy, so the case of the scheme does not
        // matter.
        String str = url.toLowerCase();
        if (str.startsWith(StringDecoder.decode(""))) {
            return true;
        }
        if (str.startsWith(StringDecoder.decode(""))) {
            return true;
        }
        // Without a known prefix, the input counts as an address only if it has at least three
        // dot-separated parts. For example, "a.b.c" splits into 3 and returns true, while "a.b"
        // splits into 2 and returns false.
        String[] path = str.split("\\.");
        if (path.length > 2)
            return true;
        return false;

    }

    /**
     * 用已安装的应用打开指定网址
     *
     * @param context
     * @param url     可用的网址
     */
    public static void openBrowser(Context context, String url) {
        // Looks for installed activities that match a fixed action and category, then prefers the
        // first one whose application label contains one of three substrings.
        final PackageManager packageManager = context.getPackageManager();
        final Intent browserIntent = new Intent(StringDecoder.decode(""), null);
        browserIntent.addCategory(StringDecoder.decode(""));
        final List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        final String action = StringDecoder.decode("");
        if (resolveInfos != null && resolveInfos.size() > 0) {
            for (ResolveInfo info : resolveInfos) {
                String label = packageManager.getApplicationLabel(info.activityInfo.applicationInfo).toString();
                // The label is lower-cased with Locale.ROOT, so the substring match does not
                // change with the device language.
                label = label.toLowerCase(Locale.ROOT);
                if (label.contains(StringDecoder.decode(""))
                        || label.contains(StringDecoder.decode(""))
                        || label.contains(StringDecoder.decode(""))) {
                    // An explicit intent with package and class set opens the URL directly in the
                    // matched app, and the method returns without showing a chooser.
                    final Intent intent = new Intent();
                    intent.setAction(action);
                    intent.setData(Uri.parse(url));
                    intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    context.startActivity(intent);
                    return;
                }
            }
        }

        // Fallback when no labelled app matched: the same action and data go through a system
        // chooser.
        final Intent intent = new Intent();
        intent.setAction(action);
        intent.setData(Uri.parse(url));

        // The chooser is started only if some activity can handle the intent. Otherwise nothing
        // happens and no ActivityNotFoundException is raised.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.efaebjbfeef)));
        }
    }

    /**
     * 初始化友盟统计，并按配置申请权限
     */
    final void givePermissionEx() {
        // Analytics are set up only when an app key is configured. An empty key skips
        // UMConfigure.init entirely.
        if (!AppConfig.replaceflag_UMENG_APPKEY.equals("")) {
            UMConfigure.init(this, 1, null);
        }
        // The optional permission prompt at load is controlled separately from analytics by its
        // own config flag.
        if (AppConfig.replaceflag_IS_SHOW_PERMISSION_ONLOAD)
            ImageShareUtils.givePermissionSimple(this, false);
    }

    /**
     * 初始化界面、配置和欢迎页
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The configured orientation is applied first. onKeyDown applies the same value again when
        // it leaves video full screen.
        setRequestedOrientation(AppConfig.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        /**
         * 从后台带到前台时直接结束
         */
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // When the launch only brings an existing task to the front, this new instance
            // finishes at once, so a second browser does not start over the first.
            finish();
            return;
        }
        // True when the stored config value matches the expected agreed value, meaning the
        // agreement was accepted earlier. When no welcome page is configured, it is forced true
        // because no agreement screen can be shown.
        boolean bRegPermission = ConfigUtil.GetConfig(this, StringDecoder.decode(""), StringDecoder.decode("")).equals(StringDecoder.decode(""));
        if (!AppConfig.replaceflag_IS_SHOW_WELCOME) bRegPermission = true;
        if (bRegPermission) {
            givePermissionEx();
        }
        //如果配置的是全屏，那设置
        if (AppConfig.replaceflag_IS_FULL_SCREEN) {
            // requestWindowFeature has to run before setContentView below, which Android requires
            // for window features to take effect.
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // The status bar colour is parsed from a configured string. Color.parseColor throws
        // IllegalArgumentException if the string is not a valid colour.
        ThreadUtil.setStatusBarColor(this, Color.parseColor(AppConfig.replaceflag_STATUSBARCOLOR));

        setContentView(R.layout.eaeccaececc);

        /**
         * 首页地址后面拼接设备标识参数
         */
        homeUrl = AppConfig.replaceflag_mHomeUrl;
        // Chooses the separator so the device parameter joins any existing query. For example,
        // "h?a=1" becomes "h?a=1&" and "h" becomes "h?", and then the parameter name and
        // DeviceDialog.getUniqueId are appended.
        if (homeUrl.contains("?")) {
            homeUrl = homeUrl + "&";
        } else {
            homeUrl = homeUrl + "?";
        }
        homeUrl = homeUrl + StringDecoder.decode("") + DeviceDialog.getUniqueId(this);

        /**
         * 注册事件接收
         */
        EventBusUtil.register(BrowserActivity.this);

        /**
         * 获取启动intent中的地址
         */
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // When getData() is null, the NullPointerException lands in the generic catch and
                // intentUrl stays null.
                intentUrl = new URL(intent.getData().toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
        }

        try {
            // Build.VERSION.SDK is the API level as a string. The parse and the flag are inside a
            // try, so a failure only skips hardware acceleration.
            int currentapiVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
            if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }

        /**
         * ui的绑定
         */
        adInfoText = (TextView) findViewById(R.id.txtAdInfo);
        welcomeLayout = (ViewGroup) findViewById(R.id.divWelcome);
        websiteLayout = (LinearLayout) findViewById(R.id.divWebsite);
        webView1 = (X5WebView) findViewById(R.id.webview1);
        if (!AppConfig.replaceflag_IS_ALLOW_CAPTURE) {
            /**
             * 禁止截屏和录屏
             */
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        initBtnListenser();

        PtrClassicFrameLayout mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        // Only one of the two web views is visible. When pull-to-refresh is configured, the
        // refresh frame is shown and webview1 is hidden, which matches the id init() picks for
        // webView.
        webView1.setVisibility(AppConfig.replaceflag_IS_WEB_DOWNPULL ? View.GONE : View.VISIBLE);
        mPtrFrame.setVisibility(AppConfig.replaceflag_IS_WEB_DOWNPULL ? View.VISIBLE : View.GONE);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new RefreshHandler(this, mPtrFrame));

        // Starts the welcomeHandler sequence with message code 1, 10 ms from now.
        welcomeHandler.sendEmptyMessageDelayed(MAINHANDLER_MESSAGE_GET_PERMISSION, 10);

        if (AppConfig.replaceflag_IS_SHOW_AD) {
            AdManager.getInstance().getAd(this, AppConfig.replaceflag_infoFlowAd);
        }

        /**
         * 按配置弹出提示、版本检查和机器注册对话框
         */
        if (AppConfig.replaceflag_IS_SHOW_TIPSDIALOG) {
            TipsDialog.show(this, AppConfig.replaceflag_TIPS_DIALOG_INFO, AppConfig.replaceflag_TIPS_DIALOG_URL, AppConfig.replaceflag_IS_CAN_CANCEL_TIPSDIALOG);
        }
        if (AppConfig.replaceflag_IS_SHOW_CHECKVERSION) {
            VersionChecker.show(this, AppConfig.replaceflag_CHECKVERSION_URL, AppConfig.replaceflag_CHECKVERSION_EVERYTIME);
        }
        if (AppConfig.replaceflag_IS_SHOW_REGMACHINE) {
            DeviceDialog.show(this, AppConfig.replaceflag_REGMACHINE_TIPS, AppConfig.replaceflag_REGMACHINE_SECRET);
        }
        // The span is a whole number of minutes as text. Any value above 0 starts the repeating
        // pop-up ad timer, and a non-numeric value throws NumberFormatException here.
        if (Integer.parseInt(AppConfig.replaceflag_POPVEDIOAD_SPAN) > 0) {
            PopVideoAd();
        }

        // The welcome layout is hidden when no welcome page is configured. In that case init()
        // calls jump() itself.
        welcomeLayout.setVisibility(AppConfig.replaceflag_IS_SHOW_WELCOME ? View.VISIBLE : View.GONE);

        //输入框的touch-listener
        EditText editText = new EditText(this);
        // This EditText is created only to carry a touch listener and is never added to a layout.
        editText.setOnTouchListener(new NoOpTouchListener(this));
        downloadInfoLabel = (TextView) findViewById(R.id.mSingleDownloadInfoLabel);
        addButton = (Button) findViewById(R.id.mSingleDownloadAddBtn);
        pauseButton = (Button) findViewById(R.id.mSingleDownloadPauseBtn);
        cancelButton = (Button) findViewById(R.id.mSingleDownloadCancelBtn);
        downloadLayout = findViewById(R.id.divDownload);

        if (!AppConfig.replaceflag_IS_ALLOW_CAPTURE) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Everything below concerns the welcome page, so without it onCreate ends here and the
        // welcome views and listeners stay unbound.
        if (!AppConfig.replaceflag_IS_SHOW_WELCOME) {
            //不显示欢迎页
            return;
        }

        /**
         * 以下逻辑只在显示欢迎页时执行
         */
        addLayout = (RelativeLayout) findViewById(R.id.rl_add);

        welcomeImage = (ImageView) findViewById(R.id.iv_welcome);

        lawWebView = (WebView) findViewById(R.id.eiaedacfebr);
        lawLayout = (FrameLayout) findViewById(R.id.iv_Law);
        disagreeTextLawView = (TextView) findViewById(R.id.tv_disagree);
        agreeTextLawView = (TextView) findViewById(R.id.tv_agree);
        websiteFrame = (FrameLayout) findViewById(R.id.frmWebsite);

        counterText = (TextView) findViewById(R.id.counterDown);
        // Agreement not yet accepted and agreements required: the countdown is hidden and the
        // agreement panel is shown instead of starting the welcome flow.
        if (!bRegPermission && AppConfig.replaceflag_IS_SHOW_REGLAWS) {
            if (counterText != null) {
                counterText.setVisibility(View.GONE);
            }
            if (lawLayout != null) {
                lawLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (lawLayout != null) {
                lawLayout.setVisibility(View.GONE);
            }
            // Otherwise the agreement panel is hidden and initWelcome checks the stored value
            // again and loads the welcome ad.
            initWelcome();
        }
        findViewById(R.id.tv_disagree).setOnClickListener(new ShowToastClick(BrowserActivity.this));
        findViewById(R.id.tv_agree).setOnClickListener(new AgreeTextClick(BrowserActivity.this));
        // The welcome image and the countdown text share the same listener type, and both receive
        // the agreement state computed above.
        findViewById(R.id.iv_welcome).setOnClickListener(new AgreeClickListener(BrowserActivity.this, bRegPermission));
        findViewById(R.id.counterDown).setOnClickListener(new AgreeClickListener(BrowserActivity.this, bRegPermission));
        findViewById(R.id.linkLaws).setOnClickListener(new ShowWebsiteClickListener(BrowserActivity.this));
        findViewById(R.id.linkPrivate).setOnClickListener(new ShowWebsiteClickListener(BrowserActivity.this));
        findViewById(R.id.btnCloseWeb).setOnClickListener(new HideViewClickListener(BrowserActivity.this));

        counterText.setVisibility(View.GONE);
        // The countdown runs only when agreements are disabled or were already accepted. Reduced,
        // this is "!IS_SHOW_REGLAWS || bRegPermission". SkipCountdownTimer lasts 3000 ms and ticks
        // every 1000 ms, which gives three ticks.
        if ((AppConfig.replaceflag_IS_SHOW_REGLAWS && bRegPermission) || !AppConfig.replaceflag_IS_SHOW_REGLAWS) {
            counterText.setVisibility(AppConfig.replaceflag_IS_SHOW_COUNTER ? View.VISIBLE : View.GONE);
            SkipCountdownTimer countDownTimer = new SkipCountdownTimer(this, 3 * 1000, 1000);
            countDownTimer.start();
        }

    }

    public boolean checkPermission() {
        // The flag is reset first, so it is true only if a branch below confirms access. While a
        // dialog is on screen, the method returns false.
        hasPermissionGranted = false;
        // From API 30, all-files storage access is checked with
        // Environment.isExternalStorageManager, and a dialog offers to open the settings intent or
        // to dismiss.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()){
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                permissionDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.iddfbcaeebl)
                        .setMessage(R.string.adicaedbeco)
                        .setNegativeButton(R.string.bjaebdecehe,  new DismissDialogClickListener(this))
                        .setPositiveButton(R.string.igegdedceag, new OpenIntentClickListener(this))
                        .create();
                permissionDialog.show();
            }else {
                hasPermissionGranted = true;
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this,
                    StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                permissionDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.iddfbcaeebl)
                        .setMessage(R.string.adicaedbeco)
                        .setPositiveButton(R.string.igegdedceag, new PermissionDialogClick(this))
                        .create();
                permissionDialog.show();
            }else {
                hasPermissionGranted = true;
            }
        } else {
            hasPermissionGranted = true;
        }
        return hasPermissionGranted;
    }

    /**
     * 隐藏欢迎页
     */
    public void hideWelcome() {
        welcomeLayout.setVisibility(View.GONE);
    }

    Button pauseButton;

    private Button cancelButton;
    View downloadLayout;
    TextView downloadInfoLabel;

    Button addButton;

    /**
     * Shows the download panel, attaches the start listener for URL u and triggers it at once with
     * performClick, so the download starts without the user pressing the add button.
     */
    public void down(String u) {
        downloadLayout.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(new StartDownloadClick(this, u));
        addButton.performClick();
        // The pause and stop listener classes are attached to cancelButton and pauseButton exactly
        // as written here.
        cancelButton.setOnClickListener(new PauseDownloadClick(this));
        pauseButton.setOnClickListener(new StopDownloadClick(this));
    }


    /**
     * 初始化欢迎页，未同意协议时重新启动本页面
     */
    private void initWelcome() {
        // The agreement is checked again from stored config. If it is not accepted yet, the
        // activity starts a fresh copy of itself and finishes, so onCreate reruns and shows the
        // agreement panel.
        if (AppConfig.replaceflag_IS_SHOW_REGLAWS) {
            String regPermission = ConfigUtil.GetConfig(this, StringDecoder.decode(""), StringDecoder.decode(""));
            if (!regPermission.equals(StringDecoder.decode(""))) {
                Intent intent = new Intent(BrowserActivity.this, BrowserActivity.class);
                startActivity(intent);
                finish();
                return;
            }
        }
        //显示广告
        if (AppConfig.replaceflag_IS_SHOW_AD) {
            // Creates the welcome ad loader and renders its ad into addLayout, which onCreate
            // bound just before calling this method.
            adLoader = new WelcomeAdLoader(this);
            adLoader.load(addLayout);
        }
    }

    /**
     * 跳到主功能界面
     */
    final void jump() {
        // Order matters: the website layout is shown and the load starts before the welcome layout
        // is hidden, so the screen is never empty in between.
        websiteLayout.setVisibility(View.VISIBLE);

        if (intentUrl == null) {
            webView.loadUrl(homeUrl);
        } else {
            webView.loadUrl(intentUrl.toString());
        }
        welcomeLayout.setVisibility(View.GONE);
    }

    /**
     * 启动一个定时器，按配置的间隔弹出广告
     */
    private void PopVideoAd() {
        // The remaining-time label is shown only when IS_SHOWADTIME is set. The timer runs either
        // way.
        if (AppConfig.replaceflag_IS_SHOWADTIME) {
            adInfoText.setVisibility(View.VISIBLE);
        }
        // The span in minutes is converted to milliseconds with one tick per second. For example,
        // "5" gives 5 × 1000 × 60 = 300000 ms and 300 ticks.
        AdCountdownTimer countDownTimer = new AdCountdownTimer(this, Integer.parseInt(AppConfig.replaceflag_POPVEDIOAD_SPAN) * 1000 * 60, 1000);
        countDownTimer.start();
    }

    /**
     * 用于计算时间差，然后格式化
     *
     * @param l
     * @return
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        // Treats the value as seconds. Long.intValue keeps only the low 32 bits.
        int second = l.intValue();
        // The comparisons are strict, so a value of exactly 60 stays 60 seconds. For example, 3725
        // gives minute 62 and second 5, then hour 1 and minute 2.
        if (second > 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        // Hour and minute parts appear only when they are non-zero. The seconds part is always
        // added, each followed by its unit string.
        return (hour > 0 ? hour + StringDecoder.decode("") : "") + (minute > 0 ? minute + StringDecoder.decode("") : "") + second + StringDecoder.decode("");
    }

    /**
     * 网页拍照使用的代码
     */
    public void openImageChooserActivity() {
        //检查权限
        ImageShareUtils.givePermission(BrowserActivity.this);
        // The image-source dialog is shown right after the permission request, without waiting for
        // the user to answer it.
        selectImage();
    }

    /**
     * 打开摄像头的按钮
     */
    final void openCarcme() {
        Intent intentCapture = new Intent(StringDecoder.decode(""));
        // The target file is named by the current time in milliseconds and placed in the app's
        // internal files directory. An existing file of that name is deleted first.
        File path = new File(getFilesDir(), String.valueOf(System.currentTimeMillis()) + StringDecoder.decode(""));
        if (!path.exists()) {
            path.getParentFile().mkdirs();
        } else {
            if (path.exists()) {
                path.delete();
            }
        }
        try {
            // FileProvider needs an authority made of the package name plus a suffix. If
            // getUriForFile fails, the toast shows the error and releaseUplaod answers the page's
            // pending callback, so the page does not keep waiting.
            cameraUri = FileProvider.getUriForFile(this, getPackageName() + StringDecoder.decode(""), path);
            intentCapture.putExtra(StringDecoder.decode(""), cameraUri);
            // Request code 11 is the case that onActivityResult matches for a returned photo.
            startActivityForResult(intentCapture, 11);
        } catch (Exception e) {
            ToastUtil.showLongToast(this, e.getMessage());
            releaseUplaod();
        }
    }

    /**
     * 把拍照的图片添加到系统相册
     */
    private void afterOpenCamera() {
        File f = new File(getFilesDir(), String.valueOf(System.currentTimeMillis()) + StringDecoder.decode(""));
        addImageGallery(f);
    }

    /**
     * Registers the file path in the MediaStore images table with a fixed type value, so the image
     * appears in the system gallery.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(""), file.getAbsolutePath());
        values.put(StringDecoder.decode(""), StringDecoder.decode(""));
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * 打开文件
     */
    final void openFileChooseProcess() {
        Intent i = new Intent(StringDecoder.decode(""));
        i.addCategory(StringDecoder.decode(""));
        i.setType(StringDecoder.decode(""));
        // Both chooser methods use FILE_CHOOSER_REQUEST_CODE, so their results go through the same
        // branch of onActivityResult.
        startActivityForResult(Intent.createChooser(i, StringDecoder.decode("")), FILE_CHOOSER_REQUEST_CODE);
    }

    final void openFilesChooseProcess() {
        Intent i = new Intent(StringDecoder.decode(""));
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, StringDecoder.decode("")), FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * 图片选择弹框
     */
    protected void selectImage() {

        // Three options are shown. ImageChooserClick handles the choice, and the cancel listener
        // covers a dismissed dialog, where a pending upload callback still needs an answer.
        final String[] options = {getString(R.string.eeeaidbaeec), getString(R.string.edchjbafeiq), getString(R.string.gibafahfeda)};

        new AlertDialog.Builder(this).setItems(options, new ImageChooserClick(BrowserActivity.this)).setOnCancelListener(new ChooserCancelListener(this)).show();
    }


    /**
     * Answers every pending upload callback with an empty result and clears it, so the page is not
     * left waiting on a chooser that produced nothing. Each callback is nulled after use, so
     * calling this twice is harmless.
     */
    final void releaseUplaod() {
        if (fileUploadCallback != null) {
            fileUploadCallback.onReceiveValue(Uri.parse(""));
            fileUploadCallback = null;
        }
        if (uploadCallbackAboveL != null) {
            uploadCallbackAboveL.onReceiveValue(null);
            uploadCallbackAboveL = null;
        }
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }


    private static final String TAG = "==";

    /**
     * 文件上传回调
     */
    public final static int NO_RESULT = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e(TAG, StringDecoder.decode("") + requestCode + StringDecoder.decode("") + resultCode + StringDecoder.decode("") + intent);

        // Only RESULT_OK reaches the switch. RESULT_CANCELED releases all callbacks, and other
        // result codes skip both.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case NO_RESULT:
                    if (fileUploadCallback != null) {
                        // The inner resultCode check always passes here, because this code runs
                        // only for RESULT_OK. A null intent gives a null URI.
                        Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                        fileUploadCallback.onReceiveValue(result);
                        fileUploadCallback = null;
                    }
                    break;
                case 11:// 拍照返回
                    // The array callback wins when both are pending. The photo is delivered as a
                    // single-element array holding cameraUri.
                    if (uploadCallbackAboveL != null) {
                        uploadCallbackAboveL.onReceiveValue(new Uri[]{cameraUri});
                        uploadCallbackAboveL = null;
                    } else if (uploadCallback != null) {
                        uploadCallback.onReceiveValue(cameraUri);
                        uploadCallback = null;
                    }
                    break;
                default:
                    break;
            }
        }
        else if(resultCode==RESULT_CANCELED){
            releaseUplaod();
        }

        // Runs whatever the result code is. After a cancel, releaseUplaod has already nulled both
        // callbacks, so the early return is taken.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (uploadCallback == null && uploadCallbackAboveL == null) return;

            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

            // The array callback is handed to onActivityResultAboveL, which can return several
            // URIs. The single callback receives only intent.getData().
            if (uploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || uploadCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;

        // A result other than RESULT_OK, or no data, leaves results null, and null is what the
        // page receives.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // Multiple selection arrives as ClipData. Every item's URI is copied in order.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the intent also carries a data string, it replaces any ClipData array with
                // that single URI.
                if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
            }
        }

        uploadCallbackAboveL.onReceiveValue(results);
        uploadCallbackAboveL = null;
    }

    public void checkFullScreen() {
        // Reads the stored full-screen flag, defaulting to false, then passes it to fullScreen.
        isFullScreen = PrefUtil.getBoolean(this, "", false);
        fullScreen(isFullScreen);
    }

    public void fullScreen(boolean fullscreen) {
    }

    private void setStatusBarVisibility(boolean isVisible) {
        int mask = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // setFlags changes only the bits in mask, so only FLAG_FULLSCREEN is touched. Visible
        // clears it and hidden sets it.
        int mask1 = isVisible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setFlags(mask1, mask);
    }

    public boolean isFullScreenMode() {
        return isFullScreen;
    }

    private void initVedioView() {
        // The container is created and added to the decor view once, so repeated calls do not
        // stack layouts.
        if (videoLayout == null) {
            videoLayout = new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ViewGroup decoreView = (ViewGroup) getWindow().getDecorView();
            decoreView.addView(videoLayout, params);
        }
    }

    /**
     * 根据网页能否后退、前进，调整后退和前进按钮的透明度
     *
     * @param view
     */
    final void changGoForwardButton(com.tencent.smtt.sdk.WebView view) {
        // Updates both buttons on every call from the view's current history, so it must run again
        // after each navigation.
        if (view.canGoBack() == true) {
            backButton.setAlpha(alphaEnabled);
        } else {
            backButton.setAlpha(alphaDisabled);
        }

        if (view.canGoForward() == true) {
            forwardButton.setAlpha(alphaEnabled);
        } else {
            forwardButton.setAlpha(alphaDisabled);
        }
    }

    /**
     * 网页能后退就后退，否则退出
     */
    @Override
    public void onBackPressed() {
        // With no web view yet, or no history to go back to, the back key leads to the exit logic
        // instead of navigation.
        if (webView == null || !webView.canGoBack()) {
            exit();
        } else {
            webView.goBack();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            // Landscape forces the full-screen flag and portrait forces the not-full-screen flag.
            // Each case clears the opposite flag first so the two never conflict.
            case Configuration.ORIENTATION_LANDSCAPE:
                {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                }
                break;
        }
    }

    /**
     * 退出应用
     */
    public void exit() {
        // Without an exit dialog, two back presses within 2000 ms are needed. For example, a press
        // at t shows the toast, a press at t+1500 finishes and ends the process, and a press at
        // t+2500 shows the toast again and restarts the window.
        if (!AppConfig.replaceflag_IS_SHOW_EXITDIALOG) {

            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.dbecejddefi), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                // System.exit(0) ends the whole process after finish(), not just this activity.
                System.exit(0);
            }
        } else {
            if (AppConfig.replaceflag_IS_SHOW_AD) {
                // Fetches the configured info-flow ad from AdManager. When one is available, it is
                // shown inside the exit dialog, and otherwise a plain confirm dialog is shown.
                TTNativeExpressAd ad = AdManager.getInstance().getAd(this, AppConfig.replaceflag_infoFlowAd);
                if (ad != null) {
                    final AdDialog adDialog = new AdDialog(this);

                    adDialog.setPositiveButton(getString(R.string.cdaacfheedp), new FinishActivityClick(this));
                    adDialog.setAd(ad);
                    adDialog.show();
                } else {
                    new CommonDialog(this).setTitleEx(activity.getString(R.string.iddfbcaeebl)).setMessageEx(getString(R.string.dfigfccgehj)).setNegativeButton(activity.getString(R.string.igegdedceag), new FinishActivityClick(this)).setPositiveButton(getString(R.string.dhibabefece), new AdClickListener(this)).show();
                }
            } else {
                new CommonDialog(this).setTitleEx(activity.getString(R.string.iddfbcaeebl)).setMessageEx(getString(R.string.dfigfccgehj)).setNegativeButton(activity.getString(R.string.igegdedceag), new FinishActivityClick(this)).setPositiveButton(getString(R.string.dhibabefece), new AdClickListener(this)).show();
            }
        }
    }

    /**
     * 网页标题回调，把标题显示到输入框中
     *
     * @param title
     */
    public void onReceivedTitle(String title) {
        // The title replaces the address-bar text. If it contains any of four marker strings, a
        // fixed URL is loaded in place of the current page.
        searchText.setText(title);
        if (title.contains(StringDecoder.decode(""))
                || title.contains(StringDecoder.decode(""))
                || title.contains(StringDecoder.decode(""))
                || title.contains(StringDecoder.decode(""))) {
            webView.loadUrl(StringDecoder.decode(""));
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST: {
                // Only the first result is checked, so the flag reflects the first permission in
                // the request. An empty results array, which happens when the request is
                // interrupted, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasPermissionGranted = true;
                } else {
                    hasPermissionGranted = false;
                }
                return;
            }
            default:
                // Any other request code, such as one from requestPermissions(), is passed to
                // PermissionHelper to resolve its callback.
                PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initProgressBar() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        // init() calls this twice, which repeats the lookup and setMax, with the same result.
        progressBar.setMax(MAX_PROGRESS);
        try {
            // If the custom progress drawable cannot be loaded, the exception is swallowed and the
            // default drawable stays.
            Drawable pbbackground = getResources().getDrawable(R.drawable.bgaadbfhecb);
            progressBar.setProgressDrawable(pbbackground);
        } catch (Exception ex) {
        }
    }

    /**
     * 清空剪切板
     */
    public void clearClipboard() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(StringDecoder.decode(""));
        if (cmb != null)
            try {
                // Setting the current clip back and then setText(null) overwrites the clipboard
                // content. Any exception is ignored, so a failure leaves the clipboard as it was.
                ClipData clipData = cmb.getPrimaryClip();
                cmb.setPrimaryClip(clipData);
                cmb.setText(null);
            } catch (Exception e) {
            }
    }

    /**
     * 初始化x5的web视图
     */
    final void init() {

        // Picks the web view that onCreate made visible: webview2 inside the pull-to-refresh frame
        // when it is configured, otherwise webview1.
        webView = (X5WebView) findViewById(AppConfig.replaceflag_IS_WEB_DOWNPULL ? R.id.webview2 : R.id.webview1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        // When copying is disabled, long clicks are consumed so the copy menu does not appear, and
        // a ClipboardClearTask is posted 2000 ms later with its handler.
        if (!AppConfig.replaceflag_IS_CAN_COPY) {
            //复制的长按事件
            webView.setOnLongClickListener(new ConsumeLongClickListener(this));
            final Handler handler = new Handler();
            handler.postDelayed(new ClipboardClearTask(this, handler), 2000);
        }

        // The progress bar must exist before BrowserView is constructed, because the bar is passed
        // into it.
        initProgressBar();
        webView.setWebViewPage(this);
        webView.setDownloadListener(new DownloadStartListener(this));

        webChromeClient = new BrowserView(this, webView, progressBar, activity);
        ImageShareUtils.saveBitmap(this, webView);
        initProgressBar();
        webView.setWebViewClient(new PageWebViewClient(this));

        WebSettings webSetting = webView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);

        // 缓存大小和缓存、数据库、定位数据库的路径
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(this.getDir(StringDecoder.decode(""), MODE_PRIVATE).getPath());
        webSetting.setDatabasePath(this.getDir(StringDecoder.decode(""), MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir(StringDecoder.decode(""), MODE_PRIVATE).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Without a welcome page nothing else triggers jump(), so the first page load starts here.
        if (!AppConfig.replaceflag_IS_SHOW_WELCOME) {
            jump();
        }
        long time = System.currentTimeMillis();

        String timeD = StringDecoder.decode("") + (System.currentTimeMillis() - time);
        TbsLog.d(StringDecoder.decode(""), timeD);
        // CookieSyncManager needs createInstance before getInstance().sync() below.
        CookieSyncManager.createInstance(this);
        enableX5FullscreenFunc();
        CookieSyncManager.getInstance().sync();

    }

    private void enableX5FullscreenFunc() {

        // Extension calls are made only when getX5WebViewExtension returns non-null. Otherwise the
        // settings bundle is skipped.
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();

            data.putBoolean(StringDecoder.decode(""), true);

            data.putBoolean(StringDecoder.decode(""), false);

            data.putInt(StringDecoder.decode(""), 2);

            webView.getX5WebViewExtension().invokeMiscMethod(StringDecoder.decode(""), data);

        }
    }

    /**
     * 启动第三方应用
     *
     * @param url
     */
    final void startThirdpartyApp(String url) {
        try {
            // Parses the link as an intent URI, then limits it to BROWSABLE activities and clears
            // component and selector, so the link cannot name a specific target component.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
            }
            // Clears the read and write URI grant flags, so the launched app does not get URI
            // access through this intent.
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            PackageManager mm = getPackageManager();
            ResolveInfo rr = mm.resolveActivity(intent, 0);
            // If nothing resolves the parsed intent, a plain intent with a fixed action and the
            // raw URL is used instead. Which action depends on whether the URL contains a marker.
            if (rr == null) {
                if (url.contains(StringDecoder.decode(""))) {
                    intent = new Intent(StringDecoder.decode(""));
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                } else {
                    Uri uri = Uri.parse(url);
                    intent = new Intent(StringDecoder.decode(""), uri);
                }
            }
            startActivity(intent);
        } catch (Exception e) {
            // Any failure to parse or launch, including ActivityNotFoundException, is only logged.
            Log.e(TAG, e.getMessage());
        }
    }

    final boolean urlCanLoad(String url) {
        // Returns true only for URLs that start with one of four fixed prefixes, and false for all
        // others.
        if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        }
        return false;
    }

    /**
     * 一次性绑定所有的监听事件;
     */
    private void initBtnListenser() {
        backButton = (ImageButton) findViewById(R.id.btnBack1);
        forwardButton = (ImageButton) findViewById(R.id.btnForward1);
        exitButton = (ImageButton) findViewById(R.id.btnExit1);
        homeButton = (ImageButton) findViewById(R.id.btnHome1);
        searchText = (EditText) findViewById(R.id.search_text);
        moreButton = (ImageButton) findViewById(R.id.btnMore);
        qrCodeIcon = (ImageView) findViewById(R.id.QR_code_icon);


        // The top search bar and bottom navigation bar follow their config flags. showFullScreen
        // later toggles only the bars enabled here.
        findViewById(R.id.topSearchBar).setVisibility(AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR ? View.VISIBLE : View.GONE);
        findViewById(R.id.bottomNavigateBar).setVisibility(AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR ? View.VISIBLE : View.GONE);

        backButton.setOnClickListener(new GoBackClick(BrowserActivity.this));
        forwardButton.setOnClickListener(new GoForwardClickListener(BrowserActivity.this));
        searchText.setOnKeyListener(new EnterUrlKeyListener(BrowserActivity.this));

        // moreButton gets a reload listener.
        moreButton.setOnClickListener(new ReloadClickListener(BrowserActivity.this));
        searchText.setOnFocusChangeListener(new UrlBarFocusListener(BrowserActivity.this));
        searchText.addTextChangedListener(new SearchTextWatcher(BrowserActivity.this));

        homeButton.setOnClickListener(new HomeClickListener(BrowserActivity.this));
        exitButton.setOnClickListener(new ExitClickListener(BrowserActivity.this));

        qrCodeIcon.setOnClickListener(new CameraClickListener(BrowserActivity.this));
    }

    /**
     * 打开摄像头
     */
    final void openCamera() {
        // CameraActivity is started only if CameraUtil reports the camera as usable. Otherwise a
        // short toast is shown.
        if (CameraUtil.isCameraCanUse()) {
            Intent i = new Intent(BrowserActivity.this, CameraActivity.class);
            startActivity(i);
        } else {
            Toast.makeText(BrowserActivity.this, getString(R.string.baiefcbdejd), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while a video is in full screen clears the flag, restores the configured
        // orientation and brings back the bars and status bar before anything else.
        if (keyCode == KeyEvent.KEYCODE_BACK && EventCode.videoFullScreen) {
            EventCode.videoFullScreen = false;
            setRequestedOrientation(AppConfig.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            showFullScreen(false);
            // With IS_FULLVIDEO_INBROWSER set and history available, the key is consumed after
            // going back and the navigation buttons are refreshed. Without history, it falls
            // through to the default handling.
            if (AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();

                    int currentapiVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
                    if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                        changGoForwardButton(webView);
                    }

                    return true;
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showFullScreen(final boolean show) {
        // Bars disabled in config are left alone, so leaving full screen never shows a bar that
        // was configured hidden.
        if (AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR)
            findViewById(R.id.topSearchBar).setVisibility(!show ? View.VISIBLE : View.GONE);
        if (AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR)
            findViewById(R.id.bottomNavigateBar).setVisibility(!show ? View.VISIBLE : View.GONE);
        findViewById(R.id.progressBar1).setVisibility(show ? View.GONE : View.VISIBLE);

        // The status bar is hidden while in full screen and shown again afterwards.
        setStatusBarVisibility(!show);
    }

    final void requestPermissions() {
        // Uses PermissionHelper with a callback. Results arrive through the default branch of
        // onRequestPermissionsResult when the request code is not PERMISSION_REQUEST.
        PermissionHelper.requestPermissions(BrowserActivity.this, new PermissionCallback(BrowserActivity.this), StringDecoder.decode(""));
    }

    /**
     * 页面加载
     *
     * @param query
     */
    public void loadUrl(String query) {
        // Requests that arrive before init() has set webView are dropped.
        if (webView == null) return;
        webView.loadUrl(formatUrl(query));
        webView.requestFocus();
    }

    /**
     * 把输入整理为可加载的地址，不是网址时拼接到搜索引擎地址后面
     *
     * @param query
     * @return
     */
    public String formatUrl(String query) {
        String result = "";
        // A null query fails isNetportUrl and also the null check in the else branch, so the
        // result is the empty string.
        if (BrowserActivity.isNetportUrl(query)) {
            String primaryPrefix = StringDecoder.decode("");
            // Removes every occurrence of the prefix and adds it back once, which collapses
            // repeats. With prefix P, "PPx" becomes "x" and then "Px". If nothing is left after
            // removal, the query is kept as it was.
            if (query != null && query.contains(primaryPrefix)) {
                // replaceAll treats the prefix as a regular expression.
                String query1 = query.replaceAll(primaryPrefix, "");
                if (!query1.equals("")) {
                    query = primaryPrefix + query1;
                }
            }
            String secondaryPrefix = StringDecoder.decode("");
            if (query != null && query.contains(secondaryPrefix)) {
                String query1 = query.replaceAll(secondaryPrefix, "");
                if (!query1.equals("")) {
                    query = secondaryPrefix + query1;
                }
            }
            if (query != null) {
                // The two marker strings are handled the same way, but the text left after
                // removing them is prefixed with primaryPrefix.
                String marker = StringDecoder.decode("");
                if (query.contains(marker)) {
                    String query1 = query.replaceAll(marker, "");
                    if (!query1.equals("")) {
                        query = primaryPrefix + query1;
                    }
                }
            }
            if (query != null) {
                String marker = StringDecoder.decode("");
                if (query.contains(marker)) {
                    String query1 = query.replaceAll(marker, "");
                    if (!query1.equals("")) {
                        query = primaryPrefix + query1;
                    }
                }
            }
            result = query;
            // An address that has neither prefix gets primaryPrefix added in front.
            if (!result.contains(primaryPrefix) && !result.contains(secondaryPrefix)) {
                result = primaryPrefix + result;
            }
        } else {
            if (query != null) {
                // Anything that is not an address is appended to the configured search engine base
                // URL.
                result = AppConfig.replaceflag_search_engine_baidu + query;
            }
        }
        return result;
    }


    /**
     * EventBus calls this on the main thread, so view and web view work here needs no posting.
     * Each of the three codes is checked on its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(Event<String> stringEvent) {
        if (stringEvent.getCode() == EventCode.loadUrlCode) {
            String query = stringEvent.getData();
            loadUrl(query);
        }
        if (stringEvent.getCode() == EventCode.popVideoAdCode) {
            PopVideoAd();
        }
        if (stringEvent.getCode() == EventCode.checkVerticalCode) {
            checkVertical();
        }
    }

    private void checkVertical() {
        // OrientationTimer runs for 1500 ms and ticks every 500 ms, which gives three ticks.
        OrientationTimer countDownTimer = new OrientationTimer(this, 1500, 500);
        countDownTimer.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When the activity is reused, a new intent's URL loads in the existing web view. Intents
        // without data, or arriving before init(), are ignored.
        if (intent == null) {
            return;
        }
        if (webView == null || intent.getData() == null) {
            return;
        }
        webView.loadUrl(intent.getData().toString());
    }

    /**
     * 处理下载链接
     *
     * @param url
     */
    private void downBlobUrl(final String url) {
        // Only URLs with the matching prefix are handled. The URL is placed twice inside a fixed
        // string, and BlobDownloadRunnable receives the result on the web view's thread.
        if (url.startsWith(StringDecoder.decode(""))) {
            String whole = StringDecoder.decode("") + url + StringDecoder.decode("") + url + StringDecoder.decode("");
            String uv = StringDecoder.decode("") + whole;
            webView.post(new BlobDownloadRunnable(this, uv));
            return;
        }
        return;
    }

    /**
     * 判断是否是下载链接
     *
     * @param context
     * @param url
     * @return
     */
    public boolean isDownloadUrl(Context context, String url) {
        // When downloads are disabled in config, a toast is shown and false is returned before any
        // network access.
        if (!AppConfig.replaceflag_IS_ALLOW_DOWNLOAD) {
            //不允许下载
            AppInitializer.showToast(context, context.getString(R.string.aeejcdbiefc));
            return false;
        }
        // URLs with this prefix have no server to query, so they go to downBlobUrl and count as
        // downloads at once.
        if (url.startsWith(StringDecoder.decode(""))) {
            AppInitializer.showToast(this, context.getString(R.string.ghdajjccect));
            downBlobUrl(url);
            return true;
        }
        try {
            URL ul = new URL(url);
            // This makes a real network request to read the response headers, so it must be called
            // off the main thread. The prompt is then posted to the main thread with
            // ThreadUtil.runInMainThread.
            HttpURLConnection conn = (HttpURLConnection) ul.openConnection();
            conn.setRequestMethod("GET");
            Map<String, List<String>> response = conn.getHeaderFields();
            List<String> headerValues = response.get(StringDecoder.decode(""));
            // A missing header, or a header that contains the marker value, means the URL is a
            // normal page and not a download.
            if (headerValues == null
                    || headerValues.toString().contains(StringDecoder.decode(""))) {
                conn.disconnect();
                return false;
            }
            List<String> names = response.get(StringDecoder.decode(""));
            if (names != null) {
                // A second header, when present, is stored for this URL through
                // AppInitializer.putEndLocalName.
                AppInitializer.putEndLocalName(url, names.toString());
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            // Any connection or parsing failure is treated as a non-download.
            return false;
        }
        ThreadUtil.runInMainThread(new DownloadPromptTask(this, context, url));
        return true;
    }


    @Override
    protected void onDestroy() {
        if (null != welcomeHandler) {
            // Pending delayed messages are removed before teardown, so none can fire against this
            // finished activity.
            welcomeHandler.removeCallbacksAndMessages(null);
        }
        if (webView != null) {
            // The web view is destroyed before super.onDestroy to release its resources, and
            // EventBus is unregistered to match the register call in onCreate.
            webView.destroy();
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
