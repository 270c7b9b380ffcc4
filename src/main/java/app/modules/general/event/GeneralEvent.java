/*
 * Field-less event; its type is the whole message to subscribers.
 */
package app.modules.general.event;

/**
 * 无参数的通用事件
 */
public class GeneralEvent {
    public GeneralEvent() {
    }
}
