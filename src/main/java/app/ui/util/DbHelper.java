/*
 * Gives the app one shared xUtils DbUtils database, created lazily on first use, and wraps its
 * save, delete and query calls so that each DbException is printed and turned into a neutral
 * result: false, null or an empty list. The download queries filter DownloadInfo rows by the user
 * id from UserPrefs and the org id from CompanyPrefs.getCompanyStatus(), so one table holds rows
 * for several accounts and each caller sees only its own.
 */
package app.ui.util;

import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库工具类，封装了XUtils的数据库操作方法进行统一的入口
 */
@Deprecated
public class DbHelper {

    /**
     * Shared handle that stays null until the first getDb call, so read it through getDb.
     */
    public static DbUtils db = null;

    public static DbUtils getDb() {
        if (null == db) {
            synchronized (DbHelper.class) {
                if (null == db) {
                    // Opens the named database at schema version 3 and hands version changes to
                    // DbUpgradeHandler.
                    db = DbUtils.create(SaasApplication.appContext, "scho_db", 3, new DbUpgradeHandler());
                    db.configAllowTransaction(true);
                }
            }
        }
        return db;
    }

    public static boolean saveBinding(Object bean) {
        try {
            return getDb().saveBindingId(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void saveOrUpdate2(Object bean) {
        try {
            getDb().saveOrUpdate(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<DownloadInfo> getFinishedDownloads() {
        List<DownloadInfo> downloadInfos = new ArrayList<DownloadInfo>();
        try {
            // Finished means status exactly 1, and getUnfinishedDownloads takes the other rows
            // with <>. Together they cover every row of this user and org except those with a NULL
            // status, which SQL matches in neither query.
            List<DownloadInfo> result = getDb()
                    .findAll(Selector.from(DownloadInfo.class).where("userId", "=", UserPrefs.getUserId())
                            .and("orgId", "=", CompanyPrefs.getCompanyStatus()).and("status", "=", 1));
            // Copying into a fresh list means callers get a modifiable list, empty when findAll
            // returns null or throws.
            if (null != result) {
                downloadInfos.addAll(result);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return downloadInfos;
    }

    public static List<DownloadInfo> getUnfinishedDownloads() {
        List<DownloadInfo> downloadInfos = new ArrayList<DownloadInfo>();
        try {
            List<DownloadInfo> result = getDb()
                    .findAll(Selector.from(DownloadInfo.class).where("userId", "=", UserPrefs.getUserId())
                            .and("orgId", "=", CompanyPrefs.getCompanyStatus()).and("status", "<>", 1));
            if (null != result) {
                downloadInfos.addAll(result);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return downloadInfos;

    }

    public static void delete2(Object entity) {
        try {
            getDb().delete(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static DownloadInfo getDownloadById(int id) {
        try {
            // Looks up by primary key alone, without the user and org filter that the other
            // queries apply.
            return getDb().findById(DownloadInfo.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static DownloadInfo getDownloadByCourseId(String courseId) {
        try {
            // findFirst yields null when no row matches, the same value returned on a DbException,
            // so callers cannot tell the two apart.
            return getDb().findFirst(Selector.from(DownloadInfo.class).where("userId", "=", UserPrefs.getUserId())
                    .and("orgId", "=", CompanyPrefs.getCompanyStatus()).and("courseId", "=", courseId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveOrUpdate(Object bean) {
        saveOrUpdate2(bean);
    }
}
