/*
 * Calls ApiClient.loginWithPassword against the test backend and checks which HttpCallback method
 * each answer reaches. Recorder stores what arrives, and waitFor polls its done() until one of the
 * two methods has run.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylefen.saas_reconfiguration.AppTestBase;

import org.json.JSONObject;
import org.junit.Test;

import app.http.callbacks.ApiClient;
import app.http.callbacks.ApiUrls;
import app.http.callbacks.HttpCallback;

/** The app's HTTP layer against the backend stand-in: each answer reaches the right callback. */
public class NetworkLayerTest extends AppTestBase {

    /**
     * A non-null result means onSuccess ran; a non-null failure means onFailure ran; the success's
     * total and msg are not kept.
     */
    static class Recorder extends HttpCallback {
        String result;
        Integer failure;
        String message;

        @Override
        public void onSuccess(String result, int total, String msg) {
            this.result = result;
        }

        @Override
        public void onFailure(int code, String msg) {
            failure = code;
            message = msg;
        }

        /**
         * Becomes true on the first answer of either kind; if none arrives, waitFor returning
         * false fails the assertion.
         */
        boolean done() {
            return result != null || failure != null;
        }
    }

    @Test
    public void signInWithTheRightPasswordSucceeds() throws Exception {
        Recorder callback = new Recorder();
        ApiClient.loginWithPassword("alice", "alice123", "", callback);
        assertTrue(waitFor(callback::done));
        assertEquals(null, callback.failure);
        assertTrue(new JSONObject(callback.result).optString("accessToken").length() > 0);
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        Recorder callback = new Recorder();
        ApiClient.loginWithPassword("alice", "wrong", "", callback);
        assertTrue(waitFor(callback::done));
        // A refused password arrives as failure code 1 with no success result.
        assertEquals(Integer.valueOf(1), callback.failure);
        assertEquals(null, callback.result);
    }

    @Test
    public void aNetworkErrorReachesOnFailure() throws Exception {
        // Binds any free port and closes it at once, so a connection to it is refused and the
        // client reports code -1.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        ApiUrls.useBackend("http://127.0.0.1:" + port);
        try {
            Recorder callback = new Recorder();
            ApiClient.loginWithPassword("alice", "alice123", "", callback);
            assertTrue(waitFor(callback::done));
            assertEquals(Integer.valueOf(-1), callback.failure);
        } finally {
            // Points the client back at the shared backend even when an assertion fails, so later
            // tests do not hit the closed port.
            ApiUrls.useBackend(backend);
        }
    }
}
