/*
 * Immutable event carrying two strings, read by position through getFirst and getSecond; the
 * constructor does not check them for null.
 */
package app.modules.game.event;

/**
 * 两个字符串参数的学习事件（例如游戏ID与关卡ID）
 */
public class StudyEvent {
    public final String first;
    public final String second;

    public StudyEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
