/*
 * Holds everything one file download needs: its saved record, the CacheEntry that controls the
 * transfer and the DownloadTask that receives its callbacks. All three are public fields with
 * plain getters and setters, and the record is the only one a constructor can fill.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter_download.bean;

import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;

import app.net.request.task.CacheEntry;
import app.usercenter.download.DownloadTask;

/**
 * 此类中维护了文件下载需要的所有对象
 *
 */
public class DownloadItem {
    /**
     * 下载对象
     */
    public CacheEntry mDownloadController;
    
    /**
     * 下载信息
     */
    public DownloadInfo mDownloadInfo;
    
    /**
     * 文件下载的回调
     */
    public DownloadTask mDownloadCallback;
    
    public CacheEntry getDownloadController() {
        return mDownloadController;
    }
    
    public DownloadInfo getDownloadInfo() {
        return mDownloadInfo;
    }
    
    public DownloadTask getDownloadCallback() {
        return mDownloadCallback;
    }
    
    public void setDownloadController(CacheEntry downloadController) {
        mDownloadController = downloadController;
    }
    
    public void setDownloadInfo(DownloadInfo downloadInfo) {
        mDownloadInfo = downloadInfo;
    }
    
    public void setDownloadCallback(DownloadTask downloadCallback) {
        mDownloadCallback = downloadCallback;
    }
    
    public DownloadItem() {
    }
    
    /**
     * Used when items are rebuilt from saved records; controller and callback stay null until
     * something sets them.
     */
    public DownloadItem(DownloadInfo info) {
        this.mDownloadInfo = info;
    }
}
