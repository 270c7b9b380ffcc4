/*
 * Handles the server reply to a batch of offline read records submitted by
 * LibraryHelper.syncOfflineLibraries, using the same list that was saved with send state 1. A
 * success reply whose JSON "flag" is true deletes those rows. A failure sets every record back to
 * state 0 and saves it again. Both outcomes write a behavior entry.
 */
package d.l.a.e.i.library;

import app.lib.core.net.request.response.ResponseCallback;
import app.ui.util.DbHelper;
import app.ui.util.GsonUtils;
import app.ui.util.LocalDbHelper;
import com.lidroid.xutils.exception.DbException;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.OffLineLibrary;
import com.sylefen.saas_reconfiguration.statistics.Behavior;

import java.util.List;

import org.json.JSONObject;

/**
 * 功能描述：资料离线已读接口
 */
public final class OfflineLibrariesCallback extends ResponseCallback {
    public final List libraries;

    public OfflineLibrariesCallback(List libraries) {
        this.libraries = libraries;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        LocalDbHelper.saveBehavior(new Behavior("资料离线已读接口", "成功"));

        JSONObject object = GsonUtils.parseJsonObject(response);
        // A success reply without a true "flag" leaves the rows stored with state 1.
        if (object.optBoolean("flag")) {
            try {
                DbHelper.getDb().deleteAll(libraries);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int status, String message) {
        super.onFailure(status, message);

        // 统计数据
        LocalDbHelper.saveBehavior(new Behavior("资料离线已读接口", "失败_" + status));

        // The raw list is cast element by element, so it must contain only OffLineLibrary objects.
        for (int i = 0; i < libraries.size(); i++) {
            ((OffLineLibrary) libraries.get(i)).setSendState(0);
        }
        try {
            DbHelper.getDb().saveOrUpdateAll(libraries);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
