/*
 * Measures how long a course session is read, using static in-memory maps keyed by course id
 * concatenated with the session start. startReadTimer2 cancels any running pair of RxJava
 * intervals and starts two new ones on the main thread. A one-second ReadTimeTicker grows the
 * durations, and a three-second ReadTimeSaver writes them to the local database. Pause and stop
 * persist the session, and stop also submits the read time to the server; SubmitReadTimeCallback
 * then deletes the stored row and map entry on success. Rows left behind by failed submits are
 * sent in bulk by uploadOfflineReadTimes. Already-read progress is tracked in parallel and
 * submitted once when it reaches its condition.
 */
package app.study.course;

import android.util.Log;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseAlreadyReadTimeVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseReadTimeVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.OffLineCourseReadTimeVo;
import com.sylefen.saas_reconfiguration.statistics.Behavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.ui.util.EventPoster;
import app.ui.util.LocalDbHelper;
import app.http.callbacks.ApiClient;
import io.reactivex.disposables.Disposable;

/**
 * 课程时长
 */
public class CourseReadTimeUtils {
    /**
     * Held so cancelTimers can dispose the one-second ticker; it is null whenever no session is
     * running.
     */
    public static Disposable tickerDisposable;
    /**
     * Handle of the three-second database saver, disposed together with the ticker.
     */
    public static Disposable saveDisposable;
    /**
     * Live read-time record per session key (courseId + start); the ticker creates and updates
     * entries, and a successful submit removes them.
     */
    public static Map<String, CourseReadTimeVo> readTimeMap = new HashMap<>();
    /**
     * Already-read progress per session key; unlike readTimeMap, the underlying database row is
     * shared by all sessions of a course.
     */
    public static Map<String, CourseAlreadyReadTimeVo> alreadyReadMap = new HashMap<>();
    /**
     * A value of true (the isConcludeRead argument) makes the ticker and saver skip already-read
     * accounting for that key.
     */
    public static Map<String, Boolean> alreadyReadFlags = new HashMap<>();
    /**
     * Starts empty so the key comparisons in pause and stop fail harmlessly before any timer has
     * run; the ticker and saver read it on every tick rather than capturing it.
     */
    public static String currentKey = "";

    /**
     * Returns the raw map, so callers such as ReadTimeSaver and ReadTimeTicker must cast values
     * themselves.
     */
    public static Map getAlreadyReadFlags() {
        return alreadyReadFlags;
    }

    public static Map getReadTimeMap() {
        return readTimeMap;
    }

    public static Map getAlreadyReadMap() {
        return alreadyReadMap;
    }

    public static String getCurrentKey() {
        return currentKey;
    }

    public static void startReadTimer2(String courseId, long start, long submitConditionTime, boolean isAlreadyRead, boolean isConcludeRead) {
        Log.d("CourseReadTimeUtils", "startReadTimer(" + courseId + start + ")");
        // Cancelling first keeps a single ticker and saver; otherwise a previous pair would keep
        // adding seconds to the new currentKey.
        cancelTimers();
        scheduleTimers(courseId, start, submitConditionTime, isAlreadyRead, isConcludeRead);
    }

    public static void cancelTimers() {
        if (tickerDisposable != null) {
            tickerDisposable.dispose();
            tickerDisposable = null;
        }
        if (saveDisposable != null) {
            saveDisposable.dispose();
            saveDisposable = null;
        }
    }

