/*
 * Steps the rotating to-do title in HomeFragment each time a message arrives. It shows the task at
 * the current index in the auto text view, then moves the index on and wraps it to 0 past the end.
 * The message content is not read, so any message causes one step.
 */
package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import android.os.Handler;
import android.os.Message;


/**
 * Handler to scroll todo task in HomeFragment.
 */
public class ToDoScrollHandler extends Handler {

    public final HomeFragment fragment;

    public ToDoScrollHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null list, or an index outside the current list, makes the message do nothing instead
        // of throwing.
        if (HomeFragment.getTodoTasks(fragment) != null &&
                HomeFragment.getTaskIndex(fragment) >= 0 &&
                HomeFragment.getTaskIndex(fragment) < HomeFragment.getTodoTasks(fragment).size()) {
            HomeFragment.getAutoTextView(fragment).next();
            HomeFragment.getAutoTextView(fragment).setText(HomeFragment.getTodoTasks(fragment).get(HomeFragment.getTaskIndex(fragment)).getTitle());
            HomeFragment.nextTaskIndex(fragment);
            // Example with 3 tasks: indexes 0, 1 and 2 are shown in turn. After index 2 the
            // counter reaches 3 and is reset to 0.
            if (HomeFragment.getTaskIndex(fragment) >= HomeFragment.getTodoTasks(fragment).size()) {
                HomeFragment.setTaskIndex(fragment, 0);
            }
        }
    }
}
