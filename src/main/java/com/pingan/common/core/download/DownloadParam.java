/*
 * Describes one file download: remote URL, local target path, optional request headers and a
 * DownloadNotifier for callbacks. Instances come either from the constructor or from a Builder
 * started with remote(url) and chained through local, addHeader and callback before build. The
 * Builder passes its fields straight to the constructor, so headers stays null when addHeader was
 * never called and the map is handed over as the same reference.
 */
package com.pingan.common.core.download;

import java.util.HashMap;

/**
 * 下载文件
 */

public class DownloadParam {
    public String remoteUrl;
    public String localPath;
    public HashMap<String, String> headers;
    public DownloadNotifier mNotifier;

    public static Builder remote(String remote) {
        return new Builder(remote);
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public String getLocalPath() {
        return localPath;
    }

    public DownloadNotifier getNotifier() {
        return mNotifier;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public DownloadParam(String remoteUrl, String localPath, HashMap<String, String> headers, DownloadNotifier notifier) {
        this.remoteUrl = remoteUrl;
        this.localPath = localPath;
        this.headers = headers;
        this.mNotifier = notifier;
    }

    public static class Builder {
        public String remoteUrl;
        public String localPath;
        public HashMap<String, String> headers;
        public DownloadNotifier mNotifier;

        public Builder(String remote) {
            this.remoteUrl = remote;
        }

        public Builder local(String file_dir) {
            this.localPath = file_dir;
            return this;
        }

        /**
         * The first call creates the map; adding a key that already exists replaces its earlier
         * value.
         */
        public Builder addHeader(String key, String value) {
            if (headers == null) {
                headers = new HashMap<>();
            }
            headers.put(key, value);
            return this;
        }

        public Builder callback(DownloadNotifier notifier) {
            this.mNotifier = notifier;
            return this;
        }

        /**
         * Can be called more than once; every product shares the Builder's headers map, so later
         * addHeader calls show up in all of them.
         */
        public DownloadParam build() {
            return new DownloadParam(remoteUrl, localPath, headers, mNotifier);
        }
    }
}