    public static void scheduleTimers(final String courseId, final long start, final long submitConditionTime, final boolean alreadyRead, boolean isConcludeRead) {
        currentKey = courseId + start;
        // Only the first start of a key sets the flag, so a later continueReadTimer2 call, which
        // passes false, cannot clear a concluded-read marker.
        if (!alreadyReadFlags.containsKey(currentKey)) {
            alreadyReadFlags.put(currentKey, isConcludeRead);
        }
        // The first tick fires after one second, and every tick is delivered on the Android main
        // thread, where the shared maps are read and changed.
        tickerDisposable = io.reactivex.Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ReadTimeTicker(courseId, start, alreadyRead, submitConditionTime));
        saveDisposable = io.reactivex.Observable.interval(3L, 3L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ReadTimeSaver());
    }

    /**
     * If another session is the current one, its timers keep running; this session's data is still
     * persisted below.
     */
    public static void pauseReadTimer2(String courseId, long start) {
        Log.d("CourseReadTimeUtils", "pauseReadTimer(" + courseId + start + ")");
        if (currentKey.equals(courseId + start)) {
            // 如果在播放当前课程，停止操作
            cancelTimers();
        }
        CourseReadTimeVo readTimeVo = getReadTime(courseId, start);
        if (readTimeVo != null) {
            saveReadTime(readTimeVo);
        }
        CourseAlreadyReadTimeVo alreadyVo = getAlreadyReadVo(courseId, start);
        // Progress that has already been reached or submitted is not written back, so it cannot
        // overwrite or recreate the stored row.
        if (alreadyVo != null && !alreadyVo.isAlreadyRead() && !alreadyVo.isSubmitAlreadyRead()) {
            saveAlreadyReadTime(alreadyVo);
        }
    }

    /**
     * Resumes only if the ticker has already created a record for this key; a session that never
     * ticked is not restarted here.
     */
    public static void continueReadTimer2(String courseId, long start) {
        Log.d("CourseReadTimeUtils", "continueReadTimer(" + courseId + start + ")");
        final CourseReadTimeVo readTimeVo = getReadTime(courseId, start);
        if (readTimeVo == null) {
            return;
        }
        // Passing 0 and false means the ticker keeps any stored submit condition and does not
        // change the alreadyRead state of an existing entry.
        startReadTimer2(courseId, start, 0, false, false);
    }

    public static void setSpeed(String courseId, long start, float speed) {
        // Speed scales the per-second increment of already-read progress in ReadTimeTicker. It has
        // no effect until the first tick has created the entry.
        final CourseAlreadyReadTimeVo alreadyReadTimeVo = getAlreadyReadVo(courseId, start);
        if (alreadyReadTimeVo != null) {
            alreadyReadTimeVo.setSpeed(speed);
        }
    }

    public static void stopReadTimer2(String courseId, long start, ReadTimeListener listener) {
        Log.d("CourseReadTimeUtils", "stopReadTimer(" + courseId + start + ")");
        if (currentKey.equals(courseId + start)) {
            // 如果在播放当前课程，停止操作
            cancelTimers();
        }
        String key = courseId + start;
        CourseReadTimeVo readTimeVo = getReadTime(courseId, start);
        if (readTimeVo != null) {
            // The save happens before the submit, so if the request fails the row stays in the
            // database for uploadOfflineReadTimes to send later.
            saveReadTime(readTimeVo);
            submitReadTime(readTimeVo, listener);
        }
        CourseAlreadyReadTimeVo alreadyVo = getAlreadyReadVo(courseId, start);
        if (alreadyVo != null && !alreadyVo.isAlreadyRead() && !alreadyVo.isSubmitAlreadyRead()) {
            saveAlreadyReadTime(alreadyVo);
        } else {
            // Finished or submitted progress is dropped from memory; pending progress stays in the
            // map as well as being saved.
            alreadyReadMap.remove(key);
        }
        // Removing the flag lets the next start of this key register isConcludeRead again.
        alreadyReadFlags.remove(key);
    }

    public static void submitAlreadyCourse(CourseAlreadyReadTimeVo alreadyVo, long start) {
        submitAlreadyCourseRead(alreadyVo, start);
    }

    /**
     * Called by ReadTimeTicker once progress reaches its condition. It deletes the shared
     * already-read row for the course and marks this session's read-time record with readFlag 1,
     * so the next submit carries it. It then notifies listeners through EventPoster and calls the
     * server. Integer.parseInt throws NumberFormatException when courseId is not numeric.
     */
    public static void submitAlreadyCourseRead(CourseAlreadyReadTimeVo alreadyVo, long start) {
        Log.d("CourseReadTimeUtils", "submitAlreadyCourseRead");
        String courseId = alreadyVo.getCourseId();
        String key = courseId + start;
        deleteAlreadyReadTime(courseId);
        if (readTimeMap.containsKey(key)) {
            readTimeMap.get(key).setReadFlag(1);
        }
        EventPoster.post(courseId, start);
        LocalDbHelper.saveBehavior(new Behavior("课程详情", "标记已读"));
        LocalDbHelper.saveBehavior(new Behavior("课程已读接口", courseId));
        ApiClient.markCourseRead(Integer.parseInt(courseId), new MarkReadCallback(key, courseId));
        CourseUtils.saveCourseCompletion(courseId);
    }

    public static void saveReadTime(CourseReadTimeVo readTimeVo) {
        if (readTimeVo == null) {
            return;
        }
        // Lookup is by user, course and start; copying the stored id onto the in-memory record
        // ties the save to that existing row.
        final CourseReadTimeVo oldTimeVo = queryReadTime(readTimeVo.getCourseId(), readTimeVo.getStart());
        if (oldTimeVo != null) {
            readTimeVo.setId(oldTimeVo.getId());
        }
        LocalDbHelper.getDatabase().save(readTimeVo);
    }

    public static void saveAlreadyReadTime(CourseAlreadyReadTimeVo alreadyReadTimeVo) {
        if (alreadyReadTimeVo == null) {
            return;
        }
        // Matched by user and course only, so every session of a course writes to one already-read
        // row.
        final CourseAlreadyReadTimeVo oldAlreadyVo = queryAlreadyReadVo(alreadyReadTimeVo.getCourseId());
        if (oldAlreadyVo != null) {
            alreadyReadTimeVo.setId(oldAlreadyVo.getId());
        }
        LocalDbHelper.getDatabase().save(alreadyReadTimeVo);
    }

    public static void deleteAlreadyReadTime(String courseId) {
        final WhereBuilder whereBuilder = WhereBuilder.create(CourseAlreadyReadTimeVo.class);
        whereBuilder.andEquals("userId", UserPrefs.getUserId());
        whereBuilder.andEquals("courseId", courseId);
        LocalDbHelper.getDatabase().delete(whereBuilder);
    }

    public static void submitReadTime(CourseReadTimeVo readTimeVo, ReadTimeListener listener) {
        // A null record returns without calling the listener, so a caller waiting on it gets
        // neither callback.
        if (readTimeVo == null) {
            return;
        }
        Log.d("CourseReadTimeUtils", "submitCourseReadTime(" + readTimeVo.getCourseId() + readTimeVo.getStart() + "):" + readTimeVo.getDuration());
        ApiClient.submitCourseReadTime(readTimeVo, new SubmitReadTimeCallback(readTimeVo, listener));
    }

    public static void deleteReadTimeFromDb(String courseId, long start) {
        final WhereBuilder whereBuilder = WhereBuilder.create(CourseReadTimeVo.class);
        whereBuilder.andEquals("userId", UserPrefs.getUserId());
        whereBuilder.andEquals("courseId", courseId);
        whereBuilder.andEquals("start", start);
        LocalDbHelper.getDatabase().delete(whereBuilder);
        Log.d("CourseReadTimeUtils", "deleteCourseReadTimeFromDB(" + courseId + start + ")");
    }

    public static void deleteAllReadTimes() {
        final WhereBuilder whereBuilder = WhereBuilder.create(CourseReadTimeVo.class);
        whereBuilder.andEquals("userId", UserPrefs.getUserId());
        LocalDbHelper.getDatabase().delete(whereBuilder);
    }

    /**
     * 上传数据库中保存的阅读时长
     */
    public static void uploadOfflineReadTimes(ReadTimeListener listener) {
        // An empty or null result sends no request and never calls the listener; on success
        // SubmitOfflineCallback deletes all of the user's rows.
        List<CourseReadTimeVo> readTimeList = queryReadTimes();
        if (readTimeList != null && readTimeList.size() > 0) {
            List<OffLineCourseReadTimeVo> offLineCourseReadTimeVoList = new ArrayList<>();
            for (CourseReadTimeVo readTimeVo : readTimeList) {
                OffLineCourseReadTimeVo offLineCourseReadTimeVo = new OffLineCourseReadTimeVo();
                offLineCourseReadTimeVo.setCourseId(readTimeVo.getCourseId());
                offLineCourseReadTimeVo.setStart(readTimeVo.getStart());
                offLineCourseReadTimeVo.setDuration(readTimeVo.getDuration());
                offLineCourseReadTimeVo.setEnd(readTimeVo.getEnd());
                offLineCourseReadTimeVo.setReadFlag(readTimeVo.getReadFlag());
                offLineCourseReadTimeVoList.add(offLineCourseReadTimeVo);
            }
            ApiClient.submitOfflineCourseReadTimes(offLineCourseReadTimeVoList, new SubmitOfflineCallback(listener));
        }
    }

    /**
     * 按百分比计算需要的阅读时长，最少为1
     */
    public static long calcReadDuration(long t) {
        long readDuration;
        if (t > 0) {
            // Percentage of t; for example maxItems 80 and t 30 give 80 * 30 / 100 = 24, while
            // maxItems 50 and t 1 give 0, which the clamp below raises to 1.
            readDuration = CompanyPrefs.getMaxItems() * t / 100;
        } else {
            readDuration = getMinReadTime();
        }
        if (readDuration < 1) {
            readDuration = 1;
        }
        return readDuration;
    }

    public static CourseReadTimeVo getReadTime(String courseId, long start) {
        // Builds the same key format as currentKey, for example course "12" with start 500 gives
        // "12500"; an unseen key yields null.
        String key = courseId + "" + start;
        if (readTimeMap.containsKey(key)) {
            return readTimeMap.get(key);
        }
        return null;
    }

    public static CourseReadTimeVo queryReadTime(String courseId, long start) {
        final QueryBuilder<CourseReadTimeVo> queryBuilder = new QueryBuilder<>(CourseReadTimeVo.class);
        queryBuilder.whereEquals("userId", UserPrefs.getUserId());
        queryBuilder.whereAppendAnd();
        queryBuilder.whereEquals("courseId", courseId);
        queryBuilder.whereAppendAnd();
        queryBuilder.whereEquals("start", start);
        List<CourseReadTimeVo> list = LocalDbHelper.getDatabase().query(queryBuilder);
        if (list != null && list.size() > 0) {
            // Only the first matching row is returned if several exist.
            return list.get(0);
        }
        return null;
    }

    public static CourseAlreadyReadTimeVo queryAlreadyReadVo(String courseId) {
        final QueryBuilder<CourseAlreadyReadTimeVo> queryBuilder = new QueryBuilder<>(CourseAlreadyReadTimeVo.class);
        queryBuilder.whereEquals("userId", UserPrefs.getUserId());
        queryBuilder.whereAppendAnd();
        queryBuilder.whereEquals("courseId", courseId);
        List<CourseAlreadyReadTimeVo> list = LocalDbHelper.getDatabase().query(queryBuilder);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public static List<CourseReadTimeVo> queryReadTimes() {
        final QueryBuilder<CourseReadTimeVo> queryBuilder = new QueryBuilder<>(CourseReadTimeVo.class);
        queryBuilder.whereEquals("userId", UserPrefs.getUserId());
        return LocalDbHelper.getDatabase().query(queryBuilder);
    }

    public static CourseAlreadyReadTimeVo getAlreadyReadVo(String courseId, long start) {
        String key = courseId + "" + start;
        if (alreadyReadMap.containsKey(key)) {
            return alreadyReadMap.get(key);
        }
        return null;
    }

    public static long getMinReadTime() {
        long value = CompanyPrefs.getPageLimit();
        // A page limit of 0 or below becomes 1, so calcReadDuration never falls back to a zero
        // duration.
        return value < 1 ? 1 : value;
    }

    /**
     * onSuccess follows a server acceptance after local cleanup, and onFail follows a failed
     * request.
     */
    public interface ReadTimeListener {
        void onSuccess();

        void onFail();
    }

    public static void startReadTimer(String courseId, long start, long submitConditionTime, boolean isAlreadyRead, boolean isConcludeRead) {
        // Public aliases delegate unchanged to the numbered implementations.
        startReadTimer2(courseId, start, submitConditionTime, isAlreadyRead, isConcludeRead);
    }

    public static void pauseReadTimer(String courseId, long start) {
        pauseReadTimer2(courseId, start);
    }

    public static void continueReadTimer(String courseId, long start) {
        continueReadTimer2(courseId, start);
    }

    public static void stopReadTimer(String courseId, long start, ReadTimeListener listener) {
        stopReadTimer2(courseId, start, listener);
    }
}
