/*
 * Gives the app one lazily opened LiteOrm database file and wraps the queries run against it: user
 * behaviours from the last 30 days, per-pass mini-game IDs, picture scan records, reading records
 * and cached exam records. Every method goes through getDatabase, which opens the database on
 * first use with the application context. The game and exam methods read the current user ID from
 * UserPrefs at call time, so rows saved under one login are not returned after switching users.
 * Lookups that expect one record sort by _id descending, take the newest row and return null when
 * none match.
 */
package app.ui.util;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;
import com.sylefen.saas_reconfiguration.modules.course.db.PPTRecord;
import com.sylefen.saas_reconfiguration.modules.examination.bean.UserExamCacheBean;
import com.sylefen.saas_reconfiguration.modules.study.db.CourseThemeRecord;
import com.sylefen.saas_reconfiguration.modules.study.db.PictureScanRecord;
import com.sylefen.saas_reconfiguration.modules.study_game.db.GameRecord;
import com.sylefen.saas_reconfiguration.statistics.Behavior;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import app.preferences.UserPrefs;

/**
 * 辅助查询本地数据库类
 */
public class LocalDbHelper {

    // 数据库访问对象
    public static LiteOrm database;

    /**
     * 获取数据库实例
     *
     * @return 数据库实例
     */
    public static LiteOrm getDatabase() {
        // Created on the first call and kept in the static field, so every later call shares the
        // same instance.
        if (database == null) {
            database = LiteOrm.newSingleInstance(SaasApplication.appContext,
                    "new_scho_db.db");
        }
        return database;
    }

    /*******************************************************************************
     * 添加、获取用户的行为
     ******************************************************************************/

    /**
     * 查询最近30天内的用户行为
     *
     * @return 用户行为，最近30天内，从旧到新地排序
     */
    public static List<Behavior> queryBehaviors() {
        QueryBuilder qb = QueryBuilder.create(Behavior.class);
        // Keeps rows whose _time is strictly later than this moment minus 30 days, in epoch
        // milliseconds, then orders them oldest first.
        qb.whereGreaterThan("_time",
                new DateTime().minusDays(30).getMillis());
        qb.orderBy("_time asc");
        ArrayList<Behavior> behaviors = (ArrayList<Behavior>) getDatabase().query(
                qb);
        // A null query result is turned into an empty list so callers can iterate without a null
        // check.
        if (behaviors == null) {
            behaviors = new ArrayList<Behavior>();
        }
        return behaviors;
    }

    /**
     * 存储用户行为
     *
     * @param behavior 用户行为
     */
    public static void saveBehavior(Behavior behavior) {
        getDatabase().save(behavior);
    }

    /*******************************************************************************
     * 获取、保存用户每关的小游戏ID
     ******************************************************************************/

    /**
     * 获取小游戏ID，可能不存在
     *
     * @param passId 过关ID
     * @return 小游戏ID
     */
    public static String findGameId(String passId) {
        // Matches the current user and the given pass; sorting by _id descending makes the most
        // recently inserted record win when saveGameRecord has been called several times for the
        // same pass.
        QueryBuilder qb = QueryBuilder.create(GameRecord.class);
        qb.whereEquals("_userId", UserPrefs.getUserId());
        qb.whereAppendAnd();
        qb.whereEquals("_passId", passId);
        qb.appendOrderDescBy("_id");
        List<GameRecord> records = getDatabase().query(qb);
        if (records != null && !records.isEmpty()) {
            GameRecord userRecord = records.get(0);
            return userRecord.getGameId();
        }
        // Null means no game has been recorded for this user and pass.
        return null;
    }

    /**
     * 保存小游戏记录
     *
     * @param passId    过关ID
     * @param moduleUrl 小游戏ID
     */
    public static void saveGameRecord(String passId, String moduleUrl) {
        // Tags the row with the current user ID at save time, which findGameId later filters on.
        getDatabase().save(new GameRecord(UserPrefs.getUserId(), passId, moduleUrl));
    }

    /*******************************************************************************
     * 列举、获取过图片
     ******************************************************************************/

