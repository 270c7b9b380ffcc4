/*
 * Field-less event; subscribers react to its type alone, with no data.
 */
package app.modules.page.event;

/**
 * 页面需要刷新的事件
 */
public class PageRefreshEvent {
    public PageRefreshEvent() {
    }
}
