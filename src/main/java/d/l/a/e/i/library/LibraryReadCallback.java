/*
 * Handles the server reply to a single read report started by LibraryHelper.markLibraryRead. Both
 * outcomes write a behavior entry; the failure entry includes the status. On failure the held
 * record, which still has send state 0, is saved to the local database.
 */
package d.l.a.e.i.library;

import app.lib.core.net.request.response.ResponseCallback;
import app.ui.util.DbHelper;
import app.ui.util.LocalDbHelper;
import com.lidroid.xutils.exception.DbException;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.OffLineLibrary;
import com.sylefen.saas_reconfiguration.statistics.Behavior;

/**
 * 功能描述：资料已读
 */
public final class LibraryReadCallback extends ResponseCallback {
    public final OffLineLibrary library;

    public LibraryReadCallback(OffLineLibrary library) {
        this.library = library;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        LocalDbHelper.saveBehavior(new Behavior("资料已读接口", "成功"));
    }

    @Override
    public void onFailure(int status, String message) {
        super.onFailure(status, message);

        // 统计数据
        LocalDbHelper.saveBehavior(new Behavior("资料已读接口", "失败_" + status));

        // 上报失败，保存到本地数据库
        try {
            // If this save fails, the error is only printed and the read record is not kept
            // anywhere.
            DbHelper.getDb().saveOrUpdate(library);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
