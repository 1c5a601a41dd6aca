/*
 * Registers a subscriber with the default greenrobot EventBus no more than once.
 */
package app.browser.util;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册事件接收
 */
public class EventBusUtil {
    public static void register(Object subscriber) {
        // The library throws if the same subscriber is registered twice, so calling this again has
        // no effect.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }
}
