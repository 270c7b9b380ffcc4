/*
 * Runs course downloads as a bound service. onCreate loads saved records into a finished list and
 * an unfinished list, then builds and starts a DownloadQueue; clients reach the lists, the queue
 * and the callbacks through the DownloadBinder that onBind returns. A new download goes from
 * createDownloadInfo to a saved record, then to a DownloadItem with a fresh DownloadTask wired to
 * this service, then into the unfinished list and the queue, and finally adds one permit.
 * startItem sets the record's status to 0, saves it and posts a DownloadStarter to the main
 * thread. onDestroy clears the queue, cancels the controllers of unfinished items, saves those
 * items with status 2 and then stops the queue.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter_download.service;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.CompetencyVo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.bean.DownloadItem;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;

import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.net.request.task.CacheEntry;
import app.usercenter.download.DownloadQueue;
import app.usercenter.download.DownloadServiceListener;
import app.usercenter.download.DownloadStarter;
import app.usercenter.download.DownloadTask;
import app.usercenter.download.QueueDispatchListener;
import app.ui.util.DbHelper;
import app.ui.util.FileUtils2;
import app.ui.util.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 文件下载服务
 *
 */
public class DownloadService extends JobIntentService {
    /** 已下载完成的文件列表 */
    public List<DownloadItem> finishedItems;
    /** 未下载完成的文件列表 */
    public List<DownloadItem> unfinishedItems;
    
    /**
     * Listeners added and removed through the binder; helper classes reach this list through
     * getCallbacks.
     */
    public List<DownloadCallback> callbacks;
    
    /**
     * Created in onCreate with a QueueDispatchListener that holds this service, and started only
     * after both lists are filled.
     */
    public DownloadQueue queue;
    
    public DownloadBinder binder;
    
    /**
     * Told when a download item changes; a finished download is reported as a change unless the
     * listener wants it apart.
     */
    public interface DownloadCallback {
        /**
         * A listener that overrides only onItemChanged still hears completions and changes,
         * because each default forwards to the next.
         */
        default void onDownloadComplete(DownloadItem item) {
            onDownloadChanged(item);
        }

        default void onDownloadChanged(DownloadItem item) {
            onItemChanged(item);
        }

        default void onItemChanged(DownloadItem item) {
        }
    }
    
    /**
     * Dispatches one queued item. A null item, or one without a record, calls release(1) and
     * addPermits(1) and returns without touching the database. Otherwise the record gets status 0
     * and is saved before a DownloadStarter is posted, so the starter runs later on the main
     * thread, not in the caller's thread.
     */
    public final void startItem(DownloadItem item) {
        if (item == null) {
            queue.release(1);
            queue.addPermits(1);
            return;
        }
        
        DownloadInfo mDownloadInfo = item.getDownloadInfo();
        if (mDownloadInfo == null) {
            queue.release(1);
            queue.addPermits(1);
            return;
        }
        
        mDownloadInfo.setStatus(0);
        DbHelper.saveOrUpdate(mDownloadInfo);
        
        new Handler(getMainLooper()).post(new DownloadStarter(this, mDownloadInfo, item));
    }
    
    /**
     * Builds an unsaved record for a course, or returns null when the URL gives no file name with
     * a non-empty suffix. The file name is the text after the last '/', or the whole URL if there
     * is no '/'. For example, ".../a/b.mp4" gives "b.mp4" with suffix "mp4". ".../a/" gives an
     * empty name and ".../a/file." gives an empty suffix, and both return null. The course must
     * not be null.
     */
    public final DownloadInfo createDownloadInfo(CourseVo course) {
        String url = course.getDownloadUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(fileName) || !fileName.contains(".")) {
            return null;
        }
        
        String suffix = fileName.substring(fileName.lastIndexOf(".") + 1);
        if (TextUtils.isEmpty(suffix)) {
            return null;
        }
        
        DownloadInfo downloadInfo = new DownloadInfo();
        
