/*
 * Immutable event carrying one long id, read through getId or the public field.
 */
package app.modules.circle.event;

/**
 * 圈子事件：携带圈子/话题ID
 */
public class CircleIdEvent {
    public final long id;

    public CircleIdEvent(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
