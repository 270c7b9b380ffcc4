// Stand-in for the download callback of an unidentified file-download helper library that the first
// commit names only by its shortened package k.a.a (not served): one call per url, in url order.
package k.a.a;

import java.io.File;

public interface DownloadCallback {
    void onStart();

    void onError(Throwable e);

    void onSuccess(File file);
}
