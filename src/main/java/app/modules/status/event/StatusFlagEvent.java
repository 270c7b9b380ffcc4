/*
 * Immutable event carrying one boolean, read through isFlag or the public field.
 */
package app.modules.status.event;

/**
 * 状态开关事件（例如应用回到前台为 true，进入后台为 false）
 */
public class StatusFlagEvent {
    public final boolean flag;

    public StatusFlagEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
