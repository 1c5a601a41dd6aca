/*
 * Immutable message carrying an int code and an optional payload of any type.
 */
package app.browser.util;

/**
 * 通过 EventBus 发送的事件：编号和数据
 */
public class Event<T> {
    private final int code;
    private final T data;

    /**
     * Leaves the payload null, so getData returns null for events made with this constructor.
     */
    public Event(int code) {
        this(code, null);
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
