/*
 * Uploads a file with PrimaryUploader after sign-in and checks the result on both sides. The
 * reported URL must start with the backend's /files/ path and end with the file's name. The bytes
 * held by FileStore under that path must equal the file's contents. A file that does not exist
 * fails inside upload itself, with code 0 and the uploader_impl_001 message. The class-wide shadow
 * makes Robolectric classify addresses for the storage SDK as a device does.
 */
package app.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.FileStore;

/**
 * Applies the NumericAddresses shadow to every test in the class.
 */
@Config(shadows = UploadJobsTest.NumericAddresses.class)
/** Uploading a file: credentials from the server, then the storage SDK puts the file to the stand-in's store. */
public class UploadJobsTest extends AppTestBase {

    /** Robolectric answers isNumericAddress("localhost") with true; a device answers false (the storage SDK asks). */
    @Implements(android.net.InetAddresses.class)
    public static class NumericAddresses {
        @Implementation
        protected static boolean isNumericAddress(String address) {
            return address.matches("[0-9.]+") || address.contains(":");
        }
    }

    /**
     * Records a success URL or a failure code and description; progress reports are ignored.
     */
    static class Outcome implements UploadListener {
        String url;
        Integer code;
        String desc;
        @Override public void onSuccess(String url) { this.url = url; }
        @Override public void onFailure(int code, String desc) { this.code = code; this.desc = desc; }
        @Override public void onProgress(long bytesWritten, long totalSize) { }
        boolean done() { return url != null || code != null; }
    }

    @Test
    public void aFileIsUploadedToTheServer() throws Exception {
        signIn("alice", "alice123");
        // The temp file's generated name is what the uploaded URL must end with.
        File file = File.createTempFile("report", ".jpg");
        byte[] content = "a picture of the report".getBytes("UTF-8");
        Files.write(file.toPath(), content);
        Outcome outcome = new Outcome();
        new PrimaryUploader(RuntimeEnvironment.getApplication(), file, "image").upload(outcome);
        assertTrue(waitFor(outcome::done));
        assertEquals(null, outcome.desc);
        // The URL is expected as backend + "/files/" + ... + "/" + the file's name.
        assertTrue(outcome.url.startsWith(backend + "/files/") && outcome.url.endsWith("/" + file.getName()));
        // The part of the URL after the backend prefix is the FileStore key, and the stored bytes
        // must match those written.
        assertTrue(Arrays.equals(content, FileStore.get(outcome.url.substring(backend.length()))));
    }

    @Test
    public void aMissingFileFailsAtOnce() {
        Outcome outcome = new Outcome();
        new PrimaryUploader(RuntimeEnvironment.getApplication(), new File("/nowhere/x.jpg"), "image").upload(outcome);
        // Read without waitFor: the failure for a missing file is reported before upload returns.
        assertEquals(Integer.valueOf(0), outcome.code);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.uploader_impl_001), outcome.desc);
    }
}
