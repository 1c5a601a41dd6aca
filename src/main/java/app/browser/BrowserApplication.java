/*
 * Sets up process-wide state when the app starts. MultiDex is installed in attachBaseContext.
 * onCreate then initialises AppConfig, FileDownloader and, when an app key is set, UMConfigure
 * pre-initialisation. After that it fills the static instance, main thread id, main-thread Handler
 * and screen density fields, and ends with AppInitializer. The static getters only return these
 * values once onCreate has run.
 */
package app.browser;

import app.browser.util.AppInitializer;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.commonsdk.UMConfigure;

public class BrowserApplication extends Application {
    public  static  int codeA=33231;
    public  static  int codeB=33221;
    public  static  int codeC=332341;
    public  static  boolean flagA=true;
    public  static  boolean flagB=false;
    public static float screenDensity;
    public static int getMainThreadId(){
        return mainThreadId;
    }
    private static int mainThreadId;
    public static Handler getHandler(){
        return mainHandler;
    }

    private static Handler mainHandler;

    public static Context getContext(){
        return getInstance();
    }
    private static BrowserApplication instance;


    /**
     * Throws IllegalStateException if called before onCreate stores the instance; getContext() has
     * the same precondition.
     */
    public static BrowserApplication getInstance() {
        if(instance == null) {
            throw new IllegalStateException();
        } else {
            return instance;
        }
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so that classes in secondary dex
        // files can be loaded by later code.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first because the step below reads AppConfig.replaceflag_UMENG_APPKEY.
        AppConfig.init();
        FileDownloader.init(getApplicationContext());
        if(!AppConfig.replaceflag_UMENG_APPKEY.equals(""))
            UMConfigure.preInit(this, AppConfig.replaceflag_UMENG_APPKEY,this.getString(R.string.umeng_channel));
        instance = this;
        mainThreadId=android.os.Process.myTid();
        // A Handler built without a Looper binds to the current thread's looper.
        // Application.onCreate runs on the main thread, so this handler posts to the main thread.
        mainHandler=new Handler();
        screenDensity = getResources().getDisplayMetrics().density;
        // Runs last, so instance, mainHandler, mainThreadId and screenDensity are already set when
        // it starts.
        AppInitializer.initApp(this);
    }
}
