/*
 * Sends events through the default greenrobot EventBus instance.
 */
package app.browser.util;

/**
 * 发送事件
 */
public class EventBus {
    public static void sendEvent(Event event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
