/*
 * Field-less event; subscribers react to its type alone.
 */
package app.modules.circle.event;

/**
 * 圈子内容需要刷新的事件
 */
public class CircleRefreshEvent {
    public CircleRefreshEvent() {
    }
}
