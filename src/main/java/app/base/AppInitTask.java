/*
 * Runnable that wipes the signed-in user's local state: preferences, search history,
 * notifications, the cache directory, cached course records, red-point counts, web cookies and the
 * IM session. The steps run in order on whichever thread runs the task. Only the table drop guards
 * against failure; its error is printed and does not stop the later steps.
 */
package app.base;

import com.lidroid.xutils.exception.DbException;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseRecordVo;

import app.navigation.RedPointManager;
import app.notice.channel.NotificationHelper;
import app.preferences.UserPrefs;
import app.shortcut.SearchHistory;
import app.ui.util.DbHelper;
import app.ui.util.FileUtils2;
import app.webview.CustomWebView;

import io.rong.imlib.RongIMClient;

import java.io.File;

/**
 * 清理用户数据并退出登录的任务
 */
public class AppInitTask implements Runnable {

    public final SaasApplication application;

    /**
     * 构造
     *
     * @param application - 应用实例
     */
    public AppInitTask(SaasApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        UserPrefs.clearUserData();
        SearchHistory.clearHistory();
        NotificationHelper.cancelAll();
        // 删除缓存目录
        FileUtils2.deleteRecursively(new File(FileUtils2.getCacheDir()));
        // 删除缓存的课程记录
        try {
            // Dropping the table removes the cached course records together with their table.
            DbHelper.getDb().dropTable(CourseRecordVo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // 退出小红点清零
        RedPointManager.resetCache();
        // 退出后清除cookie
        CustomWebView.clearCookies();
        // 退出 IM
        RongIMClient.getInstance().logout();
    }
}