        downloadInfo.setOrgId(CompanyPrefs.getCompanyStatus());
        downloadInfo.setUserId(UserPrefs.getUserId());
        downloadInfo.setCourse(course);
        downloadInfo.setCourseId(course.getCourseId());
        downloadInfo.setUrl(url);
        downloadInfo.setFileName(fileName);
        downloadInfo.setSuffix(suffix);
        // Files go into a folder named after the course id inside the download directory; for
        // course 42 the path is dir/42/b.mp4, and the folder is that same path without the file
        // name.
        downloadInfo.setStorePath(FileUtils2.getDownloadDir() + File.separator + course.getCourseId() + File.separator + downloadInfo.getFileName());
        downloadInfo.setFolder(FileUtils2.getDownloadDir() + File.separator + course.getCourseId());
        downloadInfo.setProgress(0f);
        downloadInfo.setCreateTime(new Date());
        downloadInfo.setStatus(4);
        
        return downloadInfo;
    }
    
    /**
     * 给下载任务添加服务的回调
     */
    public final void registerListener(DownloadTask task) {
        // The listener is set through setThirdListener, a different setter from the setListener
        // that startDownload uses for the client's listener.
        task.setThirdListener(new DownloadServiceListener(this));
    }
    
    public class DownloadBinder extends Binder {
        /**
         * 获取已下载完成的文件
         */
        public List<DownloadItem> getFinishedItems() {
            return finishedItems;
        }
        
        /**
         * 获取未下载完成的文件
         */
        public List<DownloadItem> getUnfinishedItems() {
            return unfinishedItems;
        }
        
        public void addCallback(DownloadCallback callback) {
            callbacks.add(callback);
        }
        
        public void removeCallback(DownloadCallback callback) {
            callbacks.remove(callback);
        }
        
        public DownloadQueue getQueue() {
            return queue;
        }
        
        /**
         * 开启下载
         */
        public DownloadItem startDownload(CourseVo course, DownloadTask.DownloadListener listener) {
            DownloadInfo downloadInfo = createDownloadInfo(course);
            if (downloadInfo == null) {
                return null;
            }
            
            // The record is saved before the item is built and queued.
            DbHelper.saveBinding(downloadInfo);
            
            DownloadItem item = new DownloadItem(downloadInfo);
            item.setDownloadCallback(new DownloadTask(item));
            item.getDownloadCallback().setListener(listener);
            
            registerListener(item.getDownloadCallback());
            
            // DownloadItem keeps Object equality, so contains matches only this same instance.
            if (!unfinishedItems.contains(item)) {
                unfinishedItems.add(item);
            }
            if (!queue.isQueued(item)) {
                queue.enqueue(item);
            }
            // A permit is added on every call, whether or not the item was newly queued.
            queue.addPermits(1);
            
            return item;
        }
        
        /**
         * The aliases below return the same live lists and queue as the getters above, not copies.
         */
        public List<DownloadItem> getDownloadedItems() {
            return finishedItems;
        }

        public List<DownloadItem> getDownloadingItems() {
            return unfinishedItems;
        }

        public DownloadQueue getTaskQueue() {
            return queue;
        }

        public DownloadQueue getManager() {
            return queue;
        }

        public List<DownloadItem> getCompletedItems() {
            return finishedItems;
        }

        public List<DownloadItem> getActiveItems() {
            return unfinishedItems;
        }

        public void registerCallback(DownloadCallback callback) {
            addCallback(callback);
        }

        public void unregisterCallback(DownloadCallback callback) {
            removeCallback(callback);
        }

        /**
         * This goes through restoreItem; only the static startDownload accessor reaches the
         * service's own startItem.
         */
        public void startItem(DownloadItem item) {
            restoreItem(item);
        }

        /** Queues an item again (resumed from the list). */
        public void addTask(DownloadItem item) {
            restoreItem(item);
        }

        /** Starts a course download; the record is null when the course has no usable URL. */
        public DownloadInfo addDownload(CourseVo course, DownloadTask.DownloadListener listener) {
            DownloadItem item = startDownload(course, listener);
            return item == null ? null : item.getDownloadInfo();
        }

        public DownloadItem createDownloadItem(CourseVo course, DownloadTask.DownloadListener listener) {
            return startDownload(course, listener);
        }

        /**
         * 重新为下载项建立回调并加入下载队列
         */
        public void restoreItem(DownloadItem item) {
            // Any earlier DownloadTask is replaced, and the new one gets no client listener, only
            // the service listener.
            item.setDownloadCallback(new DownloadTask(item));
            registerListener(item.getDownloadCallback());
            
            // Items that onCreate loaded are already in this list, so they are not added a second
            // time; onCreate does not queue them.
            if (!unfinishedItems.contains(item)) {
                unfinishedItems.add(item);
            }
            if (!queue.isQueued(item)) {
                queue.enqueue(item);
            }
            queue.addPermits(1);
        }
        
    }
    
    /**
     * 开启下载任务
     */
    public static void enqueueWork(Context context, Intent intent) {
        // Uses job id 2 with JobIntentService.enqueueWork.
        enqueueWork(context, DownloadService.class, 2, intent);
    }
    
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
    
    /**
     * Work that arrives through enqueueWork is received and ignored; downloads are driven through
     * the binder and the queue.
     */
    @Override
    public void onHandleWork(@NonNull Intent intent) {
    
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        
        finishedItems = new ArrayList<>();
        unfinishedItems = new ArrayList<>();
        callbacks = new ArrayList<>();
        
        binder = new DownloadBinder();
        queue = new DownloadQueue(new QueueDispatchListener(this));
        
        List<DownloadInfo> finished = DbHelper.getFinishedDownloads();
        List<DownloadInfo> unFinished = DbHelper.getUnfinishedDownloads();
        
        // For finished records whose course has a non-empty compyStr, that JSON text is parsed
        // into CompetencyVo objects and set on the course before the item is listed.
        for (DownloadInfo item : finished) {
            if (item != null && item.getCourse() != null && !TextUtils.isEmpty(item.getCourse().getCompyStr())) {
                item.getCourse().setCompyVoLs((ArrayList<CompetencyVo>) GsonUtils.fromJsonArray(item.getCourse().getCompyStr(), CompetencyVo[].class));
            }
            DownloadItem downloadItem = new DownloadItem(item);
            finishedItems.add(downloadItem);
        }
        
        // Unfinished records become bare items with no task or controller.
        for (DownloadInfo item : unFinished) {
            DownloadItem downloadItem = new DownloadItem(item);
            unfinishedItems.add(downloadItem);
        }
        
        // 队列启动
        queue.start();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // The order matters: the queue is cleared first, then each unfinished item's controller is
        // cancelled and its record is saved with status 2, and the queue is stopped last.
        queue.clear();
        
        for (DownloadItem item : unfinishedItems) {
            if (item != null) {
                CacheEntry controller = item.getDownloadController();
                if (controller != null) {
                    controller.cancel();
                }
                
                DownloadInfo downloadInfo = item.getDownloadInfo();
                if (downloadInfo != null) {
                    downloadInfo.setStatus(2);
                    DbHelper.saveOrUpdate(downloadInfo);
                }
            }
        }
        
        if (queue != null) {
            queue.stopQueue();
        }
    }

    // ---- accessors used by the helper classes ----

    public static List<DownloadCallback> getCallbacks(DownloadService owner) { return owner.callbacks; }
    /**
     * These static accessors take the service instance explicitly and return its live fields;
     * startDownload here calls the service's startItem, not the binder's.
     */
    public static List<DownloadItem> getDownloadedItems(DownloadService owner) { return owner.finishedItems; }
    public static List<DownloadItem> getDownloadingItems(DownloadService owner) { return owner.unfinishedItems; }
    public static DownloadQueue getDownloadQueue(DownloadService owner) { return owner.queue; }
    public static void startDownload(DownloadService owner, DownloadItem item) { owner.startItem(item); }
}
