/*
 * Event object carrying one long value; on receiving it, TaskItemFragment reloads page 1.
 */
package app.task.event;

public class TaskRefreshEvent
{
    public long value;

    public TaskRefreshEvent(long value)
    {
        this.value = value;
    }
}
