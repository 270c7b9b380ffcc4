package app.workstation.event;

/**
 * @function:刷新列表事件
 */
public class RefreshEvent {
}
