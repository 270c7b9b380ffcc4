// Stand-in for the downloader of an unidentified file-download helper library that the first commit
// names only by its shortened package k.a.a (not served): downloads the urls one after another on a
// background thread into the directory (local paths are copied) and reports each result, in url
// order, on the main thread.
package k.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Downloader2 {

    public static Builder create(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final List<String> urls = new ArrayList<>();
        private DownloadCallback callback;
        private String directory;

        public Builder setThreadCount(int count) {
            return this;
        }

        public Builder setUrls(List<String> urls) {
            this.urls.clear();
            if (urls != null) {
                this.urls.addAll(urls);
            }
            return this;
        }

        public Builder setCallback(DownloadCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setDirectory(String directory) {
            this.directory = directory;
            return this;
        }

        public void start() {
            final Handler main = new Handler(Looper.getMainLooper());
            final List<String> list = new ArrayList<>(urls);
            final DownloadCallback cb = callback;
            final File dir = new File(directory == null ? System.getProperty("java.io.tmpdir") : directory);
            if (cb != null) {
                cb.onStart();
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (final String url : list) {
                        File file = null;
                        Throwable error = null;
                        try {
                            file = fetch(url, dir);
                        } catch (Throwable e) {
                            error = e;
                        }
                        final File done = file;
                        final Throwable failed = error;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (cb == null) {
                                    return;
                                }
                                if (failed != null) {
                                    cb.onError(failed);
                                } else {
                                    cb.onSuccess(done);
                                }
                            }
                        });
                    }
                }
            }, "Downloader2").start();
        }
    }

    static File fetch(String url, File dir) throws IOException {
        if (!dir.exists() && !dir.mkdirs() && !dir.exists()) {
            throw new IOException("Cannot create " + dir);
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        if (name.length() == 0) {
            name = "download";
        }
        File out = new File(dir, Integer.toHexString(url.hashCode()) + "_" + name);
        InputStream in;
        HttpURLConnection connection = null;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(url.startsWith("file://") ? url.substring(7) : url);
        }
        try {
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
            } finally {
                os.close();
            }
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
        return out;
    }
}
