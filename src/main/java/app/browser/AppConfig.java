/*
 * Holds the app's settings as mutable static fields that are read directly across the code, for
 * example replaceflag_IS_SHOWADTIME by AdCountdownTimer and replaceflag_infoFlowAd by AdHelper.
 * init() must run at startup before any code reads the two fields it fills in.
 */
package app.browser;

/**
 * 应用配置：每个值在打包时写定，运行时也可以修改
 */
public class AppConfig {

    /** 首页地址 */
    public static String replaceflag_mHomeUrl = "http://localhost:8080/";
    /** 输入内容不是网址时使用的搜索地址 */
    public static String replaceflag_search_engine_baidu = "http://localhost:8080/search?q=";
    /** 站内域名，逗号分隔；为空时不限制 */
    public static String replaceflag_innerDomain = "";
    /** 页面加载完成后注入的脚本 */
    public static String replaceflag_INJECT_JS = "";
    /**
     * Color string; init() puts this same default back if the value is blank.
     */
    public static String replaceflag_STATUSBARCOLOR = "#1E3A5F";
    public static String replaceflag_UMENG_APPKEY = "";

    /**
     * Feature switches that the activity reads at startup; changing them at runtime only affects
     * code that reads them afterwards.
     */
    public static boolean replaceflag_IS_VERTICAL = true;
    public static boolean replaceflag_IS_FULL_SCREEN = false;
    public static boolean replaceflag_IS_SHOW_WELCOME = true;
    public static boolean replaceflag_IS_SHOW_COUNTER = true;
    public static boolean replaceflag_IS_SHOW_REGLAWS = false;
    public static boolean replaceflag_IS_SHOW_TOP_SEARCHBAR = true;
    public static boolean replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = true;
    public static boolean replaceflag_IS_WEB_DOWNPULL = false;
    public static boolean replaceflag_IS_CAN_COPY = true;
    public static boolean replaceflag_IS_ALLOW_CAPTURE = true;
    public static boolean replaceflag_IS_ALLOW_DOWNLOAD = true;
    public static boolean replaceflag_IS_SHOW_PERMISSION_ONLOAD = false;
    public static boolean replaceflag_IS_SHOW_EXITDIALOG = false;
    public static boolean replaceflag_IS_FULLVIDEO_INBROWSER = false;
    public static boolean replaceflag_IS_SHOW_DIRECTION = false;

    /** 广告 */
    public static boolean replaceflag_IS_SHOW_AD = false;
    /**
     * When true, AdCountdownTimer writes the seconds left before the next pop-up ad into
     * adInfoText on every tick.
     */
    public static boolean replaceflag_IS_SHOWADTIME = false;
    /**
     * Ad slot id that AdHelper.addRandomAd passes to AdManager.getAd, which also uses it as the
     * cache key.
     */
    public static String replaceflag_infoFlowAd = "";
    /** 定时弹出广告的间隔（分钟），0 为不弹出 */
    public static String replaceflag_POPVEDIOAD_SPAN = "0";

    /** 启动时的提示框 */
    public static boolean replaceflag_IS_SHOW_TIPSDIALOG = false;
    /**
     * Only relevant when replaceflag_IS_SHOW_TIPSDIALOG is true.
     */
    public static boolean replaceflag_IS_CAN_CANCEL_TIPSDIALOG = true;
    public static String replaceflag_TIPS_DIALOG_INFO = "";
    public static String replaceflag_TIPS_DIALOG_URL = "";

    /** 版本检查 */
    public static boolean replaceflag_IS_SHOW_CHECKVERSION = false;
    public static boolean replaceflag_CHECKVERSION_EVERYTIME = false;
    public static String replaceflag_CHECKVERSION_URL = "";

    /** 机器注册 */
    public static boolean replaceflag_IS_SHOW_REGMACHINE = true;
    public static String replaceflag_REGMACHINE_TIPS = "";
    public static String replaceflag_REGMACHINE_SECRET = "";

    /**
     * 应用启动时调用：未写定的数值取默认值
     */
    public static void init() {
        // trim() makes a value made only of spaces count as blank too, so "  " becomes "0" just
        // like null or "".
        if (replaceflag_POPVEDIOAD_SPAN == null || replaceflag_POPVEDIOAD_SPAN.trim().equals("")) {
            replaceflag_POPVEDIOAD_SPAN = "0";
        }
        if (replaceflag_STATUSBARCOLOR == null || replaceflag_STATUSBARCOLOR.trim().equals("")) {
            // Same rule as above: a null or blank color falls back to the default used in the
            // field initializer.
            replaceflag_STATUSBARCOLOR = "#1E3A5F";
        }
    }
}
