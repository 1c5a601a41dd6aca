package app.browser;

/**
 * 事件编号，以及视频全屏的状态
 */
public class EventCode {
    /** 加载地址，数据为地址 */
    public static final int loadUrlCode = 1;
    /** 再次开始定时弹出广告 */
    public static final int popVideoAdCode = 2;
    /** 视频全屏时按配置调整屏幕方向 */
    public static final int checkVerticalCode = 3;

    /** 是否正在全屏播放视频 */
    public static boolean videoFullScreen = false;
}
