package app.recommend;

import android.os.Handler;
import android.os.Message;

import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;

/**
 * Handler to scroll todo task in RecommendFragment.
 */
public class ToDoScrollHandler extends Handler {

    public final RecommendFragment fragment;

    public ToDoScrollHandler(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Checks the index against the list bounds first, so an empty or replaced list skips the
        // tick instead of throwing.
        if (RecommendFragment.getTodoTasks(fragment) != null &&
                RecommendFragment.getTaskIndex(fragment) >= 0 &&
                RecommendFragment.getTaskIndex(fragment) < RecommendFragment.getTodoTasks(fragment).size()) {
            RecommendFragment.getAutoTextView(fragment).next();
            // Advances the view first, then sets the text, so the new title appears on the view
            // that comes into place.
            RecommendFragment.getAutoTextView(fragment).setText(((ToDoTaskVo) RecommendFragment.getTodoTasks(fragment).get(RecommendFragment.getTaskIndex(fragment))).getTitle());
            RecommendFragment.nextTaskIndex(fragment);
            // Wraps to 0 after the last task, so the titles cycle, e.g. with 3 tasks: 0, 1, 2, 0.
            if (RecommendFragment.getTaskIndex(fragment) >= RecommendFragment.getTodoTasks(fragment).size()) {
                RecommendFragment.setTaskIndex(fragment, 0);
            }
        }
    }
}
