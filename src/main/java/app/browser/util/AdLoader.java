/*
 * Interface for anything that can place an ad into a given container.
 */
package app.browser.util;

import android.view.ViewGroup;

/**
 * 广告加载器：把广告显示到指定的布局中
 */
public interface AdLoader {
    /**
     * The container is supplied by the caller; implementations decide what to put in it.
     */
    void load(ViewGroup container);
}
