/*
 * Field-less event; only its type tells subscribers that something changed.
 */
package app.modules.circle.event;

/**
 * 圈子列表（排序、加入或退出）变化事件
 */
public class CircleListEvent {
    public CircleListEvent() {
    }
}
