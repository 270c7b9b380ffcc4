package d.l.a.e.j.home;

import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import model.bean.TitleBean;

public class HomeRefreshTask implements Runnable {
    public final HomeActivity activity;
    public final TitleBean titleBean;

    public HomeRefreshTask(HomeActivity activity, TitleBean titleBean) {
        this.activity = activity;
        this.titleBean = titleBean;
    }

    @Override
    public void run() {
        // Called from a posted Runnable. titleBean must be non-null when this runs.
        HomeActivity.dispatchFetch(activity, titleBean.getValue());
    }
}
