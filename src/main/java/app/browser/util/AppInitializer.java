package app.browser.util;

import android.content.Context;

/**
 * 应用启动时的初始化，以及全局的提示
 */
public class AppInitializer {

    /**
     * 读入保存的配置
     */
    public static void initApp(Context context) {
        ConfigUtil.GetAllConfig(context);
    }

    /**
     * 在主线程中显示提示
     */
    public static void showToast(Context context, String info) {
        ThreadUtil.runInMainThread(new ToastRunnable(context, info));
    }
}
