/*
 * Handles the server's reply after a home banner is tapped. The body is read as an integer state:
 * 0 and 1 open an introduction screen, and 2 opens the detail screen itself. In each case the
 * banner's class type chooses between the class screen (type 1) and the project screen (type 2),
 * and both are passed the banner's object id. The loading indicator is hidden before any
 * navigation, and a failure shows the server message.
 */
package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassIntroductionActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.ActiveVo;

import app.http.callbacks.HttpCallback;

public class ActiveCallback extends HttpCallback {

    public final HomeFragment owner;
    public final ActiveVo active;

    public ActiveCallback(HomeFragment owner, ActiveVo active) {
        this.owner = owner;
        this.active = active;
    }

    @Override
    public void onSuccess(String content, int code, String url) {
        owner.hideActiveLoading();
        // The whole body is expected to be a bare integer; any state other than 0, 1 or 2 only
        // hides the loading indicator.
        int result = Integer.parseInt(content);
        switch (result) {
            case 0:
            case 1:
                // Class types other than 1 and 2 open nothing, even for a recognised state.
                if (active.getClassType() == 1) {

                    Intent intent = new Intent(owner.getTaskContext(), ClassIntroductionActivity.class);
                    // The object id is concatenated with an empty string so it travels as a String
                    // extra under "classid".
                    intent.putExtra("classid", active.getObjId() + "");
                    owner.getIntentContext()
                            .startActivity(intent);
                } else if (active.getClassType() == 2) {
                    ProjectClassInfoActivity.start(owner.getCourseContext(), active.getObjId());
                }
                break;
            case 2:
                if (active.getClassType() == 1) {
                    // The intent for state 2 is built with one fragment context and started from
                    // another, like the branch for states 0 and 1.
                    Intent intent = new Intent(owner.getLiveContext(), ClassDetailActivity.class);
                    intent.putExtra("classid", active.getObjId() + "");
                    owner.getNewsContext().startActivity(intent);
                } else if (active.getClassType() == 2) {
                    ProjectClassActivity.start(owner.getProjectContext(), active.getObjId(), active.getClassName());
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onFailure(int code, String msg) {
        owner.hideActiveLoadingAfterFailure();
        owner.showMessage(msg);
    }
}