    /**
     * 查询出本地保存的图片记录
     *
     * @return 本地仍存在的图片记录
     */
    public static List<PictureScanRecord> queryPictureScans() {
        QueryBuilder qb = QueryBuilder.create(PictureScanRecord.class);
        // Newest scans first, by _time.
        qb.appendOrderDescBy("_time");
        List<PictureScanRecord> records = getDatabase().query(qb);
        if (records == null) {
            records = new ArrayList<PictureScanRecord>();
        } else {
            // 找出还存在的图片
            List<PictureScanRecord> existRecords = new ArrayList<PictureScanRecord>();
            // Rows whose file is missing, or exists with 10 bytes or fewer, are dropped from the
            // returned list only; the database rows are kept, so this filter runs again on every
            // call.
            for (PictureScanRecord record : records) {
                File file = new File(record.getPath());
                if (file.exists() && file.length() > 10) {
                    existRecords.add(record);
                }
            }
            records = existRecords;
        }
        return records;
    }

    /*******************************************************************************
     * 获取阅读记录
     ******************************************************************************/

    /**
     * 查询该用户最近的图文记录
     *
     * @param uid  用户ID
     * @param path 路径
     * @return 图文记录
     */
    public static PPTRecord findPPTRecord(String uid, String path) {
        // Filters by the given uid and url path rather than the current user; the highest _id
        // wins, and null is returned when nothing matches.
        QueryBuilder qb = QueryBuilder.create(PPTRecord.class);
        qb.whereEquals("_uid", uid);
        qb.whereAppendAnd();
        qb.whereEquals("_url", path);
        qb.appendOrderDescBy("_id");
        List<PPTRecord> records = getDatabase().query(qb);
        if (records != null && !records.isEmpty()) {
            return records.get(0);
        }
        return null;
    }

    /**
     * 查询最近的课程记录
     *
     * @return 最近的一条课程阅读记录
     */
    public static CourseThemeRecord findCourseTheme(String uid, long topicalId) {
        // Same newest-row lookup as findPPTRecord, keyed by uid and topical ID; null when no
        // record exists.
        QueryBuilder qb = QueryBuilder.create(CourseThemeRecord.class);
        qb.whereEquals("_uid", uid);
        qb.whereAppendAnd();
        qb.whereEquals("_topicalId", topicalId);
        qb.appendOrderDescBy("_id");
        List<CourseThemeRecord> records = getDatabase().query(qb);
        if (records != null && !records.isEmpty()) {
            return records.get(0);
        }
        return null;
    }

    /*******************************************************************************
     * 删除、读取本地缓存的考试记录
     ******************************************************************************/

    public static void deleteExamCache(long examId) {
        // Both deletes target the current user's cached rows for examId, one as a raw where clause
        // and one through the builder, each in LiteOrm's cascade mode.
        getDatabase().cascade().delete(
                new WhereBuilder(UserExamCacheBean.class,
                        "userId = ? and examId = ?", new Object[]{UserPrefs.getUserId(), examId}));
        getDatabase().cascade().delete(WhereBuilder.create(UserExamCacheBean.class)
                .andEquals(UserExamCacheBean.COLUMN_USERID, UserPrefs.getUserId())
                .andEquals(UserExamCacheBean.COLUMN_EXAMID, examId));
    }

    /**
     * 读取已缓存的考试记录
     *
     * @return 已缓存的考试记录，按序号升序
     */
    public static ArrayList<UserExamCacheBean> queryExamCache(long examId) {
        // Returns the current user's cached rows for examId, sorted ascending by the order-number
        // column and read through the same cascade mode that deleteExamCache uses.
        return getDatabase().cascade().query(
                new QueryBuilder(UserExamCacheBean.class)
                        .whereEquals(UserExamCacheBean.COLUMN_USERID, UserPrefs.getUserId())
                        .whereAppendAnd()
                        .whereEquals(UserExamCacheBean.COLUMN_EXAMID, examId)
                        .appendOrderAscBy(UserExamCacheBean.COLUMN_ORDERNO));
    }

}
