/*
 * Shared static flag for the orientation to use in full-screen video.
 */
package app.browser;

/**
 * 视频全屏时使用的屏幕方向
 */
public class ScreenConfig {
    /**
     * Defaults to false, meaning landscape.
     */
    public static boolean isPortrait = false;
}
