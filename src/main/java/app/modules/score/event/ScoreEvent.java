/*
 * Field-less event; receiving it is the whole message.
 */
package app.modules.score.event;

/**
 * 成绩变化事件
 */
public class ScoreEvent {
    public ScoreEvent() {
    }
}
