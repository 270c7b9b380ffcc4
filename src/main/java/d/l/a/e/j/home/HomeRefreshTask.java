package d.l.a.e.j.home;

import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import model.bean.TitleBean;

public class HomeRefreshTask implements Runnable {
    public final HomeActivity activity;
    public final TitleBean task;

    public HomeRefreshTask(HomeActivity activity, TitleBean task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        // Called from a posted Runnable. task must be non-null when this runs.
        HomeActivity.dispatchFetch(activity, task.getValue());
    }
}
