/*
 * Turns each backend call into a queued HTTP task. The endpoint methods fill a RequestParams
 * through put or putFields, and get, post and postJson build a GetRequest or PostRequest around
 * the caller's callback once wrap has added the auth layer. send then stamps the session headers
 * from preferences read at that moment and hands the task to the one queue behind getRequestQueue.
 * Downloads take the same path with a FileSaver in front, which writes the body to disk before the
 * caller hears of success; FileCallBackAdapter lets xUtils-style callbacks ride on it. The shared
 * mutable state is the queue and the tokenRefreshing flag, which keeps refreshMpToken from
 * starting a second refresh while one is marked running; onAuthError clears the session and opens
 * the offline tips screen.
 */
package app.http.callbacks;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;
import com.sylefen.saas_reconfiguration.modules.login.activity.OfflineTipsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pingan.jar.utils.http.HttpException;

import app.http.params.RequestParams;
import app.lib.core.net.request.response.ResponseCallback;
import app.net.request.RequestQueue;
import app.net.request.task.BaseTask;
import app.net.request.task.CacheEntry;
import app.net.request.task.GetRequest;
import app.net.request.task.PostRequest;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;

/**
 * The app's backend requests. Each method builds the request for its URL in ApiUrls with the
 * parameters given (GET query or POST form; a value that is not text, a number or a flag is sent
 * as its JSON), queues it on the app's RequestQueue and returns the task (cancel() stops its
 * delivery). Every request carries the session headers (accessToken, orgId); the answer reaches
 * the callback on the main thread, through HttpsAuthCallback so that a refused token (HTTP 401)
 * ends the session.
 */
public final class ApiClient {

    /**
     * Header name under which send puts the stored session token; when the stored token is null or
     * empty the header is left off rather than sent blank.
     */
    public static final String HEADER_ACCESS_TOKEN = "accessToken";
    /**
     * Header name for the value of CompanyPrefs.getCompanyStatus(); send adds it on every request,
     * before sign-in too, without checking it for emptiness.
     */
    public static final String HEADER_ORG_ID = "orgId";
    /**
     * Content type postJson attaches to its body, declaring the same UTF-8 encoding it uses to
     * turn the JSON text into bytes.
     */
    public static final String JSON_TYPE = "application/json; charset=UTF-8";

    /**
     * One shared Gson instance for put, putFields and fieldOf, so the JSON text and field names
     * they produce come from the same default configuration.
     */
    public static final Gson GSON = new Gson();

    /**
     * Created on first use by getRequestQueue; every send goes through that getter rather than
     * this field, so reading the field directly can see null before the first request.
     */
    public static RequestQueue requestQueue;
    /**
     * Marks that a refresh started by refreshMpToken is running; volatile so a value set on one
     * thread is seen by the next caller on another. Nothing in this class clears it, so it stays
     * set until setTokenRefreshing(false) is called.
     */
    public static volatile boolean tokenRefreshing;

    /**
     * Holds only static members, so it is never instantiated.
     */
    private ApiClient() {
    }

    /**
     * Synchronized so two threads making their first request at the same moment still share one
     * queue instead of each creating its own.
     */
    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = new RequestQueue();
        }
        return requestQueue;
    }

    // ------------------------------------------------------------ Sending

    public static BaseTask<byte[]> get(String url, RequestParams params, ResponseCallback callback) {
        // With params the URL is rebuilt by params.appendTo, so the values travel in the query
        // string; a null params leaves url as given. The callback is wrapped before the task
        // exists, so the answer to a GET passes the auth layer first.
        GetRequest task = new GetRequest(BaseTask.METHOD_GET, params == null ? url : params.appendTo(url), params, wrap(callback));
        return send(task);
    }

    /**
     * Form POST: params go to the PostRequest as given and the URL is not touched, unlike get,
     * which builds them into the URL.
     */
    public static BaseTask<byte[]> post(String url, RequestParams params, ResponseCallback callback) {
        return send(new PostRequest(BaseTask.METHOD_POST, url, params, wrap(callback)));
    }

    /**
     * Copies the map into a RequestParams and takes the form POST path, so the values go exactly
     * as in the map, without put's null or JSON rules.
     */
    public static BaseTask<byte[]> post(String url, Map<String, String> params, ResponseCallback callback) {
        return post(url, new RequestParams(params), callback);
    }

    /** Posts json as the body; params go in the query string. */
    public static BaseTask<byte[]> post(String url, RequestParams params, String json, ResponseCallback callback) {
        // Builds the same request as postJson; it exists as an overload of post so callers can
        // pick it by argument list.
        return postJson(url, params, json, callback);
    }

    /** Posts json as the body; params go in the query string. */
    public static BaseTask<byte[]> postJson(String url, RequestParams params, String json, ResponseCallback callback) {
        // The params go on the URL here because the body is taken by the JSON below; the same
        // params object is still handed to the task.
        PostRequest task = new PostRequest(BaseTask.METHOD_POST, params == null ? url : params.appendTo(url), params, wrap(callback));
        // A null json becomes an empty body rather than a failure; the text is encoded with
        // ResponseCallback.UTF_8, which matches the charset JSON_TYPE declares.
        task.setBody((json == null ? "" : json).getBytes(ResponseCallback.UTF_8), JSON_TYPE);
        return send(task);
    }

    /** Asks for the latest app version with the device's details. */
    public static BaseTask<byte[]> postForm(RequestParams params, ResponseCallback callback) {
        // Goes through the plain form post, so the device details in params are sent as form
        // values to the version query address.
        return post(ApiUrls.getVersionQueryUrl(), params, callback);
    }

    /** A GET of any backend URL (e.g. an upload credential URL). */
    public static BaseTask<byte[]> request(String url, RequestParams params, ResponseCallback callback) {
        // Only get under another name: the URL is used exactly as passed, with params added by
        // appendTo.
        return get(url, params, callback);
    }

    /**
     * Every request path ends here: headers are added from preferences read at this moment, then
     * the task is queued and returned so the caller can cancel it.
     */
    public static BaseTask<byte[]> send(BaseTask<byte[]> task) {
        // Read on each call, not cached, so a token stored at sign-in or cleared by onAuthError
        // applies to the very next request.
        String token = UserPrefs.getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            task.addHeader(HEADER_ACCESS_TOKEN, token);
        }
        // Added with no emptiness check, unlike the token above.
        task.addHeader(HEADER_ORG_ID, CompanyPrefs.getCompanyStatus());
        // The queue is created on the first send; both headers must be on the task before this
        // call because the queue may start it at once.
        getRequestQueue().initRequest(task);
        return task;
    }

    /**
     * Gives the auth layer a delegate in every case: a null callback is replaced by a
     * PlainCallback, so calls such as sendCourseHeartbeat still pass through HttpsAuthCallback
     * even though nobody listens.
     */
    public static ResponseCallback wrap(ResponseCallback callback) {
        return new HttpsAuthCallback(callback == null ? new PlainCallback() : callback);
    }

    /** Adds value under name: text, numbers and flags as text, anything else as its JSON. */
    public static void put(RequestParams params, String name, Object value) {
        // A null value adds nothing, so the key is absent from the request rather than sent as the
        // text null; zero and false are not null and are sent.
        if (value == null) {
            return;
        }
        // Boxed primitives arrive as Number, Boolean or Character, so an int 20 becomes "20", true
        // becomes "true" and 'x' becomes "x"; a String that already holds JSON is sent as it is,
        // not quoted a second time.
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean || value instanceof Character) {
            params.put(name, String.valueOf(value));
        } else {
            // Any other object, such as a list or a bean, goes as one JSON string under name; a
            // List of 1 and 2 becomes "[1,2]".
            params.put(name, GSON.toJson(value));
        }
    }

    /**
     * Adds the fields of a bean (or map) as parameters, each as in put; a value that is no such
     * object is added under name.
     */
    public static void putFields(RequestParams params, String name, Object value) {
        // Null adds nothing, the same rule as put.
        if (value == null) {
            return;
        }
        // Gson turns the value into a tree so beans and maps are handled by the same loop below.
        com.google.gson.JsonElement tree = GSON.toJsonTree(value);
        // A string, number or array is not a JSON object, so it falls back to put under name; name
        // is used only in this case.
        if (!tree.isJsonObject()) {
            put(params, name, value);
            return;
        }
        // Each top-level field becomes its own parameter named after its JSON key; nested objects
        // are not flattened further.
        for (Map.Entry<String, com.google.gson.JsonElement> field : tree.getAsJsonObject().entrySet()) {
            com.google.gson.JsonElement element = field.getValue();
            // Fields holding JSON null are skipped, so they are left out just as put leaves out
            // null values.
            if (!element.isJsonNull()) {
                // Primitives give their bare text, so "abc" is sent without quotes and 5 as "5";
                // arrays and objects give their JSON. A bean with id 5 and tags ["a"] yields id=5
                // and tags=["a"].
                params.put(field.getKey(), element.isJsonPrimitive() ? element.getAsString() : element.toString());
            }
        }
    }

    /** The text of one field of a bean (as its JSON has it), or "" when it has none. */
    public static String fieldOf(Object bean, String name) {
        // Uses the same Gson tree putFields builds, so name must be the key as it appears in the
        // bean's JSON.
        com.google.gson.JsonElement tree = bean == null ? null : GSON.toJsonTree(bean);
        // A null bean, a value that is not a JSON object, a missing key and a JSON null value all
        // give "".
        if (tree == null || !tree.isJsonObject() || !tree.getAsJsonObject().has(name)
                || tree.getAsJsonObject().get(name).isJsonNull()) {
            return "";
        }
        com.google.gson.JsonElement field = tree.getAsJsonObject().get(name);
        // A number field 12 gives "12" and a text field gives its text without quotes; an array or
        // object field gives its JSON text.
        return field.isJsonPrimitive() ? field.getAsString() : field.toString();
    }

    // ------------------------------------------------------------ Session

    /** The server refused the session token: the session ends and the app returns to its start. */
    public static void onAuthError(String message) {
        // Cleared first, so the stored session ends even when no context is available to show a
        // screen.
        SaasApplication.Session.clear();
        // A static field that may not be set yet; when it is null no screen is shown.
        Context context = SaasApplication.appContext;
        if (context != null) {
            // The offline tips show the server's message and lead to the sign-in.
            Intent intent = new Intent(context, OfflineTipsActivity.class);
            intent.putExtra("msg", message);
            // NEW_TASK is required to start an activity from a non-activity context; together with
            // CLEAR_TASK it empties the existing task, so back navigation cannot return to screens
            // of the ended session.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Lets the refresh's callback clear the flag when it is done; refreshMpToken refuses to start
     * while the flag is true.
     */
    public static void setTokenRefreshing(boolean refreshing) {
        tokenRefreshing = refreshing;
    }

    /**
     * Read without locking; the field is volatile, so the latest write from any thread is seen.
     */
    public static boolean isTokenRefreshing() {
        return tokenRefreshing;
    }

    /** Fetches a new message-platform token (stored by ReloginJsonCallback); one refresh at a time. */
    public static BaseTask<byte[]> refreshMpToken(ResponseCallback callback) {
        // While a refresh is marked running no request is made and null is returned, so callers
        // must cope with a null task.
        if (tokenRefreshing) {
            return null;
        }
        // Set before the request is queued, so a call arriving while this one is in flight is
        // turned away.
        setTokenRefreshing(true);
        RequestParams params = new RequestParams();
        // If getUserId gives null, put leaves the userId key out.
        put(params, "userId", UserPrefs.getUserId());
        // ReloginJsonCallback sits between the caller's callback and the auth wrapper that get
        // adds around it.
        return get(ApiUrls.getSchoMPAccessTokenUrl(), params, new ReloginJsonCallback(callback));
    }

    /** Tells the server the user is still reading the course. */
    public static BaseTask<byte[]> sendCourseHeartbeat(String courseId) {
        RequestParams params = new RequestParams();
        put(params, "courseId", courseId);
        // No callback: wrap substitutes a PlainCallback, so the answer still passes the auth layer
        // but no caller hears it.
        return post(ApiUrls.getReadCourseCheckInUrl(), params, null);
    }

    // ------------------------------------------------------------ Downloads

    /** Downloads url into the file at path; the callback hears progress, then success or failure. */
    public static CacheEntry download(String path, String url, ResponseCallback callback) {
        // FileSaver sits inside the auth wrapper, so the file is written only for answers that
        // reach onResponse, and the caller's callback hears of success after the write.
        GetRequest task = new GetRequest(BaseTask.METHOD_GET, url, null, wrap(new FileSaver(path, callback)));
        send(task);
        // The entry wraps a task that is already queued; the request was sent on the line above,
        // before the entry is returned.
        return new CacheEntry(task);
    }

    /** Downloads the byte range [start, end) of url; an end of 0 or less reads to the end. */
    public static CacheEntry download(String url, long start, long end, ResponseCallback callback) {
        // No FileSaver here: the caller receives the raw bytes of the range in onResponse and
        // stores them itself.
        GetRequest task = new GetRequest(BaseTask.METHOD_GET, url, null, wrap(callback));
        // HTTP Range ends are inclusive, hence end - 1: start 0 with end 1024 gives bytes=0-1023,
        // the first 1024 bytes. The caller must keep start below end; the values are sent
        // unchecked.
        task.addHeader("Range", "bytes=" + start + "-" + (end > 0 ? String.valueOf(end - 1) : ""));
        send(task);
        return new CacheEntry(task);
    }

    /**
     * Same request as download(path, url, callback); note the path-first argument order of that
     * overload.
     */
    public static CacheEntry downloadApk(String path, String url, ResponseCallback callback) {
        return download(path, url, callback);
    }

    /**
     * Same request as download(path, url, callback), with the same path-first order.
     */
    public static CacheEntry downloadFile(String path, String url, ResponseCallback callback) {
        return download(path, url, callback);
    }

    /** Downloads url into the file at path for an xUtils-style callback. */
    public static CacheEntry download(String url, String path, RequestCallBack<File> callback) {
        // The argument order flips here: url comes first, then path, and both are passed on to the
        // path-first overload. The adapter hears the events after FileSaver has written the file,
        // because FileSaver wraps it.
        return download(path, url, new FileCallBackAdapter(path, callback));
    }

    /**
     * Calls the url-first overload with the xUtils callback, so the image reaches path through
     * FileSaver.
     */
    public static CacheEntry downloadImage(String url, String path, RequestCallBack<File> callback) {
        return download(url, path, callback);
    }

    /** Hands download events to an xUtils-style callback (the file is written by FileSaver). */
    public static final class FileCallBackAdapter extends ResponseCallback {
        /**
         * File location handed to the xUtils callback on success; the adapter only names the file
         * and never writes it.
         */
        public final String path;
        /**
         * The xUtils callback that receives the translated events.
         */
        public final RequestCallBack<File> callback;

        public FileCallBackAdapter(String path, RequestCallBack<File> callback) {
            this.path = path;
            this.callback = callback;
        }

        @Override
        public void onStart() {
            callback.onStart();
        }

        @Override
        public void onLoading(long currentSize, long totalSize) {
            // xUtils takes total before current plus a flag for uploads, so the sizes are swapped
            // into that order and the flag is false: 300 of 1000 bytes arrives as (1000, 300,
            // false).
            callback.onLoading(totalSize, currentSize, false);
        }

        @Override
        public void onResponse(Map<String, String> headers, byte[] data) {
            // Reports status 200 with the response headers and a File for path; the body bytes are
            // ignored because FileSaver has already written them to that file.
            callback.onSuccess(new ResponseInfo<>(new File(path), 200, headers));
        }

        @Override
        public void onFailure(int statusCode, String response) {
            // The status and message are folded into an IOException text such as "404: Not Found"
            // inside an HttpException, and the raw response is passed along as the message.
            callback.onFailure(new HttpException(new IOException(statusCode + ": " + response)), response);
        }
    }

    /** Writes a downloaded body to its file before the wrapped callback hears of success. */
    public static final class FileSaver extends ResponseCallback {
        /**
         * Target file; missing parent directories are created when the body arrives.
         */
        public final String path;
        /**
         * Receives every event after this class has done its own work; the constructor makes sure
         * it is never null.
         */
        public final ResponseCallback wrapped;

        public FileSaver(String path, ResponseCallback wrapped) {
            this.path = path;
            // A null callback becomes a PlainCallback so every forward below can call it without
            // checks.
            this.wrapped = wrapped == null ? new PlainCallback() : wrapped;
        }

        @Override
        public void onStart() {
            wrapped.onStart();
        }

        @Override
        public void onResponse(Map<String, String> headers, byte[] data) {
            // The whole body is already in memory as data, so the file is written in a single
            // call.
            File file = new File(path);
            File parent = file.getParentFile();
            // Missing parent directories are created; if mkdirs fails, opening the stream below
            // throws and the failure path reports it.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Try-with-resources closes the stream on both paths; an existing file at path is
            // overwritten, not appended to.
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException e) {
                // A write error is reported as status -1 with the exception's message, and success
                // is then not reported at all.
                wrapped.onFailure(-1, e.getMessage());
                return;
            }
            // Reached only after the file was written and closed, so the callback can open the
            // file at once.
            wrapped.onResponse(headers, data);
        }

        @Override
        public void onLoading(long currentSize, long totalSize) {
            // Progress passes through in the same argument order, unlike FileCallBackAdapter,
            // which swaps the sizes for xUtils.
            wrapped.onLoading(currentSize, totalSize);
        }

        @Override
        public void onProgress(long currentSize, long totalSize) {
            wrapped.onProgress(currentSize, totalSize);
        }

        @Override
        public void onFailure(int statusCode, String response) {
            // Transport failures pass through unchanged; the only failure this class creates
            // itself is the status -1 write error.
            wrapped.onFailure(statusCode, response);
        }

        @Override
        public void onFinish() {
            // Finish and cancel are forwarded too, so the wrapped callback sees the whole
            // lifecycle, not only the result.
            wrapped.onFinish();
        }

        @Override
        public void onCancel() {
            wrapped.onCancel();
        }
    }

    // ------------------------------------------------------------ Backend calls
    // Named after what they do; each sends to the ApiUrls address (or the /front path) shown.

    public static BaseTask<byte[]> abortMatch(long seasonId, long matchId, ResponseCallback callback) {
        // Both ids are longs, so zero is still sent as "0"; posts to getMatchResultUrl, while
        // getMatchResultDetail reads getMatchResultDetailUrl with the same two keys by GET.
        RequestParams params = new RequestParams();
        put(params, "seasonId", seasonId);
        put(params, "matchId", matchId);
        return post(ApiUrls.getMatchResultUrl(), params, callback);
    }

    /**
     * Same address as addFavorite; the only difference is that the id goes under libraryId instead
     * of courseId. A null type is left out.
     */
    public static BaseTask<byte[]> addCollection(String libraryId, String type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "libraryId", libraryId);
        put(params, "type", type);
        return post(ApiUrls.getCollectUrl(), params, callback);
    }

    /**
     * Posts courseId and type to getCollectUrl, the address addCollection uses with libraryId.
     */
    public static BaseTask<byte[]> addFavorite(String courseId, String type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "courseId", courseId);
        put(params, "type", type);
        return post(ApiUrls.getCollectUrl(), params, callback);
    }

    /**
     * Posts liveId; cancelLiveReservation sends the same key to getCancelReservationUrl.
     */
    public static BaseTask<byte[]> addLiveReservation(long liveId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "liveId", liveId);
        return post(ApiUrls.getLiveReservationUrl(), params, callback);
    }

    /**
     * Same request as appraiseCourse: an int and a long both become plain decimal text, so
     * courseId 42 is sent as "42" either way.
     */
    public static BaseTask<byte[]> appraise(int courseId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "courseId", courseId);
        return post(ApiUrls.getUserAppraiseUrl(), params, callback);
    }

    /**
     * commentId is an Object: a number or string is sent as text, anything else as its JSON, and
     * null leaves the key out.
     */
    public static BaseTask<byte[]> appraiseClassComment(long classId, String subjectId, Object commentId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "subjectId", subjectId);
        put(params, "commentId", commentId);
        return post(ApiUrls.getClassQnaAwesomeCommentUrl(), params, callback);
    }

    /**
     * Long-id twin of appraise, with the same URL and key.
     */
    public static BaseTask<byte[]> appraiseCourse(long courseId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "courseId", courseId);
        return post(ApiUrls.getUserAppraiseUrl(), params, callback);
    }

    /**
     * Posts libraryId to getPraiseCelebrityUrl; as an Object it follows put's text-or-JSON rule.
     */
    public static BaseTask<byte[]> appraiseLibrary(Object libraryId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "libraryId", libraryId);
        return post(ApiUrls.getPraiseCelebrityUrl(), params, callback);
    }

    /**
     * Identical request to awesomeTopic and toggleAwesome: subjectId posted to
     * getPostAwesomeToSubjectUrl.
     */
    public static BaseTask<byte[]> awesomeSubject(String subjectId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "subjectId", subjectId);
        return post(ApiUrls.getPostAwesomeToSubjectUrl(), params, callback);
    }

    /**
     * Same request as awesomeSubject; both send the id under subjectId.
     */
    public static BaseTask<byte[]> awesomeTopic(String subjectId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "subjectId", subjectId);
        return post(ApiUrls.getPostAwesomeToSubjectUrl(), params, callback);
    }

    /**
     * Posts the three keys to getAddGagUserUrl; unban and removeChatRoomUser send the same keys to
     * getRollbackGagUserUrl.
     */
    public static BaseTask<byte[]> ban(String chatRoomId, Object userId, Object userUuid, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "chatRoomId", chatRoomId);
        put(params, "userId", userId);
        put(params, "userUuid", userUuid);
        return post(ApiUrls.getAddGagUserUrl(), params, callback);
    }

    /**
     * Phone and code are posted together to getBindMobileUrl; a null code is dropped, not sent
     * empty.
     */
    public static BaseTask<byte[]> bindPhone(String phone, String code, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "phone", phone);
        put(params, "code", code);
        return post(ApiUrls.getBindMobileUrl(), params, callback);
    }

    /**
     * price travels as the caller's string unchanged; the path is appended to getFrontBaseUrl
     * rather than taken from a dedicated ApiUrls getter.
     */
    public static BaseTask<byte[]> buyCourse(String courseId, String price, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "courseId", courseId);
        put(params, "price", price);
        return post(ApiUrls.getFrontBaseUrl() + "/basicCourse/buyCourse", params, callback);
    }

    /**
     * courseId is an Object, so a Long id is sent as its decimal text; posts to
     * getCancelCollectUrl like removeFavorite and removeCollection.
     */
    public static BaseTask<byte[]> cancelFavorite(Object courseId, String type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "courseId", courseId);
        put(params, "type", type);
        return post(ApiUrls.getCancelCollectUrl(), params, callback);
    }

    /**
     * Posts classId to getCancelJoinClassUrl; joinClass posts the same key to getJoinClassUrl.
     */
    public static BaseTask<byte[]> cancelJoinClass(long classId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        return post(ApiUrls.getCancelJoinClassUrl(), params, callback);
    }

    /**
     * Sends the key addLiveReservation uses, to getCancelReservationUrl instead.
     */
    public static BaseTask<byte[]> cancelLiveReservation(long liveId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "liveId", liveId);
        return post(ApiUrls.getCancelReservationUrl(), params, callback);
    }

    /**
     * Posts the new password under password1 to getPwdToUrl, as a form value rather than in the
     * URL.
     */
    public static BaseTask<byte[]> changePassword(String password1, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "password1", password1);
        return post(ApiUrls.getPwdToUrl(), params, callback);
    }

    /**
     * Three longs posted to getUpdateRelateTaskUserUrl; zero ids are sent as "0", not omitted.
     */
    public static BaseTask<byte[]> changeSuperviseUser(long subTaskId, long userId, long studentId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "subTaskId", subTaskId);
        put(params, "userId", userId);
        put(params, "studentId", studentId);
        return post(ApiUrls.getUpdateRelateTaskUserUrl(), params, callback);
    }

    /**
     * GET of getCheckExamShowResultUrl with objId in the query; a null objId sends the request
     * with no parameter.
     */
    public static BaseTask<byte[]> checkAnalysisAllowed(Object objId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "objId", objId);
        return get(ApiUrls.getCheckExamShowResultUrl(), params, callback);
    }

    /**
     * Same request as getModuleConfigs, loadOrgInfo and queryAppConfig; the orgId argument is a
     * query value, apart from the orgId header send adds.
     */
    public static BaseTask<byte[]> checkCompanyStatus(String orgId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "orgId", orgId);
        return get(ApiUrls.getModuleConfigUrl(), params, callback);
    }

    /**
     * GETs getHasPurviewUrl with courseId; a null courseId sends the request with no parameter at
     * all.
     */
    public static BaseTask<byte[]> checkCourseAccess(String courseId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "courseId", courseId);
        return get(ApiUrls.getHasPurviewUrl(), params, callback);
    }

    /**
     * resUrl goes into the query exactly as given; any escaping is left to RequestParams.
     */
    public static BaseTask<byte[]> checkCourseResource(String courseId, String resUrl, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "courseId", courseId);
        put(params, "resUrl", resUrl);
        return get(ApiUrls.getCourseRedirectUrl(), params, callback);
    }

    /**
     * No parameters; getLiveStatus and queryStreamState ask the same address with ids.
     */
    public static BaseTask<byte[]> checkLiveState(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getCheckLiveStateUrl(), params, callback);
    }

    /**
     * activityId is an Object, so a bean here would be sent as JSON text; the two strings are sent
     * as they are.
     */
    public static BaseTask<byte[]> checkPassStatus(String enterObjType, String enterObjId, Object activityId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "enterObjType", enterObjType);
        put(params, "enterObjId", enterObjId);
        put(params, "activityId", activityId);
        return get(ApiUrls.getUserActivityPassedUrl(), params, callback);
    }

    /**
     * Path appended to getFrontBaseUrl; topicName rides in the query.
     */
    public static BaseTask<byte[]> checkSignCode(String topicName, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "topicName", topicName);
        return get(ApiUrls.getFrontBaseUrl() + "/classSign/checkSignCode", params, callback);
    }

    /**
     * Posts commentId to getDeleteCourseCommentUrl; the two-argument overload adds id for the same
     * address.
     */
    public static BaseTask<byte[]> deleteComment(Object commentId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "commentId", commentId);
        return post(ApiUrls.getDeleteCourseCommentUrl(), params, callback);
    }

    /**
     * The one-argument form plus id; either Object may be null and is then left out.
     */
    public static BaseTask<byte[]> deleteComment(Object commentId, Object id, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "commentId", commentId);
        put(params, "id", id);
        return post(ApiUrls.getDeleteCourseCommentUrl(), params, callback);
    }

    /**
     * The one-id form goes to getDeleteQuestionUrl; the classId overload uses
     * getDeleteClassQnaQuestionUrl instead.
     */
    public static BaseTask<byte[]> deleteQuestion(long subjectId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "subjectId", subjectId);
        return post(ApiUrls.getDeleteQuestionUrl(), params, callback);
    }

    /**
     * Goes to getDeleteClassQnaQuestionUrl, not the address of the one-id overload, with classId
     * added.
     */
    public static BaseTask<byte[]> deleteQuestion(long classId, long subjectId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "subjectId", subjectId);
        return post(ApiUrls.getDeleteClassQnaQuestionUrl(), params, callback);
    }

    /**
     * Same address as deleteTopic; this one sends topicId, that one itemId.
     */
    public static BaseTask<byte[]> deleteSubject(String topicId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "topicId", topicId);
        return post(ApiUrls.getDeleteGroupSubjectUrl(), params, callback);
    }

    /**
     * Posts itemId to getDeleteGroupSubjectUrl, the address deleteSubject also uses.
     */
    public static BaseTask<byte[]> deleteTopic(String itemId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "itemId", itemId);
        return post(ApiUrls.getDeleteGroupSubjectUrl(), params, callback);
    }

    /**
     * Five values posted to getAwardResultUrl; selectedIndex 0 is sent as "0", while a null
     * signature or sessionKey is dropped rather than sent empty.
     */
    public static BaseTask<byte[]> drawLottery(String ticket, long activityId, int selectedIndex, String signature, String sessionKey, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "ticket", ticket);
        put(params, "activityId", activityId);
        put(params, "selectedIndex", selectedIndex);
        put(params, "signature", signature);
        put(params, "sessionKey", sessionKey);
        return post(ApiUrls.getAwardResultUrl(), params, callback);
    }

    /**
     * commentVo is flattened by putFields: each of its fields becomes its own key, and commentVo
     * appears as a key only when the value is not a JSON object.
     */
    public static BaseTask<byte[]> editComment(Object submitId, Object commentVo, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "submitId", submitId);
        putFields(params, "commentVo", commentVo);
        return post(ApiUrls.getReplyCommentUrl(), params, callback);
    }

    /**
     * Same request as finishLive: liveId posted to getFinishLiveUrl.
     */
    public static BaseTask<byte[]> endLive(long liveId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "liveId", liveId);
        return post(ApiUrls.getFinishLiveUrl(), params, callback);
    }

    /**
     * POSTs seasonId to getSeasonUrl; loadIndex GETs the same address with no parameters.
     */
    public static BaseTask<byte[]> enterSeason(long seasonId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "seasonId", seasonId);
        return post(ApiUrls.getSeasonUrl(), params, callback);
    }

    /**
     * Same request as leaveLive: liveId posted to getQuitLiveUrl.
     */
    public static BaseTask<byte[]> exitLiveRoom(long liveId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "liveId", liveId);
        return post(ApiUrls.getQuitLiveUrl(), params, callback);
    }

    /**
     * Plain GET of getSchoMPAccessTokenUrl; unlike refreshMpToken it sends no userId and neither
     * reads nor sets the tokenRefreshing flag.
     */
    public static BaseTask<byte[]> fetchAccessToken(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getSchoMPAccessTokenUrl(), params, callback);
    }

    /**
     * GETs getLiveSimpleInfoUrl with id; getLiveRelate asks the same address with liveId and
     * liveUserId.
     */
    public static BaseTask<byte[]> fetchActivityById(String id, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "id", id);
        return get(ApiUrls.getLiveSimpleInfoUrl(), params, callback);
    }

    /**
     * detailId to getAnnualReportUrl; fetchLiveRecommend asks the same address with activityId.
     */
    public static BaseTask<byte[]> fetchAnnualReport(long detailId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "detailId", detailId);
        return get(ApiUrls.getAnnualReportUrl(), params, callback);
    }

    /**
     * detailUrl is a query value passed as given; id is an Object and follows put's rule.
     */
    public static BaseTask<byte[]> fetchBannerDetail(int type, Object id, String detailUrl, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "type", type);
        put(params, "id", id);
        put(params, "detailUrl", detailUrl);
        return get(ApiUrls.getFrontBaseUrl() + "/banner/detail", params, callback);
    }

    /**
     * No parameters; the path is appended to getFrontBaseUrl.
     */
    public static BaseTask<byte[]> fetchBanners(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getFrontBaseUrl() + "/celebrity/bannerLs", params, callback);
    }

    /**
     * id and type as decimal text to getCertificateDetailUrl; the string overload sends three
     * other keys to the same address.
     */
    public static BaseTask<byte[]> fetchCertificate(long id, int type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "id", id);
        put(params, "type", type);
        return get(ApiUrls.getCertificateDetailUrl(), params, callback);
    }

    /**
     * Same address as the numeric overload, keyed by the three string ids; a null one is left out.
     */
    public static BaseTask<byte[]> fetchCertificate(String questInstId, String questId, String gameInstId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "questInstId", questInstId);
        put(params, "questId", questId);
        put(params, "gameInstId", gameInstId);
        return get(ApiUrls.getCertificateDetailUrl(), params, callback);
    }

    /**
     * userId, companyId and year to getMyCertificateUrl; getUserCertificates uses the same address
     * with its beChecked keys.
     */
    public static BaseTask<byte[]> fetchCertificates(String userId, String companyId, String year, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "userId", userId);
        put(params, "companyId", companyId);
        put(params, "year", year);
        return get(ApiUrls.getMyCertificateUrl(), params, callback);
    }

    /**
     * One of four callers of getClassDetailUrl; this one sends classType and objId.
     */
    public static BaseTask<byte[]> fetchClassByType(int classType, Object objId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classType", classType);
        put(params, "objId", objId);
        return get(ApiUrls.getClassDetailUrl(), params, callback);
    }

    /**
     * Sends only sourceId to getClassDetailUrl.
     */
    public static BaseTask<byte[]> fetchClassDefine(long sourceId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "sourceId", sourceId);
        return get(ApiUrls.getClassDetailUrl(), params, callback);
    }

    /**
     * objId only, to getClassDetailUrl; as an Object it is omitted when null.
     */
    public static BaseTask<byte[]> fetchClassDetail(Object objId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "objId", objId);
        return get(ApiUrls.getClassDetailUrl(), params, callback);
    }

    /**
     * detailId to getClassQnaDetailUrl, an address shared with fetchNoticeDetail, fetchQuestion
     * and the two vote lookups.
     */
    public static BaseTask<byte[]> fetchClassQa(long detailId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "detailId", detailId);
        return get(ApiUrls.getClassQnaDetailUrl(), params, callback);
    }

    /**
     * classId to getClassActiveDateUrl.
     */
    public static BaseTask<byte[]> fetchClassState(long classId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        return get(ApiUrls.getClassActiveDateUrl(), params, callback);
    }

    /**
     * Same request as fetchTypes and getUploadDataClassify.
     */
    public static BaseTask<byte[]> fetchClassifies(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getCelebrityClassifyUrl(), params, callback);
    }

    /**
     * pageIndex, pageSize and type to getMyFavoritedCoursesUrl; requestCourses uses page instead
     * of pageIndex for the same address.
     */
    public static BaseTask<byte[]> fetchCollections(int pageIndex, int pageSize, String type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        put(params, "type", type);
        return get(ApiUrls.getMyFavoritedCoursesUrl(), params, callback);
    }

    /**
     * competencyClassId as text and firstCompetencyId as a long, to getCompetencyListByClassIdUrl.
     */
    public static BaseTask<byte[]> fetchColumnCourses(String competencyClassId, long firstCompetencyId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "competencyClassId", competencyClassId);
        put(params, "firstCompetencyId", firstCompetencyId);
        return get(ApiUrls.getCompetencyListByClassIdUrl(), params, callback);
    }

    /**
     * Four values to getCelebrityColumnListUrl; searchMaterialColumns asks the same address with
     * keyword and classifyId.
     */
    public static BaseTask<byte[]> fetchColumns(String type, long columnId, int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "type", type);
        put(params, "columnId", columnId);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getCelebrityColumnListUrl(), params, callback);
    }

    /**
     * questId with page and pageSize to getCommentsOfSubjectUrl; the class overload sends
     * different keys to the same address.
     */
    public static BaseTask<byte[]> fetchComments(String questId, int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "questId", questId);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getCommentsOfSubjectUrl(), params, callback);
    }

    /**
     * Five values to getCommentsOfSubjectUrl; sortOrder is left out when null, while the four
     * numbers are always sent.
     */
    public static BaseTask<byte[]> fetchComments(long classId, long subjectId, String sortOrder, int pageNo, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "subjectId", subjectId);
        put(params, "sortOrder", sortOrder);
        put(params, "pageNo", pageNo);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getCommentsOfSubjectUrl(), params, callback);
    }

    /**
     * flag becomes "true" or "false"; the same path also serves getStartupConfig, queryOrgConfig
     * and requestCompanyInfo, each with a different id key.
     */
    public static BaseTask<byte[]> fetchCompanyInfo(String orgCode, boolean flag, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "orgCode", orgCode);
        put(params, "flag", flag);
        return get(ApiUrls.getFrontBaseUrl() + "/company/queryCompanyInfo", params, callback);
    }

    /**
     * competencyId and parentId to getCompetencyListByClassIdUrl.
     */
    public static BaseTask<byte[]> fetchCompetencies(String competencyId, long parentId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "competencyId", competencyId);
        put(params, "parentId", parentId);
        return get(ApiUrls.getCompetencyListByClassIdUrl(), params, callback);
    }

    /**
     * Paged list of getCourseListUrl keyed by pageIndex.
     */
    public static BaseTask<byte[]> fetchCourseList(int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getCourseListUrl(), params, callback);
    }

    /**
     * Three competency levels plus pageNo paging; a level of 0 is still sent as "0".
     */
    public static BaseTask<byte[]> fetchCourseList(long firstCompetencyId, long secondCompetencyId, long thirdCompetencyId, int pageNo, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "firstCompetencyId", firstCompetencyId);
        put(params, "secondCompetencyId", secondCompetencyId);
        put(params, "thirdCompetencyId", thirdCompetencyId);
        put(params, "pageNo", pageNo);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getCourseListUrl(), params, callback);
    }

    /**
     * type to getBasicColumnListUrl; loadCourseTypes sends requestCode to the same address.
     */
    public static BaseTask<byte[]> fetchCourseTypes(String type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "type", type);
        return get(ApiUrls.getBasicColumnListUrl(), params, callback);
    }

    /**
     * Eight values to getQueryLibraryBySearchUrl; the four ints are always sent, the four strings
     * only when non-null.
     */
    public static BaseTask<byte[]> fetchDataList(int page, int pageSize, int classifyId, int typeId, String queryName, String queryTag, String sortOrder, String keyword, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        put(params, "classifyId", classifyId);
        put(params, "typeId", typeId);
        put(params, "queryName", queryName);
        put(params, "queryTag", queryTag);
        put(params, "sortOrder", sortOrder);
        put(params, "keyword", keyword);
        return get(ApiUrls.getQueryLibraryBySearchUrl(), params, callback);
    }

    /**
     * Same request as loadDepartmentList.
     */
    public static BaseTask<byte[]> fetchDepartments(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getDeptHierarchyListUrl(), params, callback);
    }

    /**
     * Eight values to getClassEventRefListUrl; getEventRefs reaches the same address with dateSrt
     * and statusFilter keys instead.
     */
    public static BaseTask<byte[]> fetchEventRefs(long classId, String day, String type, long courseId, long eventDefineId, int status, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "day", day);
        put(params, "type", type);
        put(params, "courseId", courseId);
        put(params, "eventDefineId", eventDefineId);
        put(params, "status", status);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getClassEventRefListUrl(), params, callback);
    }

    /**
     * classId, day and type to getClassEventListUrl; day goes in the format the caller gave it.
     */
    public static BaseTask<byte[]> fetchEventsByDate(long classId, String day, String type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "day", day);
        put(params, "type", type);
        return get(ApiUrls.getClassEventListUrl(), params, callback);
    }

    /**
     * Two Object ids to getQueryExamResultUrl; a null one is omitted, so either id can be sent
     * alone.
     */
    public static BaseTask<byte[]> fetchExamResult(Object examId, Object examResultId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "examId", examId);
        put(params, "examResultId", examResultId);
        return get(ApiUrls.getQueryExamResultUrl(), params, callback);
    }

    /**
     * Seven values to getSearchCourseListUrl; the label, type and keyword strings are dropped when
     * null.
     */
    public static BaseTask<byte[]> fetchFilteredCourses(int pageNo, int pageSize, String searchKeyword, String type, String label1Id, String label2Id, String typeId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageNo", pageNo);
        put(params, "pageSize", pageSize);
        put(params, "searchKeyword", searchKeyword);
        put(params, "type", type);
        put(params, "label1Id", label1Id);
        put(params, "label2Id", label2Id);
        put(params, "typeId", typeId);
        return get(ApiUrls.getSearchCourseListUrl(), params, callback);
    }

    public static BaseTask<byte[]> fetchGameDetail(String gameId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "gameId", gameId);
        // gameId is both formatted into the URL template by String.format and sent as a query
        // value.
        return get(String.format(ApiUrls.getGameDetailUrl(), gameId), params, callback);
    }

    /**
     * gameId to getMyGamesByIdUrl; fetchLongId uses the same address with taskItemId.
     */
    public static BaseTask<byte[]> fetchGameInfo(String gameId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "gameId", gameId);
        return get(ApiUrls.getMyGamesByIdUrl(), params, callback);
    }

    /**
     * Three ids to getTaskItemQuestResultUrl, the address fetchStudentResult also uses.
     */
    public static BaseTask<byte[]> fetchGameItem(String questId, String gameInstId, String gameId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "questId", questId);
        put(params, "gameInstId", gameInstId);
        put(params, "gameId", gameId);
        return get(ApiUrls.getTaskItemQuestResultUrl(), params, callback);
    }

    /**
     * page and pageSize to getMyGamesV2Url.
     */
    public static BaseTask<byte[]> fetchGameList(int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getMyGamesV2Url(), params, callback);
    }

    public static BaseTask<byte[]> fetchLiveDetail(String sourceId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        // The argument is called sourceId but is sent under the key liveId, the same key
        // getLiveDetail uses for this address.
        put(params, "liveId", sourceId);
        return get(ApiUrls.getLiveDetailUrl(), params, callback);
    }

    /**
     * activityId to getAnnualReportUrl, the address fetchAnnualReport asks with detailId.
     */
    public static BaseTask<byte[]> fetchLiveRecommend(long activityId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "activityId", activityId);
        return get(ApiUrls.getAnnualReportUrl(), params, callback);
    }

    /**
     * Paged by pageNo; an ownerId of 0 is sent as "0", and a null keyword is left out.
     */
    public static BaseTask<byte[]> fetchLiveResources(int pageNo, int pageSize, String keyword, long ownerId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageNo", pageNo);
        put(params, "pageSize", pageSize);
        put(params, "keyword", keyword);
        put(params, "ownerId", ownerId);
        return get(ApiUrls.getListMyResourceUrl(), params, callback);
    }

    /**
     * taskItemId to getMyGamesByIdUrl.
     */
    public static BaseTask<byte[]> fetchLongId(String taskItemId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "taskItemId", taskItemId);
        return get(ApiUrls.getMyGamesByIdUrl(), params, callback);
    }

    /**
     * type and activityId to getObjectAwardUrl; getLotteryInfo asks the same address with its two
     * raffle keys.
     */
    public static BaseTask<byte[]> fetchLotteryInfo(String type, Object activityId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "type", type);
        put(params, "activityId", activityId);
        return get(ApiUrls.getObjectAwardUrl(), params, callback);
    }

    /**
     * Same request as getCircleList, getJoinedCircles and getMyCircles.
     */
    public static BaseTask<byte[]> fetchMyCircles(int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getMyAllGroupsUrl(), params, callback);
    }

    /**
     * classifyId, pageSize and page to getNewsUrl; getInformationList uses pageIndex instead of
     * page.
     */
    public static BaseTask<byte[]> fetchNews(int classifyId, int pageSize, int page, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classifyId", classifyId);
        put(params, "pageSize", pageSize);
        put(params, "page", page);
        return get(ApiUrls.getNewsUrl(), params, callback);
    }

    /**
     * gameId and questId to getNextQuestUrl.
     */
    public static BaseTask<byte[]> fetchNextQuest(String gameId, String questId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "gameId", gameId);
        put(params, "questId", questId);
        return get(ApiUrls.getNextQuestUrl(), params, callback);
    }

    /**
     * emailId to getClassQnaDetailUrl.
     */
    public static BaseTask<byte[]> fetchNoticeDetail(long emailId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "emailId", emailId);
        return get(ApiUrls.getClassQnaDetailUrl(), params, callback);
    }

    /**
     * classId with page paging to getNoticeRecordUrl.
     */
    public static BaseTask<byte[]> fetchNotices(long classId, int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getNoticeRecordUrl(), params, callback);
    }

    /**
     * Same request as getMessageNotices and getNoticeList; lastMsgUuid and loadDirection are
     * omitted when null, so a first load can pass null for both.
     */
    public static BaseTask<byte[]> fetchNotices(int pageNo, int pageSize, String lastMsgUuid, String loadDirection, String topLevelTypeFilter, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageNo", pageNo);
        put(params, "pageSize", pageSize);
        put(params, "lastMsgUuid", lastMsgUuid);
        put(params, "loadDirection", loadDirection);
        put(params, "topLevelTypeFilter", topLevelTypeFilter);
        return get(ApiUrls.getNoticeRecordUrl(), params, callback);
    }

    /**
     * lastId as decimal text to getPickUpNotificationUrl.
     */
    public static BaseTask<byte[]> fetchNotifications(long lastId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "lastId", lastId);
        return get(ApiUrls.getPickUpNotificationUrl(), params, callback);
    }

    /**
     * Eight values to getQueryLibraryBySearchUrl, with shareFilter and typeFilter where
     * fetchDataList sends classifyId and typeId.
     */
    public static BaseTask<byte[]> fetchPage(int page, int pageSize, int shareFilter, int typeFilter, String keyword, String userId, String scope, String labelId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        put(params, "shareFilter", shareFilter);
        put(params, "typeFilter", typeFilter);
        put(params, "keyword", keyword);
        put(params, "userId", userId);
        put(params, "scope", scope);
        put(params, "labelId", labelId);
        return get(ApiUrls.getQueryLibraryBySearchUrl(), params, callback);
    }

    /**
     * gameId and questId to getRoundByIdUrl.
     */
    public static BaseTask<byte[]> fetchQuest(String gameId, String questId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "gameId", gameId);
        put(params, "questId", questId);
        return get(ApiUrls.getRoundByIdUrl(), params, callback);
    }

    /**
     * commentId to getClassQnaDetailUrl.
     */
    public static BaseTask<byte[]> fetchQuestion(long commentId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "commentId", commentId);
        return get(ApiUrls.getClassQnaDetailUrl(), params, callback);
    }

    /**
     * Same request as fetchVoteAnswer and fetchVoteDetail.
     */
    public static BaseTask<byte[]> fetchQuestion(long classId, long subjectId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "subjectId", subjectId);
        return get(ApiUrls.getClassQnaDetailUrl(), params, callback);
    }

    /**
     * No parameters; GET of getHotLiveUrl.
     */
    public static BaseTask<byte[]> fetchRecommendLive(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getHotLiveUrl(), params, callback);
    }

    /**
     * lastId to getPickUpRedPointUrl; requestNoticeCheck asks the same address without it.
     */
    public static BaseTask<byte[]> fetchRedPoints(long lastId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "lastId", lastId);
        return get(ApiUrls.getPickUpRedPointUrl(), params, callback);
    }

    /**
     * No parameters; submitRegisterItems posts answers to getSaveRegisterUrl.
     */
    public static BaseTask<byte[]> fetchRegisterItems(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getRegisterItemUrl(), params, callback);
    }

    /**
     * No parameters; GET of getRegisterPositionListUrl.
     */
    public static BaseTask<byte[]> fetchRegisterOptions(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getRegisterPositionListUrl(), params, callback);
    }

    /**
     * Same request as getLikeList: objId and objType to getCheckExamAuthUrl.
     */
    public static BaseTask<byte[]> fetchReplies(Object objId, int objType, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "objId", objId);
        put(params, "objType", objType);
        return get(ApiUrls.getCheckExamAuthUrl(), params, callback);
    }

    /**
     * Three ids to getQuestResultUrl.
     */
    public static BaseTask<byte[]> fetchResult(String questId, String gameInstId, String questInstId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "questId", questId);
        put(params, "gameInstId", gameInstId);
        put(params, "questInstId", questInstId);
        return get(ApiUrls.getQuestResultUrl(), params, callback);
    }

    /**
     * type and id to getGenerateShareUrl; shareMatch uses the same address with shareType and
     * matchId.
     */
    public static BaseTask<byte[]> fetchShareLink(int type, String id, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "type", type);
        put(params, "id", id);
        return get(ApiUrls.getGenerateShareUrl(), params, callback);
    }

    /**
     * year to getMyStudyStatsUrl.
     */
    public static BaseTask<byte[]> fetchStatistic(String year, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "year", year);
        return get(ApiUrls.getMyStudyStatsUrl(), params, callback);
    }

    /**
     * Four ids to getTaskItemQuestResultUrl.
     */
    public static BaseTask<byte[]> fetchStudentResult(String gameId, String questId, String studentUserId, String studentTaskId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "gameId", gameId);
        put(params, "questId", questId);
        put(params, "studentUserId", studentUserId);
        put(params, "studentTaskId", studentTaskId);
        return get(ApiUrls.getTaskItemQuestResultUrl(), params, callback);
    }

    /**
     * Same request as getTaskDetail.
     */
    public static BaseTask<byte[]> fetchTaskDetail(String taskId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "taskId", taskId);
        return get(ApiUrls.getTaskDetailUrl(), params, callback);
    }

    /**
     * Paged by pageNumber rather than pageNo; the cursor strings are left out when null.
     */
    public static BaseTask<byte[]> fetchTaskNotices(int pageNumber, int pageSize, String lastMsgUuid, String loadDirection, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageNumber", pageNumber);
        put(params, "pageSize", pageSize);
        put(params, "lastMsgUuid", lastMsgUuid);
        put(params, "loadDirection", loadDirection);
        return get(ApiUrls.getTaskRecordUrl(), params, callback);
    }

    /**
     * Four ints to getTasksV2Url, all sent even when 0; unlike getTodoTasks it sends state where
     * that one sends pageSize3.
     */
    public static BaseTask<byte[]> fetchToDoTasks(int pageSize, int page, int state, int taskType, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageSize", pageSize);
        put(params, "page", page);
        put(params, "state", state);
        put(params, "taskType", taskType);
        return get(ApiUrls.getTasksV2Url(), params, callback);
    }

    /**
     * sourceId to getTaskDetailUrl, where getTaskDetail sends taskId.
     */
    public static BaseTask<byte[]> fetchTodoTask(String sourceId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "sourceId", sourceId);
        return get(ApiUrls.getTaskDetailUrl(), params, callback);
    }

    /**
     * No parameters; getTopicalList adds paging for the same address.
     */
    public static BaseTask<byte[]> fetchTopicCards(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getSuggestTopicalListUrl(), params, callback);
    }

    /**
     * No parameters; GET of getMoreSuggestTopicalListUrl.
     */
    public static BaseTask<byte[]> fetchTopicList(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getMoreSuggestTopicalListUrl(), params, callback);
    }

    /**
     * The keys are mPageIndex and pageSize, exactly as written.
     */
    public static BaseTask<byte[]> fetchTopicalList(int mPageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "mPageIndex", mPageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getFrontBaseUrl() + "/app/fetchTopicalList", params, callback);
    }

    /**
     * sourceId to getTrainingClassInfoUrl, which getTrainingClassInfo asks with classId.
     */
    public static BaseTask<byte[]> fetchTrainingClass(String sourceId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "sourceId", sourceId);
        return get(ApiUrls.getTrainingClassInfoUrl(), params, callback);
    }

    /**
     * Same request as getCompetencyClassList and getCompetencyClasses.
     */
    public static BaseTask<byte[]> fetchTypeClasses(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getCompetencyClassListUrl(), params, callback);
    }

    /**
     * Same request as fetchClassifies.
     */
    public static BaseTask<byte[]> fetchTypes(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getCelebrityClassifyUrl(), params, callback);
    }

    /**
     * topicId with paging to getAwesomeUsersOfSubjectUrl; getAwesomeUsers sends subjectId there.
     */
    public static BaseTask<byte[]> fetchUpUsers(String topicId, int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "topicId", topicId);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getAwesomeUsersOfSubjectUrl(), params, callback);
    }

    /**
     * classId and subjectId to getClassQnaDetailUrl.
     */
    public static BaseTask<byte[]> fetchVoteAnswer(long classId, long subjectId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "subjectId", subjectId);
        return get(ApiUrls.getClassQnaDetailUrl(), params, callback);
    }

    /**
     * Same request as fetchVoteAnswer.
     */
    public static BaseTask<byte[]> fetchVoteDetail(long classId, long subjectId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "subjectId", subjectId);
        return get(ApiUrls.getClassQnaDetailUrl(), params, callback);
    }

    /**
     * Same keys as fetchTaskNotices, sent to getWorkRecordUrl.
     */
    public static BaseTask<byte[]> fetchWorkNotices(int pageNumber, int pageSize, String lastMsgUuid, String loadDirection, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageNumber", pageNumber);
        put(params, "pageSize", pageSize);
        put(params, "lastMsgUuid", lastMsgUuid);
        put(params, "loadDirection", loadDirection);
        return get(ApiUrls.getWorkRecordUrl(), params, callback);
    }

    /**
     * Same request as endLive.
     */
    public static BaseTask<byte[]> finishLive(long liveId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "liveId", liveId);
        return post(ApiUrls.getFinishLiveUrl(), params, callback);
    }

    /**
     * Same request as followUser; unfollowLive sends the key to getCancelFollowUrl.
     */
    public static BaseTask<byte[]> followLive(String liveUserId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "liveUserId", liveUserId);
        return post(ApiUrls.getFollowLiveUrl(), params, callback);
    }

    /**
     * Same request as followLive.
     */
    public static BaseTask<byte[]> followUser(String liveUserId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "liveUserId", liveUserId);
        return post(ApiUrls.getFollowLiveUrl(), params, callback);
    }

    /**
     * Three strings to getActivityDetailUrl; checkPassStatus sends the same keys to
     * getUserActivityPassedUrl.
     */
    public static BaseTask<byte[]> getActivityDetail(String enterObjType, String enterObjId, String activityId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "enterObjType", enterObjType);
        put(params, "enterObjId", enterObjId);
        put(params, "activityId", activityId);
        return get(ApiUrls.getActivityDetailUrl(), params, callback);
    }

    /**
     * Same request as getAdvertisementInfo and requestLatestConfig.
     */
    public static BaseTask<byte[]> getAdvertisement(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getAdvPageUrl(), params, callback);
    }

    /**
     * Same request as getAdvertisement.
     */
    public static BaseTask<byte[]> getAdvertisementInfo(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getAdvPageUrl(), params, callback);
    }

    /**
     * pageIndex and pageSize to getAllActivityUrl; getMyActivityList sends the same keys to
     * getMyAttendActivityUrl.
     */
    public static BaseTask<byte[]> getAllActivityList(int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getAllActivityUrl(), params, callback);
    }

    /**
     * searchAppSummaryList sends these four values plus a flattened searchBody to another address.
     */
    public static BaseTask<byte[]> getAppSummaryList(int page, int pageSize, long appsVerInfoId, String summaryType, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        put(params, "appsVerInfoId", appsVerInfoId);
        put(params, "summaryType", summaryType);
        return get(ApiUrls.getSummaryNoticeListUrl(), params, callback);
    }

    /**
     * submitId to getAppsInfoUrl; loadAppsInfo asks the same address with mainId.
     */
    public static BaseTask<byte[]> getAppsDetail(long submitId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "submitId", submitId);
        return get(ApiUrls.getAppsInfoUrl(), params, callback);
    }

    /**
     * Paged by currentPage.
     */
    public static BaseTask<byte[]> getAwardHistoryList(int currentPage, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "currentPage", currentPage);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getAwardHistoryUrl(), params, callback);
    }

    /**
     * subjectId is an Object and follows put's rule; page and pageSize are always sent.
     */
    public static BaseTask<byte[]> getAwesomeUsers(Object subjectId, int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "subjectId", subjectId);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getAwesomeUsersOfSubjectUrl(), params, callback);
    }

    /**
     * type to a newTopical path under getFrontBaseUrl.
     */
    public static BaseTask<byte[]> getBannerList(String type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "type", type);
        return get(ApiUrls.getFrontBaseUrl() + "/newTopical/bannerLs", params, callback);
    }

    /**
     * Three ids to getGameCertificateUrl.
     */
    public static BaseTask<byte[]> getCertificateResult(String userId, String gameId, String questId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "userId", userId);
        put(params, "gameId", gameId);
        put(params, "questId", questId);
        return get(ApiUrls.getGameCertificateUrl(), params, callback);
    }

    /**
     * chatRoomId and uuid to getQueryUserByUuidUrl; both are Objects, each omitted if null.
     */
    public static BaseTask<byte[]> getChatRoomUser(Object chatRoomId, Object uuid, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "chatRoomId", chatRoomId);
        put(params, "uuid", uuid);
        return get(ApiUrls.getQueryUserByUuidUrl(), params, callback);
    }

    /**
     * roomId to getQueryUserByUuidUrl.
     */
    public static BaseTask<byte[]> getChatRoomUserInfo(long roomId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "roomId", roomId);
        return get(ApiUrls.getQueryUserByUuidUrl(), params, callback);
    }

    /**
     * chatRoomId to getQueryGagUserUrl.
     */
    public static BaseTask<byte[]> getChatRoomUsers(Object chatRoomId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "chatRoomId", chatRoomId);
        return get(ApiUrls.getQueryGagUserUrl(), params, callback);
    }

    /**
     * selectedTree is an Object: a collection or bean is sent as one JSON string in the query, so
     * a large selection makes a long URL.
     */
    public static BaseTask<byte[]> getCheckedUsers(Object selectedTree, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "selectedTree", selectedTree);
        return get(ApiUrls.getSelectedUsersUrl(), params, callback);
    }

    /**
     * Same request as getMyCircles.
     */
    public static BaseTask<byte[]> getCircleList(int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getMyAllGroupsUrl(), params, callback);
    }

    /**
     * classId with page paging to getClassListUrl.
     */
    public static BaseTask<byte[]> getClassCourseList(long classId, int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getClassListUrl(), params, callback);
    }

    /**
     * classType with page paging to getMyClassListUrl; getClassList uses pageIndex for the same
     * address.
     */
    public static BaseTask<byte[]> getClassDefines(int classType, int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classType", classType);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getMyClassListUrl(), params, callback);
    }

    /**
     * Same request as getClassStudyEvents.
     */
    public static BaseTask<byte[]> getClassEventStatistics(long classId, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getClassStudyEventStatsUrl(), params, callback);
    }

    /**
     * classType with pageIndex paging to getMyClassListUrl.
     */
    public static BaseTask<byte[]> getClassList(int classType, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classType", classType);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getMyClassListUrl(), params, callback);
    }

    /**
     * classId is a string here, sent as it is and dropped when null.
     */
    public static BaseTask<byte[]> getClassNotices(int page, int pageSize, String classId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        put(params, "classId", classId);
        return get(ApiUrls.getQueryNoticeUrl(), params, callback);
    }

    /**
     * No pageSize key; only classId and pageIndex are sent.
     */
    public static BaseTask<byte[]> getClassQuestionList(long classId, int pageIndex, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "pageIndex", pageIndex);
        return get(ApiUrls.getFrontBaseUrl() + "/app/getClassQuestionList", params, callback);
    }

    /**
     * resId to getResourceDetailUrl.
     */
    public static BaseTask<byte[]> getClassResource(long resId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "resId", resId);
        return get(ApiUrls.getResourceDetailUrl(), params, callback);
    }

    /**
     * classId and date to getUserSignDateMoreUrl; date goes in the format the caller gave it.
     */
    public static BaseTask<byte[]> getClassSignDates(long classId, String date, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "date", date);
        return get(ApiUrls.getUserSignDateMoreUrl(), params, callback);
    }

    /**
     * classId to getClassSignStatsUrl.
     */
    public static BaseTask<byte[]> getClassSignStats(long classId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        return get(ApiUrls.getClassSignStatsUrl(), params, callback);
    }

    /**
     * classId to getCheckJoinStateUrl.
     */
    public static BaseTask<byte[]> getClassStatus(long classId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        return get(ApiUrls.getCheckJoinStateUrl(), params, callback);
    }

    /**
     * pageIndex paging to getClassUserListUrl; getMembers uses pageNo for the same address.
     */
    public static BaseTask<byte[]> getClassStudentList(int pageIndex, int pageSize, String classId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        put(params, "classId", classId);
        return get(ApiUrls.getClassUserListUrl(), params, callback);
    }

    /**
     * Same request as getClassEventStatistics.
     */
    public static BaseTask<byte[]> getClassStudyEvents(long classId, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getClassStudyEventStatsUrl(), params, callback);
    }

    /**
     * classId to getClassStudyStatsUrl.
     */
    public static BaseTask<byte[]> getClassStudyStatistics(long classId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        return get(ApiUrls.getClassStudyStatsUrl(), params, callback);
    }

    /**
     * classId to getClassDetailUrl.
     */
    public static BaseTask<byte[]> getClassSummary(long classId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        return get(ApiUrls.getClassDetailUrl(), params, callback);
    }

    /**
     * Sends eventType where getTaskList sends taskType, both to getEventResListUrl.
     */
    public static BaseTask<byte[]> getClassTaskList(long classId, int eventType, long eventObjId, int state, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "eventType", eventType);
        put(params, "eventObjId", eventObjId);
        put(params, "state", state);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getEventResListUrl(), params, callback);
    }

    /**
     * classId with pageIndex paging to getClassOrSeriesListUrl.
     */
    public static BaseTask<byte[]> getClassTopicals(long classId, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getClassOrSeriesListUrl(), params, callback);
    }

    /**
     * No parameters; the groupId overload narrows the same address.
     */
    public static BaseTask<byte[]> getClasses(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getAllClassQuestionListUrl(), params, callback);
    }

    /**
     * groupId is added when non-null; with null it is the same request as the no-argument form.
     */
    public static BaseTask<byte[]> getClasses(String groupId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "groupId", groupId);
        return get(ApiUrls.getAllClassQuestionListUrl(), params, callback);
    }

    /**
     * No parameters; GET of getNewsClassListUrl.
     */
    public static BaseTask<byte[]> getClassifies(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getNewsClassListUrl(), params, callback);
    }

    /**
     * position to a path under getFrontBaseUrl.
     */
    public static BaseTask<byte[]> getColumnInfo(String position, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "position", position);
        return get(ApiUrls.getFrontBaseUrl() + "/app/getColumnInfo", params, callback);
    }

    /**
     * pageSize is a long here, still sent as plain decimal text.
     */
    public static BaseTask<byte[]> getCommentList(Object subjectId, int pageIndex, long pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "subjectId", subjectId);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getCommentsOfSubjectUrl(), params, callback);
    }

    /** The comments on a workbench submission (WorkstationAppDetailActivity passes page, size, submitId). */
    public static BaseTask<byte[]> getCommentList(int pageIndex, int pageSize, long submitId, ResponseCallback callback) {
        // Goes to getCommentListUrl, not the getCommentsOfSubjectUrl address the other overloads
        // use.
        RequestParams params = new RequestParams();
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        put(params, "submitId", submitId);
        return get(ApiUrls.getCommentListUrl(), params, callback);
    }

    /**
     * pageSize is an Object, so a null one leaves the key out while the ints are always sent.
     */
    public static BaseTask<byte[]> getCommentList(Object activityId, int pageIndex, Object pageSize, int sortType, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "activityId", activityId);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        put(params, "sortType", sortType);
        return get(ApiUrls.getCommentsOfSubjectUrl(), params, callback);
    }

    /**
     * page and pageSize to getSearchCommentNumUrl, one of several rank lists built the same way.
     */
    public static BaseTask<byte[]> getCommentRankCourses(int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getSearchCommentNumUrl(), params, callback);
    }

    /**
     * sortType is a string here and goes to getSubjectCommentsV3Url.
     */
    public static BaseTask<byte[]> getComments(String sortType, String subjectId, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "sortType", sortType);
        put(params, "subjectId", subjectId);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getSubjectCommentsV3Url(), params, callback);
    }

    public static BaseTask<byte[]> getCompetencyClassCourses(String id, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        // The id argument is sent under compyClassId.
        put(params, "compyClassId", id);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getCompanyClassCourseListUrl(), params, callback);
    }

    /**
     * Same request as getCompetencyClasses and fetchTypeClasses.
     */
    public static BaseTask<byte[]> getCompetencyClassList(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getCompetencyClassListUrl(), params, callback);
    }

    /**
     * Same request as getCompetencyClassList.
     */
    public static BaseTask<byte[]> getCompetencyClasses(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getCompetencyClassListUrl(), params, callback);
    }

    /**
     * Same request as getCompetencySearchList.
     */
    public static BaseTask<byte[]> getCompetencyList(Object id, long parentId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "id", id);
        put(params, "parentId", parentId);
        return get(ApiUrls.getCompetencyListByClassIdUrl(), params, callback);
    }

    /**
     * Same request as getCompetencyList.
     */
    public static BaseTask<byte[]> getCompetencySearchList(Object id, long parentId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "id", id);
        put(params, "parentId", parentId);
        return get(ApiUrls.getCompetencyListByClassIdUrl(), params, callback);
    }

    /**
     * Same keys as getReadUserList, sent to getCcUserListUrl.
     */
    public static BaseTask<byte[]> getCopyReadUserList(int page, int pageSize, long submitId, int type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        put(params, "submitId", submitId);
        put(params, "type", type);
        return get(ApiUrls.getCcUserListUrl(), params, callback);
    }

    /**
     * Paged by pageNum.
     */
    public static BaseTask<byte[]> getCourseChapters(long courseId, int pageNum, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "courseId", courseId);
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getCourseSectionInfoUrl(), params, callback);
    }

    /**
     * Four ints to getBasicCourseCommentListUrl, all sent even when 0.
     */
    public static BaseTask<byte[]> getCourseComments(int courseId, int pageNum, int pageSize, int sortType, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "courseId", courseId);
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        put(params, "sortType", sortType);
        return get(ApiUrls.getBasicCourseCommentListUrl(), params, callback);
    }

    /**
     * courseId to getCourseExamUrl; getExam asks the same address with examId.
     */
    public static BaseTask<byte[]> getCourseExam(String courseId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "courseId", courseId);
        return get(ApiUrls.getCourseExamUrl(), params, callback);
    }

    /**
     * itemId with paging to getSectionCoursesUrl, one of four callers of that address, each with
     * its own keys.
     */
    public static BaseTask<byte[]> getCourseItems(long itemId, int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "itemId", itemId);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getSectionCoursesUrl(), params, callback);
    }

    /**
     * cpqId as an Object and resultId as a long, to getShareUrlOfCpResultUrl.
     */
    public static BaseTask<byte[]> getCpqShareInfo(Object cpqId, long resultId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "cpqId", cpqId);
        put(params, "resultId", resultId);
        return get(ApiUrls.getShareUrlOfCpResultUrl(), params, callback);
    }

    /**
     * No parameters; GET of getStudyScoreYearOptionsUrl.
     */
    public static BaseTask<byte[]> getCreditRules(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getStudyScoreYearOptionsUrl(), params, callback);
    }

    /**
     * id to getDepartmentInfoUrl.
     */
    public static BaseTask<byte[]> getDepartmentInfo(Object id, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "id", id);
        return get(ApiUrls.getDepartmentInfoUrl(), params, callback);
    }

    /**
     * No parameters; GET of getRecentContactUrl.
     */
    public static BaseTask<byte[]> getDepartmentList(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getRecentContactUrl(), params, callback);
    }

    /**
     * id, type and paging to getStructureUsersUrl.
     */
    public static BaseTask<byte[]> getDepartmentMembers(Object id, String type, int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "id", id);
        put(params, "type", type);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getStructureUsersUrl(), params, callback);
    }

    /**
     * No parameters; GET of getUserDeptUrl.
     */
    public static BaseTask<byte[]> getDeptList(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getUserDeptUrl(), params, callback);
    }

    /**
     * listType is sent as decimal text with classId and paging to getClassQnaQuestionListUrl.
     */
    public static BaseTask<byte[]> getDiscussList(long classId, int listType, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "listType", listType);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getClassQnaQuestionListUrl(), params, callback);
    }

    /**
     * Object subjectId to getNewSubjectDetailUrl, the address getSubject asks with a string.
     */
    public static BaseTask<byte[]> getDiscussSubject(Object subjectId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "subjectId", subjectId);
        return get(ApiUrls.getNewSubjectDetailUrl(), params, callback);
    }

    /**
     * pageIndex paging to getMySubjectListUrl.
     */
    public static BaseTask<byte[]> getDiscussSubjects(int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getMySubjectListUrl(), params, callback);
    }

    /**
     * groupId and size to getAllClassQuestionListUrl.
     */
    public static BaseTask<byte[]> getEncyclopediaClasses(String groupId, int size, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "groupId", groupId);
        put(params, "size", size);
        return get(ApiUrls.getAllClassQuestionListUrl(), params, callback);
    }

    /**
     * groupId with paging to a discussGroup path under getFrontBaseUrl; getNewSubjects uses a
     * sibling path with the same keys.
     */
    public static BaseTask<byte[]> getEssenceSubjects(String groupId, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "groupId", groupId);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getFrontBaseUrl() + "/discussGroup/essenceSubjectLs", params, callback);
    }

    /**
     * cpId to getCpCpqDetailUrl.
     */
    public static BaseTask<byte[]> getEvaluationDetail(long cpId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "cpId", cpId);
        return get(ApiUrls.getCpCpqDetailUrl(), params, callback);
    }

    /**
     * optionId and paperId to getCpCpqUserReportUrl.
     */
    public static BaseTask<byte[]> getEvaluationResult(long optionId, long paperId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "optionId", optionId);
        put(params, "paperId", paperId);
        return get(ApiUrls.getCpCpqUserReportUrl(), params, callback);
    }

    /**
     * classId with page paging to getCpCpqListUrl.
     */
    public static BaseTask<byte[]> getEvaluations(long classId, int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getCpCpqListUrl(), params, callback);
    }

    /**
     * The key dateSrt is spelled as written here, the same spelling getEventRefs sends.
     */
    public static BaseTask<byte[]> getEventDefines(long classId, String type, String dateSrt, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "type", type);
        put(params, "dateSrt", dateSrt);
        return get(ApiUrls.getFrontBaseUrl() + "/app/getEventDefines", params, callback);
    }

    /**
     * Eight values to getClassEventRefListUrl; an eventDefineId of 0 is still sent.
     */
    public static BaseTask<byte[]> getEventRefs(long classId, String type, String dateSrt, int eventType, long eventDefineId, int statusFilter, int pageNo, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "type", type);
        put(params, "dateSrt", dateSrt);
        put(params, "eventType", eventType);
        put(params, "eventDefineId", eventDefineId);
        put(params, "statusFilter", statusFilter);
        put(params, "pageNo", pageNo);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getClassEventRefListUrl(), params, callback);
    }

    /**
     * examId to getCourseExamUrl.
     */
    public static BaseTask<byte[]> getExam(long examId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "examId", examId);
        return get(ApiUrls.getCourseExamUrl(), params, callback);
    }

    /**
     * examId to getExamActivityByIdUrl; getExamActivityInfo sends type and value there instead.
     */
    public static BaseTask<byte[]> getExamActivity(long examId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "examId", examId);
        return get(ApiUrls.getExamActivityByIdUrl(), params, callback);
    }

    /**
     * type and value as decimal text to getExamActivityByIdUrl.
     */
    public static BaseTask<byte[]> getExamActivityInfo(int type, long value, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "type", type);
        put(params, "value", value);
        return get(ApiUrls.getExamActivityByIdUrl(), params, callback);
    }

    /**
     * The page size goes under the upper-case key PAGESIZE, a different key from pageSize;
     * searchContent is an Object and is omitted when null.
     */
    public static BaseTask<byte[]> getExamActivityList(int type, long classificationId, int pageIndex, int PAGESIZE, Object searchContent, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "type", type);
        put(params, "classificationId", classificationId);
        put(params, "pageIndex", pageIndex);
        put(params, "PAGESIZE", PAGESIZE);
        put(params, "searchContent", searchContent);
        return get(ApiUrls.getFrontBaseUrl() + "/exam/findExamActivityList", params, callback);
    }

    /**
     * type to getPaperClassifyListUrl.
     */
    public static BaseTask<byte[]> getExamClassifyList(int type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "type", type);
        return get(ApiUrls.getPaperClassifyListUrl(), params, callback);
    }

    /**
     * Same address as getResearchHistory, but paged with pageIndex and the upper-case PAGESIZE
     * key.
     */
    public static BaseTask<byte[]> getExamHistoryList(long examId, int pageIndex, int PAGESIZE, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "examId", examId);
        put(params, "pageIndex", pageIndex);
        put(params, "PAGESIZE", PAGESIZE);
        return get(ApiUrls.getExamResultVosUrl(), params, callback);
    }

    /**
     * examType and libraryId to getExamLibraryListUrl.
     */
    public static BaseTask<byte[]> getExamLibrary(int examType, long libraryId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "examType", examType);
        put(params, "libraryId", libraryId);
        return get(ApiUrls.getExamLibraryListUrl(), params, callback);
    }

    /**
     * examId and examMode to getStartNewExamUrl; the ticket overload adds ticket.
     */
    public static BaseTask<byte[]> getExamPaper(long examId, int examMode, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "examId", examId);
        put(params, "examMode", examMode);
        return get(ApiUrls.getStartNewExamUrl(), params, callback);
    }

    /**
     * ticket is dropped when null, which makes this the same request as the two-value overload.
     */
    public static BaseTask<byte[]> getExamPaper(long examId, int examMode, String ticket, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "examId", examId);
        put(params, "examMode", examMode);
        put(params, "ticket", ticket);
        return get(ApiUrls.getStartNewExamUrl(), params, callback);
    }

    /**
     * objId to getQueryExamResultUrl, one of three callers of that address, each keyed
     * differently.
     */
    public static BaseTask<byte[]> getExamResult(long objId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "objId", objId);
        return get(ApiUrls.getQueryExamResultUrl(), params, callback);
    }

    /**
     * examId to getBestExamResultUrl.
     */
    public static BaseTask<byte[]> getExamScore(long examId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "examId", examId);
        return get(ApiUrls.getBestExamResultUrl(), params, callback);
    }

    /**
     * Rank list built like getCommentRankCourses, on getSearchFavoriteNumUrl.
     */
    public static BaseTask<byte[]> getFavoriteRankCourses(int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getSearchFavoriteNumUrl(), params, callback);
    }

    /**
     * objId to a studyCommon path under getFrontBaseUrl.
     */
    public static BaseTask<byte[]> getFavoriteStatus(Object objId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "objId", objId);
        return get(ApiUrls.getFrontBaseUrl() + "/studyCommon/collectStatus", params, callback);
    }

    /**
     * No parameters; GET of getStudyScoreFilterUrl.
     */
    public static BaseTask<byte[]> getFilterOptions(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getStudyScoreFilterUrl(), params, callback);
    }

    /**
     * liveUserId with paging to getLiveListOfUserUrl, the address getLiveListOfLiveUser asks
     * without paging.
     */
    public static BaseTask<byte[]> getFollowList(String liveUserId, int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "liveUserId", liveUserId);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getLiveListOfUserUrl(), params, callback);
    }

    /** The lives of one host (to pick the one to start). */
    public static BaseTask<byte[]> getLiveListOfLiveUser(Object liveUserId, ResponseCallback callback) {
        // Object liveUserId: a number or string goes as text; no paging keys are sent.
        RequestParams params = new RequestParams();
        put(params, "liveUserId", liveUserId);
        return get(ApiUrls.getLiveListOfUserUrl(), params, callback);
    }

    /**
     * id with paging to getTeacherMessageListUrl; submitGuestbook posts to
     * getTeacherPostCommentUrl.
     */
    public static BaseTask<byte[]> getGuestbookList(String id, int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "id", id);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getTeacherMessageListUrl(), params, callback);
    }

    /**
     * page and pageSize to getCpCpqHistoryReportUrl; getReports adds cpId for the same address.
     */
    public static BaseTask<byte[]> getHistory(int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getCpCpqHistoryReportUrl(), params, callback);
    }

    /**
     * groupId with paging to getHotQuestionListUrl.
     */
    public static BaseTask<byte[]> getHotSubjects(String groupId, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "groupId", groupId);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getHotQuestionListUrl(), params, callback);
    }

    /**
     * classifyId is a long here; uses pageIndex where fetchNews uses page for the same address.
     */
    public static BaseTask<byte[]> getInformationList(long classifyId, int pageSize, int pageIndex, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classifyId", classifyId);
        put(params, "pageSize", pageSize);
        put(params, "pageIndex", pageIndex);
        return get(ApiUrls.getNewsUrl(), params, callback);
    }

    /**
     * taskId and studentId to getInspectorTaskUserDetailUrl.
     */
    public static BaseTask<byte[]> getInspectorTaskUser(long taskId, long studentId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "taskId", taskId);
        put(params, "studentId", studentId);
        return get(ApiUrls.getInspectorTaskUserDetailUrl(), params, callback);
    }

    /**
     * Seven values to getInspectorTaskListUrl; type and yearValue drop out when null, the numbers
     * are always sent.
     */
    public static BaseTask<byte[]> getInspectorTasks(int taskState, String type, int classifyValue, String yearValue, long taskId, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "taskState", taskState);
        put(params, "type", type);
        put(params, "classifyValue", classifyValue);
        put(params, "yearValue", yearValue);
        put(params, "taskId", taskId);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getInspectorTaskListUrl(), params, callback);
    }

    /**
     * pageIndex paging to getIntegralAccountingDetailUrl.
     */
    public static BaseTask<byte[]> getIntegralAccountingItems(int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getIntegralAccountingDetailUrl(), params, callback);
    }

    /**
     * Same keys as getIntegralAccountingItems, sent to getIntegralAccountingMonthlyUrl.
     */
    public static BaseTask<byte[]> getIntegralAccountingMonthly(int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getIntegralAccountingMonthlyUrl(), params, callback);
    }

    /**
     * No parameters; GET of getIntegralLastDayUrl.
     */
    public static BaseTask<byte[]> getIntegralEvents(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getIntegralLastDayUrl(), params, callback);
    }

    /**
     * No parameters; GET of getMyIntegralBriefInfoUrl.
     */
    public static BaseTask<byte[]> getIntegralInfo(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getMyIntegralBriefInfoUrl(), params, callback);
    }

    /**
     * No parameters; GET of getIntegralRanksUrl.
     */
    public static BaseTask<byte[]> getIntegralRanks(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getIntegralRanksUrl(), params, callback);
    }

    /**
     * pageIndex paging to getIntegralRewardsUrl.
     */
    public static BaseTask<byte[]> getIntegralRewards(int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getIntegralRewardsUrl(), params, callback);
    }

    /**
     * itemId to getTaskItemByIdUrl; requestTaskStatus sends objId there.
     */
    public static BaseTask<byte[]> getItemStatus(long itemId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "itemId", itemId);
        return get(ApiUrls.getTaskItemByIdUrl(), params, callback);
    }

    /**
     * Same request as getMyCircles.
     */
    public static BaseTask<byte[]> getJoinedCircles(int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getMyAllGroupsUrl(), params, callback);
    }

    /**
     * year with page paging to getMyJoinClassListUrl.
     */
    public static BaseTask<byte[]> getJoinedClassList(String year, int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "year", year);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getMyJoinClassListUrl(), params, callback);
    }

    /**
     * libraryId as an Object with three ints to a celebrity path under getFrontBaseUrl.
     */
    public static BaseTask<byte[]> getLibraryComments(Object libraryId, int pageIndex, int pageSize, int sortType, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "libraryId", libraryId);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        put(params, "sortType", sortType);
        return get(ApiUrls.getFrontBaseUrl() + "/celebrity/commentLs", params, callback);
    }

    /**
     * libraryId to getCelebrityLibraryDetailUrl.
     */
    public static BaseTask<byte[]> getLibraryDetail(String libraryId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "libraryId", libraryId);
        return get(ApiUrls.getCelebrityLibraryDetailUrl(), params, callback);
    }

    /**
     * Same request as fetchReplies.
     */
    public static BaseTask<byte[]> getLikeList(Object objId, int objType, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "objId", objId);
        put(params, "objType", objType);
        return get(ApiUrls.getCheckExamAuthUrl(), params, callback);
    }

    /**
     * Object liveId; fetchLiveDetail sends a string under the same key to this address.
     */
    public static BaseTask<byte[]> getLiveDetail(Object liveId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "liveId", liveId);
        return get(ApiUrls.getLiveDetailUrl(), params, callback);
    }

    /**
     * No parameters; GET of getMyLiveUserDetailUrl.
     */
    public static BaseTask<byte[]> getLiveInfo(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getMyLiveUserDetailUrl(), params, callback);
    }

    /**
     * page and pageSize to getLiveListV2Url.
     */
    public static BaseTask<byte[]> getLiveList(int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getLiveListV2Url(), params, callback);
    }

    /**
     * liveId and liveUserId to getLiveSimpleInfoUrl.
     */
    public static BaseTask<byte[]> getLiveRelate(long liveId, long liveUserId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "liveId", liveId);
        put(params, "liveUserId", liveUserId);
        return get(ApiUrls.getLiveSimpleInfoUrl(), params, callback);
    }

    /**
     * No parameters; GET of getJoinChatRoomUrl.
     */
    public static BaseTask<byte[]> getLiveRoomInfo(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getJoinChatRoomUrl(), params, callback);
    }

    /**
     * liveId to getCheckLiveStateUrl; queryStreamState adds liveUserId.
     */
    public static BaseTask<byte[]> getLiveStatus(long liveId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "liveId", liveId);
        return get(ApiUrls.getCheckLiveStateUrl(), params, callback);
    }

    /**
     * liveId to getLiveTaskListUrl.
     */
    public static BaseTask<byte[]> getLiveTaskList(long liveId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "liveId", liveId);
        return get(ApiUrls.getLiveTaskListUrl(), params, callback);
    }

    /**
     * liveUserId to getLiveUserDetailUrl.
     */
    public static BaseTask<byte[]> getLiveUserInfo(String liveUserId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "liveUserId", liveUserId);
        return get(ApiUrls.getLiveUserDetailUrl(), params, callback);
    }

    /**
     * The two raffle keys to getObjectAwardUrl; either is dropped when null.
     */
    public static BaseTask<byte[]> getLotteryInfo(String raffleEnterObjectType, String raffleEnterObjectId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "raffleEnterObjectType", raffleEnterObjectType);
        put(params, "raffleEnterObjectId", raffleEnterObjectId);
        return get(ApiUrls.getObjectAwardUrl(), params, callback);
    }

    /**
     * submitId to getMarkInfoUrl; submitMark posts to getMarkSubmitUrl.
     */
    public static BaseTask<byte[]> getMarkInfo(long submitId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "submitId", submitId);
        return get(ApiUrls.getMarkInfoUrl(), params, callback);
    }

    /**
     * The two keys abortMatch posts, read by GET from getMatchResultDetailUrl.
     */
    public static BaseTask<byte[]> getMatchResultDetail(long seasonId, long matchId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "seasonId", seasonId);
        put(params, "matchId", matchId);
        return get(ApiUrls.getMatchResultDetailUrl(), params, callback);
    }

    /**
     * stageId as an Object with currentPage paging to getCelebrityColumnCourseListUrl.
     */
    public static BaseTask<byte[]> getMaterialColumnCourses(Object stageId, int currentPage, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "stageId", stageId);
        put(params, "currentPage", currentPage);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getCelebrityColumnCourseListUrl(), params, callback);
    }

    /**
     * columnId to getCelebrityColumnDetailUrl.
     */
    public static BaseTask<byte[]> getMaterialColumnDetail(long columnId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "columnId", columnId);
        return get(ApiUrls.getCelebrityColumnDetailUrl(), params, callback);
    }

    /**
     * columnId with page paging to getColumnStageListUrl.
     */
    public static BaseTask<byte[]> getMaterialColumnStages(long columnId, int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "columnId", columnId);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getColumnStageListUrl(), params, callback);
    }

    /**
     * pageNo paging to getClassUserListUrl.
     */
    public static BaseTask<byte[]> getMembers(long classId, int pageNo, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "pageNo", pageNo);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getClassUserListUrl(), params, callback);
    }

    /**
     * Like getNoticeList but keyed pageNum instead of pageNo.
     */
    public static BaseTask<byte[]> getMessageNoticeList(int pageNum, int pageSize, String lastMsgUuid, String loadDirection, String topLevelTypeFilter, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        put(params, "lastMsgUuid", lastMsgUuid);
        put(params, "loadDirection", loadDirection);
        put(params, "topLevelTypeFilter", topLevelTypeFilter);
        return get(ApiUrls.getNoticeRecordUrl(), params, callback);
    }

    /**
     * Same request as getNoticeList and the five-value fetchNotices.
     */
    public static BaseTask<byte[]> getMessageNotices(int pageNo, int pageSize, String lastMsgUuid, String loadDirection, String topLevelTypeFilter, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageNo", pageNo);
        put(params, "pageSize", pageSize);
        put(params, "lastMsgUuid", lastMsgUuid);
        put(params, "loadDirection", loadDirection);
        put(params, "topLevelTypeFilter", topLevelTypeFilter);
        return get(ApiUrls.getNoticeRecordUrl(), params, callback);
    }

    /**
     * Same request as requestUserInfo.
     */
    public static BaseTask<byte[]> getMineInfo(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getMyInfoUrl(), params, callback);
    }

    /**
     * Same request as checkCompanyStatus.
     */
    public static BaseTask<byte[]> getModuleConfigs(String orgId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "orgId", orgId);
        return get(ApiUrls.getModuleConfigUrl(), params, callback);
    }

    /**
     * pageIndex paging to getMyAttendActivityUrl.
     */
    public static BaseTask<byte[]> getMyActivityList(int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getMyAttendActivityUrl(), params, callback);
    }

    /**
     * page and pageSize to getMyAllGroupsUrl; getNotJoinedCircles pages getMyUnJoinGroupsUrl with
     * pageIndex.
     */
    public static BaseTask<byte[]> getMyCircles(int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getMyAllGroupsUrl(), params, callback);
    }

    /**
     * page and pageSize to the address from ApiUrls.getMyCourseComments.
     */
    public static BaseTask<byte[]> getMyCourseComments(int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getMyCourseComments(), params, callback);
    }

    /**
     * page and pageSize to getMyCommentListUrl.
     */
    public static BaseTask<byte[]> getMyComments(int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getMyCommentListUrl(), params, callback);
    }

    /**
     * page and pageSize to getMyFollowListUrl.
     */
    public static BaseTask<byte[]> getMyFocusList(int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getMyFollowListUrl(), params, callback);
    }

    /**
     * No parameters; GET of getMyAvailableCoinUrl.
     */
    public static BaseTask<byte[]> getMyIconNumber(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getMyAvailableCoinUrl(), params, callback);
    }

    /**
     * seasonId to getPkUserRankUrl; getRankList pages getPkRankUrl.
     */
    public static BaseTask<byte[]> getMyRank(long seasonId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "seasonId", seasonId);
        return get(ApiUrls.getPkUserRankUrl(), params, callback);
    }

    /**
     * submitId to getSubmitUserRankUrl.
     */
    public static BaseTask<byte[]> getMyScoreRank(long submitId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "submitId", submitId);
        return get(ApiUrls.getSubmitUserRankUrl(), params, callback);
    }

    /**
     * Same path as searchSubjects, which adds keyword.
     */
    public static BaseTask<byte[]> getNewSubjects(String groupId, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "groupId", groupId);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getFrontBaseUrl() + "/discussGroup/newSubjectLs", params, callback);
    }

    /**
     * targetId to getQueryExamResultUrl.
     */
    public static BaseTask<byte[]> getNotExamResult(long targetId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "targetId", targetId);
        return get(ApiUrls.getQueryExamResultUrl(), params, callback);
    }

    /**
     * pageIndex paging to getMyUnJoinGroupsUrl.
     */
    public static BaseTask<byte[]> getNotJoinedCircles(int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getMyUnJoinGroupsUrl(), params, callback);
    }

    /**
     * Same request as getMessageNotices.
     */
    public static BaseTask<byte[]> getNoticeList(int pageNo, int pageSize, String lastMsgUuid, String loadDirection, String topLevelTypeFilter, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageNo", pageNo);
        put(params, "pageSize", pageSize);
        put(params, "lastMsgUuid", lastMsgUuid);
        put(params, "loadDirection", loadDirection);
        put(params, "topLevelTypeFilter", topLevelTypeFilter);
        return get(ApiUrls.getNoticeRecordUrl(), params, callback);
    }

    /**
     * Same request as getRootDepartments.
     */
    public static BaseTask<byte[]> getOrganTree(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getStructureV2Url(), params, callback);
    }

    /**
     * submitId to getOtherAppsInfoUrl; getStudentAppDetail sends three Objects there.
     */
    public static BaseTask<byte[]> getOtherAppsDetail(long submitId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "submitId", submitId);
        return get(ApiUrls.getOtherAppsInfoUrl(), params, callback);
    }

    /**
     * contentType as decimal text among three strings, to getQuestContentUrl.
     */
    public static BaseTask<byte[]> getPassContent(String quesContentId, int contentType, String contentId, String questInstId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "quesContentId", quesContentId);
        put(params, "contentType", contentType);
        put(params, "contentId", contentId);
        put(params, "questInstId", questInstId);
        return get(ApiUrls.getQuestContentUrl(), params, callback);
    }

    /**
     * seasonId to getCurrSeasonRecordUrl.
     */
    public static BaseTask<byte[]> getPkUserSeasonInfo(long seasonId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "seasonId", seasonId);
        return get(ApiUrls.getCurrSeasonRecordUrl(), params, callback);
    }

    /**
     * page paging to getHistorySeasonRecordUrl.
     */
    public static BaseTask<byte[]> getPkUserSeasonList(int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getHistorySeasonRecordUrl(), params, callback);
    }

    /**
     * Sends no orgId parameter to getModuleConfigUrl; the orgId header from send is the only org
     * value on the request.
     */
    public static BaseTask<byte[]> getPlayConfig(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getModuleConfigUrl(), params, callback);
    }

    /**
     * type with page paging to getMyFavoritedQuestionUrl; searchCollectedTopics uses pageNo and
     * keyword there.
     */
    public static BaseTask<byte[]> getQaCollections(int page, int pageSize, String type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        put(params, "type", type);
        return get(ApiUrls.getMyFavoritedQuestionUrl(), params, callback);
    }

    /**
     * The url argument is itself sent as a query value under the key url.
     */
    public static BaseTask<byte[]> getQrCodeInfo(String url, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "url", url);
        return get(ApiUrls.getFrontBaseUrl() + "/qrCode/info", params, callback);
    }

    /**
     * subjectId with pageIndex paging to getAnswerListUrl.
     */
    public static BaseTask<byte[]> getQuestionAnswers(long subjectId, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "subjectId", subjectId);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getAnswerListUrl(), params, callback);
    }

    /**
     * subjectId to getQuestionDetailUrl.
     */
    public static BaseTask<byte[]> getQuestionInfo(long subjectId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "subjectId", subjectId);
        return get(ApiUrls.getQuestionDetailUrl(), params, callback);
    }

    /**
     * seasonId, deptId and paging to getPkRankUrl; a deptId of 0 is still sent.
     */
    public static BaseTask<byte[]> getRankList(long seasonId, long deptId, int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "seasonId", seasonId);
        put(params, "deptId", deptId);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getPkRankUrl(), params, callback);
    }

    /**
     * Page, size, submitId and type to getReadUserListUrl, all sent even when 0.
     */
    public static BaseTask<byte[]> getReadUserList(int page, int pageSize, long submitId, int type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        put(params, "submitId", submitId);
        put(params, "type", type);
        return get(ApiUrls.getReadUserListUrl(), params, callback);
    }

    /**
     * selectedType with page paging to getMyReceiveListUrl.
     */
    public static BaseTask<byte[]> getReceiveHistoryList(int page, int pageSize, int selectedType, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        put(params, "selectedType", selectedType);
        return get(ApiUrls.getMyReceiveListUrl(), params, callback);
    }

    /**
     * courseId to getRecommendCourseListUrl.
     */
    public static BaseTask<byte[]> getRecommendCourseList(String courseId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "courseId", courseId);
        return get(ApiUrls.getRecommendCourseListUrl(), params, callback);
    }

    /**
     * No parameters; GET of getEducationListUrl.
     */
    public static BaseTask<byte[]> getRegisterOptions(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getEducationListUrl(), params, callback);
    }

    /**
     * courseId and type to getActivityOfObjectUrl; requestActivity sends five other keys there.
     */
    public static BaseTask<byte[]> getRelateActivity(String courseId, String type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "courseId", courseId);
        put(params, "type", type);
        return get(ApiUrls.getActivityOfObjectUrl(), params, callback);
    }

    /**
     * cpId plus page paging to getCpCpqHistoryReportUrl.
     */
    public static BaseTask<byte[]> getReports(long cpId, int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "cpId", cpId);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getCpCpqHistoryReportUrl(), params, callback);
    }

    /**
     * pageNo paging to getExamResultVosUrl.
     */
    public static BaseTask<byte[]> getResearchHistory(long examId, int pageNo, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "examId", examId);
        put(params, "pageNo", pageNo);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getExamResultVosUrl(), params, callback);
    }

    /**
     * resultId to getExamResultByIdUrl.
     */
    public static BaseTask<byte[]> getResultDetail(long resultId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "resultId", resultId);
        return get(ApiUrls.getExamResultByIdUrl(), params, callback);
    }

    /** Gives value coins to the author of the object (type e.g. "DSJS" teacher, "DSZL" data item, id, name). */
    public static BaseTask<byte[]> offerCoin(String type, String id, String name, int value, ResponseCallback callback) {
        // Posted, not fetched; value goes as decimal text and a null name is dropped.
        RequestParams params = new RequestParams();
        put(params, "type", type);
        put(params, "id", id);
        put(params, "name", name);
        put(params, "value", value);
        return post(ApiUrls.getOfferCoinUrl(), params, callback);
    }

    /**
     * The two keys offerCoin posts, sent by GET to getOfferCoinUserListUrl.
     */
    public static BaseTask<byte[]> getRewardInfo(String type, String id, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "type", type);
        put(params, "id", id);
        return get(ApiUrls.getOfferCoinUserListUrl(), params, callback);
    }

    /**
     * No parameters; GET of getStructureV2Url.
     */
    public static BaseTask<byte[]> getRootDepartments(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getStructureV2Url(), params, callback);
    }

    /**
     * Three selected values to getStudyScoreDetailStatsUrl; the string getScoreList adds paging
     * for the detail list address.
     */
    public static BaseTask<byte[]> getScoreDetailStats(String selectedYearValue, String selectedTypeValue, String selectedWayValue, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "selectedYearValue", selectedYearValue);
        put(params, "selectedTypeValue", selectedTypeValue);
        put(params, "selectedWayValue", selectedWayValue);
        return get(ApiUrls.getStudyScoreDetailStatsUrl(), params, callback);
    }

    /**
     * Same request as getScoreUserList.
     */
    public static BaseTask<byte[]> getScoreList(int page, int pageSize, long submitId, int type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        put(params, "submitId", submitId);
        put(params, "type", type);
        return get(ApiUrls.getScoreUserListUrl(), params, callback);
    }

    /**
     * The string overload targets getStudyScoreDetailListUrl, not the score-user address of the
     * numeric one.
     */
    public static BaseTask<byte[]> getScoreList(String selectedYearValue, String selectedTypeValue, String selectedWayValue, int currentPage, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "selectedYearValue", selectedYearValue);
        put(params, "selectedTypeValue", selectedTypeValue);
        put(params, "selectedWayValue", selectedWayValue);
        put(params, "currentPage", currentPage);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getStudyScoreDetailListUrl(), params, callback);
    }

    /**
     * mainId with page paging to getRankUrl.
     */
    public static BaseTask<byte[]> getScoreRankList(long mainId, int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "mainId", mainId);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getRankUrl(), params, callback);
    }

    /**
     * selectedYearValue to getStudyScoreSummaryUrl.
     */
    public static BaseTask<byte[]> getScoreSummary(String selectedYearValue, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "selectedYearValue", selectedYearValue);
        return get(ApiUrls.getStudyScoreSummaryUrl(), params, callback);
    }

    /**
     * Same request as the numeric getScoreList.
     */
    public static BaseTask<byte[]> getScoreUserList(int page, int pageSize, long submitId, int type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        put(params, "submitId", submitId);
        put(params, "type", type);
        return get(ApiUrls.getScoreUserListUrl(), params, callback);
    }

    /**
     * type to getCompanyColumnCourseInfoUrl.
     */
    public static BaseTask<byte[]> getSearchColumnList(String type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "type", type);
        return get(ApiUrls.getCompanyColumnCourseInfoUrl(), params, callback);
    }

    /**
     * No parameters; GET of getSearchKeyListUrl.
     */
    public static BaseTask<byte[]> getSearchHotWords(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getSearchKeyListUrl(), params, callback);
    }

    /**
     * sectionId and index to getSectionCourseUrl, the singular address, not getSectionCoursesUrl.
     */
    public static BaseTask<byte[]> getSectionCourse(long sectionId, int index, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "sectionId", sectionId);
        put(params, "index", index);
        return get(ApiUrls.getSectionCourseUrl(), params, callback);
    }

    /**
     * sectionId is an Object and is omitted when null; classId and paging are always sent.
     */
    public static BaseTask<byte[]> getSectionCourseList(long classId, Object sectionId, int pageNo, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "sectionId", sectionId);
        put(params, "pageNo", pageNo);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getSectionCoursesUrl(), params, callback);
    }

    /**
     * Paged by pageNumber.
     */
    public static BaseTask<byte[]> getSectionCourses(long courseId, long sectionId, int pageNumber, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "courseId", courseId);
        put(params, "sectionId", sectionId);
        put(params, "pageNumber", pageNumber);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getSectionCoursesUrl(), params, callback);
    }

    public static BaseTask<byte[]> getSectionItems(long courseId, Object sectionId, int pageNo, int itemPageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "courseId", courseId);
        put(params, "sectionId", sectionId);
        put(params, "pageNo", pageNo);
        // itemPageSize is sent under pageSize.
        put(params, "pageSize", itemPageSize);
        return get(ApiUrls.getSectionCoursesUrl(), params, callback);
    }

    /**
     * status is a string here and is dropped when null.
     */
    public static BaseTask<byte[]> getSendHistory(int page, int pageSize, String status, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        put(params, "status", status);
        return get(ApiUrls.getMySubmitListUrl(), params, callback);
    }

    /**
     * type and requestCode to getSectionseriesListWithPageUrl, with no paging keys.
     */
    public static BaseTask<byte[]> getSeriesList(String type, String requestCode, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "type", type);
        put(params, "requestCode", requestCode);
        return get(ApiUrls.getSectionseriesListWithPageUrl(), params, callback);
    }

    /**
     * seriesId as a long; getTopicalsBySeries sends it as a string together with type.
     */
    public static BaseTask<byte[]> getSeriesTopicalList(int pageIndex, int pageSize, long seriesId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        put(params, "seriesId", seriesId);
        return get(ApiUrls.getSeriesTopicalListUrl(), params, callback);
    }

    /**
     * Object seasonId to getPkShareInfoUrl.
     */
    public static BaseTask<byte[]> getShareInfo(Object seasonId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "seasonId", seasonId);
        return get(ApiUrls.getPkShareInfoUrl(), params, callback);
    }

    /**
     * classId to getSignCurrentUserUrl.
     */
    public static BaseTask<byte[]> getSignHeaderInfo(String classId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        return get(ApiUrls.getSignCurrentUserUrl(), params, callback);
    }

    /**
     * signId to getUserSignDetailUrl; getSignList asks the same address with classId.
     */
    public static BaseTask<byte[]> getSignInfo(long signId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "signId", signId);
        return get(ApiUrls.getUserSignDetailUrl(), params, callback);
    }

    /**
     * classId to getUserSignDetailUrl.
     */
    public static BaseTask<byte[]> getSignList(String classId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        return get(ApiUrls.getUserSignDetailUrl(), params, callback);
    }

    /**
     * classId with pageIndex paging to getSignStatsListUrl.
     */
    public static BaseTask<byte[]> getSignStatistics(long classId, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getSignStatsListUrl(), params, callback);
    }

    /**
     * classId, date and pageNo paging to getSignUserListUrl; getUserSignList sends only classId
     * there.
     */
    public static BaseTask<byte[]> getSignUserList(long classId, String date, int pageNo, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "date", date);
        put(params, "pageNo", pageNo);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getSignUserListUrl(), params, callback);
    }

    /**
     * classId and signId are Objects, omitted when null; signState and paging are always sent.
     */
    public static BaseTask<byte[]> getSignUsers(Object classId, Object signId, int signState, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "signId", signId);
        put(params, "signState", signState);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getClassSignUserUrl(), params, callback);
    }

    /**
     * classId to getStageStatisticsListUrl.
     */
    public static BaseTask<byte[]> getStageStatistics(String classId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        return get(ApiUrls.getStageStatisticsListUrl(), params, callback);
    }

    /**
     * classId to getStageCurrentUserUrl.
     */
    public static BaseTask<byte[]> getStageSummary(String classId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        return get(ApiUrls.getStageCurrentUserUrl(), params, callback);
    }

    /**
     * page paging to getSearchStarUrl.
     */
    public static BaseTask<byte[]> getStarRankCourses(int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getSearchStarUrl(), params, callback);
    }

    /**
     * No parameters; a celebrity path under getFrontBaseUrl.
     */
    public static BaseTask<byte[]> getStarStudentList(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getFrontBaseUrl() + "/celebrity/starStudentLs", params, callback);
    }

    /**
     * Same request as the two-argument requestCompanyInfo.
     */
    public static BaseTask<byte[]> getStartupConfig(String companyId, boolean flag, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "companyId", companyId);
        put(params, "flag", flag);
        return get(ApiUrls.getFrontBaseUrl() + "/company/queryCompanyInfo", params, callback);
    }

    /**
     * Three Objects to getOtherAppsInfoUrl, each omitted when null.
     */
    public static BaseTask<byte[]> getStudentAppDetail(Object objId, Object taskId, Object studentId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "objId", objId);
        put(params, "taskId", taskId);
        put(params, "studentId", studentId);
        return get(ApiUrls.getOtherAppsInfoUrl(), params, callback);
    }

    /**
     * Uses the upper-case PAGESIZE key like getExamHistoryList, on getFindTaskItemExamResultsUrl.
     */
    public static BaseTask<byte[]> getStudentExamHistoryList(long examId, String studentUserId, int pageIndex, int PAGESIZE, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "examId", examId);
        put(params, "studentUserId", studentUserId);
        put(params, "pageIndex", pageIndex);
        put(params, "PAGESIZE", PAGESIZE);
        return get(ApiUrls.getFindTaskItemExamResultsUrl(), params, callback);
    }

    /**
     * objId and studentUserId to getTaskItemBestExamResultUrl.
     */
    public static BaseTask<byte[]> getStudentExamScore(long objId, String studentUserId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "objId", objId);
        put(params, "studentUserId", studentUserId);
        return get(ApiUrls.getTaskItemBestExamResultUrl(), params, callback);
    }

    /**
     * Same keys as the long getTaskItemList, sent to getInspectorTaskItemsUrl instead.
     */
    public static BaseTask<byte[]> getStudentTaskItemList(long taskId, long studentId, int state, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "taskId", taskId);
        put(params, "studentId", studentId);
        put(params, "state", state);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getInspectorTaskItemsUrl(), params, callback);
    }

    /**
     * userId and dimension to getMyStudyStatsUrl.
     */
    public static BaseTask<byte[]> getStudyStatistic(String userId, String dimension, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "userId", userId);
        put(params, "dimension", dimension);
        return get(ApiUrls.getMyStudyStatsUrl(), params, callback);
    }

    /**
     * taskId and studentId to getInspectorTaskDetailUrl.
     */
    public static BaseTask<byte[]> getStudyTaskDetail(long taskId, long studentId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "taskId", taskId);
        put(params, "studentId", studentId);
        return get(ApiUrls.getInspectorTaskDetailUrl(), params, callback);
    }

    /**
     * Same request as getSubjectDetail and getTopicInfo.
     */
    public static BaseTask<byte[]> getSubject(String subjectId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "subjectId", subjectId);
        return get(ApiUrls.getNewSubjectDetailUrl(), params, callback);
    }

    /**
     * Same request as getSubject.
     */
    public static BaseTask<byte[]> getSubjectDetail(String subjectId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "subjectId", subjectId);
        return get(ApiUrls.getNewSubjectDetailUrl(), params, callback);
    }

    /**
     * pageIndex paging to getSubjectListUrl.
     */
    public static BaseTask<byte[]> getSubjectList(int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getSubjectListUrl(), params, callback);
    }

    /**
     * groupId, typeId and paging to getQuestionListUrl.
     */
    public static BaseTask<byte[]> getSubjectsByType(String groupId, long typeId, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "groupId", groupId);
        put(params, "typeId", typeId);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getQuestionListUrl(), params, callback);
    }

    /**
     * mainId to getMySubmitResultUrl; loadSubmitDetail sends submitId there.
     */
    public static BaseTask<byte[]> getSubmitResult(long mainId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "mainId", mainId);
        return get(ApiUrls.getMySubmitResultUrl(), params, callback);
    }

    /**
     * pageIndex paging to getInspectorStudentListUrl.
     */
    public static BaseTask<byte[]> getSuperviseUserList(int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getInspectorStudentListUrl(), params, callback);
    }

    /**
     * Same request as the int getTaskClassifyList.
     */
    public static BaseTask<byte[]> getTaskClassifies(int type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "type", type);
        return get(ApiUrls.getTaskClassifyUrl(), params, callback);
    }

    /**
     * No parameters, and a different address, getInspectorClassifyListUrl, from the int overload.
     */
    public static BaseTask<byte[]> getTaskClassifyList(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getInspectorClassifyListUrl(), params, callback);
    }

    /**
     * type to getTaskClassifyUrl.
     */
    public static BaseTask<byte[]> getTaskClassifyList(int type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "type", type);
        return get(ApiUrls.getTaskClassifyUrl(), params, callback);
    }

    /**
     * taskId to getTaskDetailUrl.
     */
    public static BaseTask<byte[]> getTaskDetail(String taskId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "taskId", taskId);
        return get(ApiUrls.getTaskDetailUrl(), params, callback);
    }

    /**
     * taskItemId and taskId to getTaskItemFormUrl; getTaskForm adds objId.
     */
    public static BaseTask<byte[]> getTaskFeedbackDetail(String taskItemId, String taskId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "taskItemId", taskItemId);
        put(params, "taskId", taskId);
        return get(ApiUrls.getTaskItemFormUrl(), params, callback);
    }

    /**
     * Three strings to getTaskItemFormUrl; submitTaskForm posts to getSaveTaskItemFormUrl.
     */
    public static BaseTask<byte[]> getTaskForm(String taskItemId, String taskId, String objId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "taskItemId", taskItemId);
        put(params, "taskId", taskId);
        put(params, "objId", objId);
        return get(ApiUrls.getTaskItemFormUrl(), params, callback);
    }

    /**
     * Same request as getTaskItems.
     */
    public static BaseTask<byte[]> getTaskItemList(Object taskId, int page, int pageSize, int state, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "taskId", taskId);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        put(params, "state", state);
        return get(ApiUrls.getTaskItemsUrl(), params, callback);
    }

    /**
     * Long ids with studentId and pageIndex paging to getTaskItemsUrl.
     */
    public static BaseTask<byte[]> getTaskItemList(long taskId, long studentId, int state, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "taskId", taskId);
        put(params, "studentId", studentId);
        put(params, "state", state);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getTaskItemsUrl(), params, callback);
    }

    /**
     * Object taskId with page paging and state to getTaskItemsUrl.
     */
    public static BaseTask<byte[]> getTaskItems(Object taskId, int page, int pageSize, int state, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "taskId", taskId);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        put(params, "state", state);
        return get(ApiUrls.getTaskItemsUrl(), params, callback);
    }

    /**
     * Seven values to getEventResListUrl, the address getClassTaskList asks with eventType.
     */
    public static BaseTask<byte[]> getTaskList(long classId, int taskType, long eventObjId, int state, int pageNo, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "taskType", taskType);
        put(params, "eventObjId", eventObjId);
        put(params, "state", state);
        put(params, "pageNo", pageNo);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getEventResListUrl(), params, callback);
    }

    /**
     * taskId and studentId to getRelateTaskUrl; changeSuperviseUser posts to
     * getUpdateRelateTaskUserUrl.
     */
    public static BaseTask<byte[]> getTaskRelate(long taskId, long studentId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "taskId", taskId);
        put(params, "studentId", studentId);
        return get(ApiUrls.getRelateTaskUrl(), params, callback);
    }

    /**
     * Same request as getTaskStates.
     */
    public static BaseTask<byte[]> getTaskStateList(String yearValue, long taskId, int classifyValue, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "yearValue", yearValue);
        put(params, "taskId", taskId);
        put(params, "classifyValue", classifyValue);
        return get(ApiUrls.getInspectorStateListUrl(), params, callback);
    }

    /**
     * yearValue is dropped when null; taskId and classifyValue are always sent.
     */
    public static BaseTask<byte[]> getTaskStates(String yearValue, long taskId, int classifyValue, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "yearValue", yearValue);
        put(params, "taskId", taskId);
        put(params, "classifyValue", classifyValue);
        return get(ApiUrls.getInspectorStateListUrl(), params, callback);
    }

    /**
     * selectedYearValue with pageIndex paging to getInspectorFormStatsListUrl.
     */
    public static BaseTask<byte[]> getTaskStatsList(String selectedYearValue, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "selectedYearValue", selectedYearValue);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getInspectorFormStatsListUrl(), params, callback);
    }

    /**
     * selectedYearValue to getInspectorTaskSummaryUrl.
     */
    public static BaseTask<byte[]> getTaskSummaryStats(String selectedYearValue, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "selectedYearValue", selectedYearValue);
        return get(ApiUrls.getInspectorTaskSummaryUrl(), params, callback);
    }

    /**
     * id and page to getTeacherCourseListUrl, with no pageSize key.
     */
    public static BaseTask<byte[]> getTeacherCourses(String id, int page, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "id", id);
        put(params, "page", page);
        return get(ApiUrls.getTeacherCourseListUrl(), params, callback);
    }

    /**
     * id to getTeacherDetailUrl.
     */
    public static BaseTask<byte[]> getTeacherDetail(String id, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "id", id);
        return get(ApiUrls.getTeacherDetailUrl(), params, callback);
    }

    /**
     * keyword is dropped when null, so a null keyword sends only the paging keys.
     */
    public static BaseTask<byte[]> getTeacherList(int page, int pageSize, String keyword, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        put(params, "keyword", keyword);
        return get(ApiUrls.getTeacherListUrl(), params, callback);
    }

    /**
     * id with page paging to getTeacherTopicalListUrl.
     */
    public static BaseTask<byte[]> getTeacherSeries(String id, int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "id", id);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getTeacherTopicalListUrl(), params, callback);
    }

    /**
     * Same request as getTodoTasks; the third value goes under the key pageSize3 exactly.
     */
    public static BaseTask<byte[]> getTodoTaskList(int pageSize, int page, int pageSize3, int taskType, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageSize", pageSize);
        put(params, "page", page);
        put(params, "pageSize3", pageSize3);
        put(params, "taskType", taskType);
        return get(ApiUrls.getTasksV2Url(), params, callback);
    }

    /**
     * Four ints to getTasksV2Url, all sent even when 0.
     */
    public static BaseTask<byte[]> getTodoTasks(int pageSize, int page, int pageSize3, int taskType, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageSize", pageSize);
        put(params, "page", page);
        put(params, "pageSize3", pageSize3);
        put(params, "taskType", taskType);
        return get(ApiUrls.getTasksV2Url(), params, callback);
    }

    /**
     * Same request as getSubject.
     */
    public static BaseTask<byte[]> getTopicInfo(String subjectId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "subjectId", subjectId);
        return get(ApiUrls.getNewSubjectDetailUrl(), params, callback);
    }

    /**
     * pageIndex paging to getSuggestTopicalListUrl.
     */
    public static BaseTask<byte[]> getTopicalList(int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getSuggestTopicalListUrl(), params, callback);
    }

    /**
     * seriesId as a string plus type and paging, to getSeriesTopicalListUrl.
     */
    public static BaseTask<byte[]> getTopicalsBySeries(String seriesId, String type, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "seriesId", seriesId);
        put(params, "type", type);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getSeriesTopicalListUrl(), params, callback);
    }

    /**
     * classId to getTrainingClassInfoUrl.
     */
    public static BaseTask<byte[]> getTrainingClassInfo(String classId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        return get(ApiUrls.getTrainingClassInfoUrl(), params, callback);
    }

    /**
     * Same request as fetchClassifies.
     */
    public static BaseTask<byte[]> getUploadDataClassify(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getCelebrityClassifyUrl(), params, callback);
    }

    /**
     * Three strings to getMyCertificateUrl.
     */
    public static BaseTask<byte[]> getUserCertificates(String beCheckedUserId, String beCheckedOrgId, String dimension, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "beCheckedUserId", beCheckedUserId);
        put(params, "beCheckedOrgId", beCheckedOrgId);
        put(params, "dimension", dimension);
        return get(ApiUrls.getMyCertificateUrl(), params, callback);
    }

    /**
     * seasonId as a string to getPkUserInfoUrl.
     */
    public static BaseTask<byte[]> getUserInfo(String seasonId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "seasonId", seasonId);
        return get(ApiUrls.getPkUserInfoUrl(), params, callback);
    }

    /**
     * Eight values to getQueryLibraryBySearchUrl, with sourceType and filterId as its filters.
     */
    public static BaseTask<byte[]> getUserLibraries(int page, int pageSize, int sourceType, int filterId, String keyword, String userId, String sortOrder, String extraFilter, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        put(params, "sourceType", sourceType);
        put(params, "filterId", filterId);
        put(params, "keyword", keyword);
        put(params, "userId", userId);
        put(params, "sortOrder", sortOrder);
        put(params, "extraFilter", extraFilter);
        return get(ApiUrls.getQueryLibraryBySearchUrl(), params, callback);
    }

    /**
     * classId only, to getSignUserListUrl.
     */
    public static BaseTask<byte[]> getUserSignList(String classId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        return get(ApiUrls.getSignUserListUrl(), params, callback);
    }

    /**
     * activityId to getLatestQuestionsByActivityUrl.
     */
    public static BaseTask<byte[]> getVoteResult(long activityId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "activityId", activityId);
        return get(ApiUrls.getLatestQuestionsByActivityUrl(), params, callback);
    }

    /**
     * GET of getMyReceiveTypeListUrl; refreshWorkbenchTypes POSTs to the same address.
     */
    public static BaseTask<byte[]> getWorkbenchTypes(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getMyReceiveTypeListUrl(), params, callback);
    }

    /**
     * No parameters; GET of getInspectorYearOptionsUrl.
     */
    public static BaseTask<byte[]> getYearOptions(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getInspectorYearOptionsUrl(), params, callback);
    }

    /**
     * Object groupId posted to getJoinGroupUrl; removeCircle posts a string one to
     * getQuitGroupUrl.
     */
    public static BaseTask<byte[]> joinCircle(Object groupId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "groupId", groupId);
        return post(ApiUrls.getJoinGroupUrl(), params, callback);
    }

    /**
     * classId posted to getJoinClassUrl.
     */
    public static BaseTask<byte[]> joinClass(long classId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        return post(ApiUrls.getJoinClassUrl(), params, callback);
    }

    /**
     * signId and userClassId to getSignInClassUrl; submitSign posts other keys there.
     */
    public static BaseTask<byte[]> joinClassBySign(long signId, long userClassId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "signId", signId);
        put(params, "userClassId", userClassId);
        return post(ApiUrls.getSignInClassUrl(), params, callback);
    }

    /**
     * seasonId to getJoinSeasonUrl.
     */
    public static BaseTask<byte[]> joinSeason(long seasonId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "seasonId", seasonId);
        return post(ApiUrls.getJoinSeasonUrl(), params, callback);
    }

    /**
     * Posts classId as a string to getJoinTrainingClassesUrl.
     */
    public static BaseTask<byte[]> joinTrainingClass(String classId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        return post(ApiUrls.getJoinTrainingClassesUrl(), params, callback);
    }

    /**
     * Three ids to getStartGameUrl; startQuest posts other keys there.
     */
    public static BaseTask<byte[]> launchGame(String extendId, String objId, String itemId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "extendId", extendId);
        put(params, "objId", objId);
        put(params, "itemId", itemId);
        return post(ApiUrls.getStartGameUrl(), params, callback);
    }

    /**
     * Same request as exitLiveRoom.
     */
    public static BaseTask<byte[]> leaveLive(long liveId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "liveId", liveId);
        return post(ApiUrls.getQuitLiveUrl(), params, callback);
    }

    /**
     * The two keys abortMatch sends, posted to getCancelMatchUrl.
     */
    public static BaseTask<byte[]> leaveMatch(long seasonId, long matchId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "seasonId", seasonId);
        put(params, "matchId", matchId);
        return post(ApiUrls.getCancelMatchUrl(), params, callback);
    }

    /**
     * No parameters; GET of getAboutUsUrl.
     */
    public static BaseTask<byte[]> loadAboutInfo(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getAboutUsUrl(), params, callback);
    }

    /**
     * mainId to getAppsInfoUrl.
     */
    public static BaseTask<byte[]> loadAppsInfo(long mainId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "mainId", mainId);
        return get(ApiUrls.getAppsInfoUrl(), params, callback);
    }

    /**
     * page paging to getAppsListUrl.
     */
    public static BaseTask<byte[]> loadAppsList(int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getAppsListUrl(), params, callback);
    }

    /**
     * Keyed direction, not loadDirection as the notice lists use; sent to getClassRecordUrl.
     */
    public static BaseTask<byte[]> loadClassNoticeRecords(int pageNo, int pageSize, String lastMsgUuid, String direction, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageNo", pageNo);
        put(params, "pageSize", pageSize);
        put(params, "lastMsgUuid", lastMsgUuid);
        put(params, "direction", direction);
        return get(ApiUrls.getClassRecordUrl(), params, callback);
    }

    /**
     * columnId as a string with pageNo paging to getColumnCourseListUrl.
     */
    public static BaseTask<byte[]> loadColumnItems(String columnId, int pageNo, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "columnId", columnId);
        put(params, "pageNo", pageNo);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getColumnCourseListUrl(), params, callback);
    }

    /**
     * svcCode as an Object plus flag as "true" or "false", to a company path under
     * getFrontBaseUrl.
     */
    public static BaseTask<byte[]> loadCompanyBySvcCode(Object svcCode, boolean flag, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "svcCode", svcCode);
        put(params, "flag", flag);
        return get(ApiUrls.getFrontBaseUrl() + "/company/queryBySvcCode", params, callback);
    }

    /**
     * courseId and type to getCourseDetailUrl; queryCourse and requestCourse send courseId alone.
     */
    public static BaseTask<byte[]> loadCourseDetail(long courseId, String type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "courseId", courseId);
        put(params, "type", type);
        return get(ApiUrls.getCourseDetailUrl(), params, callback);
    }

    /**
     * requestCode to getBasicColumnListUrl.
     */
    public static BaseTask<byte[]> loadCourseTypes(String requestCode, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "requestCode", requestCode);
        return get(ApiUrls.getBasicColumnListUrl(), params, callback);
    }

    /**
     * Same request as fetchDepartments.
     */
    public static BaseTask<byte[]> loadDepartmentList(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getDeptHierarchyListUrl(), params, callback);
    }

    /**
     * objId, examMode and ticket to getStartNewExamUrl; loadExamPaperQuestions sends the same
     * three to getQuestionsByActivityUrl.
     */
    public static BaseTask<byte[]> loadExamPaper(Object objId, int examMode, Object ticket, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "objId", objId);
        put(params, "examMode", examMode);
        put(params, "ticket", ticket);
        return get(ApiUrls.getStartNewExamUrl(), params, callback);
    }

    /**
     * Same values as loadExamPaper, sent to another address.
     */
    public static BaseTask<byte[]> loadExamPaperQuestions(Object objId, int examMode, Object ticket, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "objId", objId);
        put(params, "examMode", examMode);
        put(params, "ticket", ticket);
        return get(ApiUrls.getQuestionsByActivityUrl(), params, callback);
    }

    /**
     * gameId to getQuestContentDownloadUrl.
     */
    public static BaseTask<byte[]> loadGameRounds(String gameId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "gameId", gameId);
        return get(ApiUrls.getQuestContentDownloadUrl(), params, callback);
    }

    /**
     * No parameters; GET of getSeasonUrl, the address enterSeason posts to.
     */
    public static BaseTask<byte[]> loadIndex(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getSeasonUrl(), params, callback);
    }

    /**
     * Same keys as loadClassNoticeRecords, sent to getLiveRecordUrl.
     */
    public static BaseTask<byte[]> loadLiveNoticeRecords(int pageNo, int pageSize, String lastMsgUuid, String direction, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageNo", pageNo);
        put(params, "pageSize", pageSize);
        put(params, "lastMsgUuid", lastMsgUuid);
        put(params, "direction", direction);
        return get(ApiUrls.getLiveRecordUrl(), params, callback);
    }

    /**
     * Same request as checkCompanyStatus.
     */
    public static BaseTask<byte[]> loadOrgInfo(String orgId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "orgId", orgId);
        return get(ApiUrls.getModuleConfigUrl(), params, callback);
    }

    /**
     * No parameters; GET of getMyPersonGroupUrl.
     */
    public static BaseTask<byte[]> loadPersonGroups(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getMyPersonGroupUrl(), params, callback);
    }

    /**
     * pageIndex paging to getMyStudyIdsHistoryUrl.
     */
    public static BaseTask<byte[]> loadReadingHistory(int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getMyStudyIdsHistoryUrl(), params, callback);
    }

    /**
     * topicalId and sortOrder to getTopicalStageInfoUrl.
     */
    public static BaseTask<byte[]> loadStages(long topicalId, int sortOrder, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "topicalId", topicalId);
        put(params, "sortOrder", sortOrder);
        return get(ApiUrls.getTopicalStageInfoUrl(), params, callback);
    }

    /**
     * submitId to getMySubmitResultUrl.
     */
    public static BaseTask<byte[]> loadSubmitDetail(long submitId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "submitId", submitId);
        return get(ApiUrls.getMySubmitResultUrl(), params, callback);
    }

    /**
     * Object targetId with page to getQueryTaskItemExamResultUrl.
     */
    public static BaseTask<byte[]> loadTaskDetail(Object targetId, int page, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "targetId", targetId);
        put(params, "page", page);
        return get(ApiUrls.getQueryTaskItemExamResultUrl(), params, callback);
    }

    /**
     * Five values to getSectionCourseswithStageUrl; a stageId of 0 is still sent.
     */
    public static BaseTask<byte[]> loadTopicalCourses(long topicalId, long stageId, int sortOrder, int pageNo, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "topicalId", topicalId);
        put(params, "stageId", stageId);
        put(params, "sortOrder", sortOrder);
        put(params, "pageNo", pageNo);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getSectionCourseswithStageUrl(), params, callback);
    }

    /**
     * topicalId to getTopicalDetailUrl.
     */
    public static BaseTask<byte[]> loadTopicalDetail(long topicalId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "topicalId", topicalId);
        return get(ApiUrls.getTopicalDetailUrl(), params, callback);
    }

    /**
     * Posted as a form; when no token is stored, send adds no token header. The orgId argument
     * goes in the form, separate from the orgId header that send fills from CompanyPrefs.
     */
    public static BaseTask<byte[]> loginWithPassword(String loginName, String loginPassword, String orgId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "loginName", loginName);
        put(params, "loginPassword", loginPassword);
        put(params, "orgId", orgId);
        return post(ApiUrls.getLoginUnpUrl(), params, callback);
    }

    /**
     * The code goes under yzm with loginName and loginPassword to getLoginMncUrl;
     * requestVerifyCode GETs getQuickLoginMncUrl with mobile.
     */
    public static BaseTask<byte[]> loginWithVerifyCode(String loginName, String loginPassword, String yzm, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "loginName", loginName);
        put(params, "loginPassword", loginPassword);
        put(params, "yzm", yzm);
        return post(ApiUrls.getLoginMncUrl(), params, callback);
    }

    /**
     * courseId is formatted into the URL template with String.format and also posted as a
     * parameter.
     */
    public static BaseTask<byte[]> markCourseRead(int courseId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "courseId", courseId);
        return post(String.format(ApiUrls.getMarkCourseReadedUrl(), courseId), params, callback);
    }

    /**
     * commentId posted to a messageNoticeRecord path under getFrontBaseUrl.
     */
    public static BaseTask<byte[]> markNoticeAsRead(long commentId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "commentId", commentId);
        return post(ApiUrls.getFrontBaseUrl() + "/messageNoticeRecord/markRead", params, callback);
    }

    /**
     * pv is an Object, so a bean goes as one JSON string under pv; updateAnswer posts the same
     * keys to getUpdateAnswerUrl.
     */
    public static BaseTask<byte[]> postAnswer(long subjectId, Object pv, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "subjectId", subjectId);
        put(params, "pv", pv);
        return post(ApiUrls.getPostAnswerUrl(), params, callback);
    }

    /**
     * The vote bean is flattened by putFields into its own keys beside classId.
     */
    public static BaseTask<byte[]> postClassVote(long classId, Object discussVoteSubjectPVo, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        putFields(params, "discussVoteSubjectPVo", discussVoteSubjectPVo);
        return post(ApiUrls.getPostVoteQuestionUrl(), params, callback);
    }

    /**
     * content and subjectId to getPostSubjectCommentUrl, the address the other overloads and
     * submitComment(String, String) also use.
     */
    public static BaseTask<byte[]> postComment(String content, String subjectId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "content", content);
        put(params, "subjectId", subjectId);
        return post(ApiUrls.getPostSubjectCommentUrl(), params, callback);
    }

    /**
     * commentJsonData is a string, so it is sent as the caller built it, not encoded again.
     */
    public static BaseTask<byte[]> postComment(long classId, long subjectId, String commentId, String commentJsonData, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "subjectId", subjectId);
        put(params, "commentId", commentId);
        put(params, "commentJsonData", commentJsonData);
        return post(ApiUrls.getPostSubjectCommentUrl(), params, callback);
    }

    /**
     * fileIds is an Object: a list of ids goes as a JSON array string such as [3,4].
     */
    public static BaseTask<byte[]> postComment(String commentType, String objId, String content, String parentCommentId, Object fileIds, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "commentType", commentType);
        put(params, "objId", objId);
        put(params, "content", content);
        put(params, "parentCommentId", parentCommentId);
        put(params, "fileIds", fileIds);
        return post(ApiUrls.getPostSubjectCommentUrl(), params, callback);
    }

    /**
     * vo is flattened into the form; groupId is an Object and is omitted when null.
     */
    public static BaseTask<byte[]> postDiscussQuestion(Object groupId, Object vo, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "groupId", groupId);
        putFields(params, "vo", vo);
        return post(ApiUrls.getPostQuestionUrl(), params, callback);
    }

    /**
     * srcImgUrlVo is flattened beside classId and posted to getClassQnaPostQuestionUrl.
     */
    public static BaseTask<byte[]> postQuestion(long classId, Object srcImgUrlVo, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        putFields(params, "srcImgUrlVo", srcImgUrlVo);
        return post(ApiUrls.getClassQnaPostQuestionUrl(), params, callback);
    }

    /**
     * Four values posted to a userHistory path under getFrontBaseUrl; a type of 0 is still sent.
     */
    public static BaseTask<byte[]> postRead(String apiPrefix, String targetType, int type, String targetId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "apiPrefix", apiPrefix);
        put(params, "targetType", targetType);
        put(params, "type", type);
        put(params, "targetId", targetId);
        return post(ApiUrls.getFrontBaseUrl() + "/userHistory/markRead", params, callback);
    }

    /**
     * The int always is sent as decimal text under the key always; fileIds goes as JSON when it is
     * a list.
     */
    public static BaseTask<byte[]> postSectionComment(String content, String sectionId, String lessonId, int always, Object fileIds, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "content", content);
        put(params, "sectionId", sectionId);
        put(params, "lessonId", lessonId);
        put(params, "always", always);
        put(params, "fileIds", fileIds);
        return post(ApiUrls.getPublishCourseCommentUrl(), params, callback);
    }

    /**
     * Posts libraryId to getCancelShareUrl; shelveLibrary posts the same key to
     * getShareCelebrityUrl.
     */
    public static BaseTask<byte[]> publishLibrary(Object libraryId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "libraryId", libraryId);
        return post(ApiUrls.getCancelShareUrl(), params, callback);
    }

    /**
     * imgUrlVo is flattened beside groupId and posted to getPostGroupSubjectUrl.
     */
    public static BaseTask<byte[]> publishTopic(Object groupId, Object imgUrlVo, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "groupId", groupId);
        putFields(params, "imgUrlVo", imgUrlVo);
        return post(ApiUrls.getPostGroupSubjectUrl(), params, callback);
    }

    /**
     * categoryId goes under the key subjectId, and the post goes to getUpdateGroupSubjectUrl.
     */
    public static BaseTask<byte[]> publishTopicInCategory(Object groupId, Object categoryId, Object imgUrlVo, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "groupId", groupId);
        put(params, "subjectId", categoryId);
        putFields(params, "imgUrlVo", imgUrlVo);
        return post(ApiUrls.getUpdateGroupSubjectUrl(), params, callback);
    }

    /**
     * Same request as checkCompanyStatus.
     */
    public static BaseTask<byte[]> queryAppConfig(String orgId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "orgId", orgId);
        return get(ApiUrls.getModuleConfigUrl(), params, callback);
    }

    /**
     * courseId as a string to getCourseDetailUrl; requestCourse sends a long.
     */
    public static BaseTask<byte[]> queryCourse(String courseId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "courseId", courseId);
        return get(ApiUrls.getCourseDetailUrl(), params, callback);
    }

    /**
     * classId and currentDate to getClassDateCourseUrl; requestCourseTable asks it with no
     * parameters.
     */
    public static BaseTask<byte[]> queryCourses(long classId, String currentDate, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "currentDate", currentDate);
        return get(ApiUrls.getClassDateCourseUrl(), params, callback);
    }

    /**
     * orgId and flag to the queryCompanyInfo path.
     */
    public static BaseTask<byte[]> queryOrgConfig(String orgId, boolean flag, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "orgId", orgId);
        put(params, "flag", flag);
        return get(ApiUrls.getFrontBaseUrl() + "/company/queryCompanyInfo", params, callback);
    }

    /**
     * liveId and liveUserId to getCheckLiveStateUrl.
     */
    public static BaseTask<byte[]> queryStreamState(long liveId, long liveUserId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "liveId", liveId);
        put(params, "liveUserId", liveUserId);
        return get(ApiUrls.getCheckLiveStateUrl(), params, callback);
    }

    /**
     * Object seasonId posted to getMatchInQueueUrl; leaveMatch posts to getCancelMatchUrl.
     */
    public static BaseTask<byte[]> queueMatch(Object seasonId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "seasonId", seasonId);
        return post(ApiUrls.getMatchInQueueUrl(), params, callback);
    }

    /**
     * Object classId posted to getQuitClassUrl.
     */
    public static BaseTask<byte[]> quitClass(Object classId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        return post(ApiUrls.getQuitClassUrl(), params, callback);
    }

    /**
     * roomId posted to getQuitChatRoomUrl.
     */
    public static BaseTask<byte[]> quitLiveRoom(long roomId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "roomId", roomId);
        return post(ApiUrls.getQuitChatRoomUrl(), params, callback);
    }

    /**
     * submitId posted to getRecallAppsInfoUrl.
     */
    public static BaseTask<byte[]> recallSubmit(long submitId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "submitId", submitId);
        return post(ApiUrls.getRecallAppsInfoUrl(), params, callback);
    }

    /**
     * A POST with an empty form to getMyReceiveTypeListUrl.
     */
    public static BaseTask<byte[]> refreshWorkbenchTypes(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return post(ApiUrls.getMyReceiveTypeListUrl(), params, callback);
    }

    /**
     * pushParams fields are flattened into the form posted to getAppCheckInUrl; unregisterPush
     * sends them to getAppUnboundUrl.
     */
    public static BaseTask<byte[]> registerPush(Object pushParams, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        putFields(params, "pushParams", pushParams);
        return post(ApiUrls.getAppCheckInUrl(), params, callback);
    }

    /**
     * Same request as unban.
     */
    public static BaseTask<byte[]> removeChatRoomUser(String chatRoomId, Object userId, Object userUuid, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "chatRoomId", chatRoomId);
        put(params, "userId", userId);
        put(params, "userUuid", userUuid);
        return post(ApiUrls.getRollbackGagUserUrl(), params, callback);
    }

    /**
     * groupId as a string posted to getQuitGroupUrl.
     */
    public static BaseTask<byte[]> removeCircle(String groupId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "groupId", groupId);
        return post(ApiUrls.getQuitGroupUrl(), params, callback);
    }

    /**
     * The keys addCollection posts, sent to getCancelCollectUrl.
     */
    public static BaseTask<byte[]> removeCollection(String libraryId, String type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "libraryId", libraryId);
        put(params, "type", type);
        return post(ApiUrls.getCancelCollectUrl(), params, callback);
    }

    /**
     * commentId to getDeleteClassQnaCommentUrl; the classId overload adds classId.
     */
    public static BaseTask<byte[]> removeComment(Object commentId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "commentId", commentId);
        return post(ApiUrls.getDeleteClassQnaCommentUrl(), params, callback);
    }

    /**
     * classId is a long and always sent; commentId is omitted when null.
     */
    public static BaseTask<byte[]> removeComment(Object commentId, long classId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "commentId", commentId);
        put(params, "classId", classId);
        return post(ApiUrls.getDeleteClassQnaCommentUrl(), params, callback);
    }

    /**
     * The keys addFavorite posts, sent to getCancelCollectUrl.
     */
    public static BaseTask<byte[]> removeFavorite(String courseId, String type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "courseId", courseId);
        put(params, "type", type);
        return post(ApiUrls.getCancelCollectUrl(), params, callback);
    }

    /**
     * Object libraryId posted to getDeleteLibraryUrl.
     */
    public static BaseTask<byte[]> removeLibrary(Object libraryId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "libraryId", libraryId);
        return post(ApiUrls.getDeleteLibraryUrl(), params, callback);
    }

    /**
     * Same request as replyComment.
     */
    public static BaseTask<byte[]> replyClassAnswerComment(String subjectId, String commentId, String content, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "subjectId", subjectId);
        put(params, "commentId", commentId);
        put(params, "content", content);
        return post(ApiUrls.getClassQnaPostCommentUrl(), params, callback);
    }

    /**
     * parentCommentId as a long and the prepared json string under the key json.
     */
    public static BaseTask<byte[]> replyClassComment(long parentCommentId, long subjectId, String commentId, String json, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "parentCommentId", parentCommentId);
        put(params, "subjectId", subjectId);
        put(params, "commentId", commentId);
        put(params, "json", json);
        return post(ApiUrls.getClassQnaPostCommentUrl(), params, callback);
    }

    /**
     * circleCommentVo is flattened next to the two ids and posted to getPostCommentToSubjectUrl.
     */
    public static BaseTask<byte[]> replyColumnComment(String subjectId, String commentId, Object circleCommentVo, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "subjectId", subjectId);
        put(params, "commentId", commentId);
        putFields(params, "circleCommentVo", circleCommentVo);
        return post(ApiUrls.getPostCommentToSubjectUrl(), params, callback);
    }

    /**
     * Three strings posted to getClassQnaPostCommentUrl.
     */
    public static BaseTask<byte[]> replyComment(String subjectId, String commentId, String content, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "subjectId", subjectId);
        put(params, "commentId", commentId);
        put(params, "content", content);
        return post(ApiUrls.getClassQnaPostCommentUrl(), params, callback);
    }

    /**
     * ticket and Object awardResultId posted to getCheckAwardResultUrl.
     */
    public static BaseTask<byte[]> reportAwardResult(String ticket, Object awardResultId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "ticket", ticket);
        put(params, "awardResultId", awardResultId);
        return post(ApiUrls.getCheckAwardResultUrl(), params, callback);
    }

    /**
     * Three ids posted to getSaveQuestResultUrl; saveExamResult flattens a bean to the same
     * address.
     */
    public static BaseTask<byte[]> reportGameItem(String gameId, String questId, String taskItemId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "gameId", gameId);
        put(params, "questId", questId);
        put(params, "taskItemId", taskItemId);
        return post(ApiUrls.getSaveQuestResultUrl(), params, callback);
    }

    /**
     * The two longs go as decimal text, e.g. 90000 as "90000"; the units are the caller's, with no
     * conversion here.
     */
    public static BaseTask<byte[]> reportLiveFlow(int flowType, String mixedUuid, long elapsedTime, long stayTime, String currentPos, String changeMode, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "flowType", flowType);
        put(params, "mixedUuid", mixedUuid);
        put(params, "elapsedTime", elapsedTime);
        put(params, "stayTime", stayTime);
        put(params, "currentPos", currentPos);
        put(params, "changeMode", changeMode);
        return post(ApiUrls.getFrontBaseUrl() + "/liveManager/reportFlow", params, callback);
    }

    /**
     * response is a string the caller already holds; it is posted as it is to getMatchInfoUrl.
     */
    public static BaseTask<byte[]> reportMatchStatus(long seasonId, String response, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "seasonId", seasonId);
        put(params, "response", response);
        return post(ApiUrls.getMatchInfoUrl(), params, callback);
    }

    /**
     * shareType posted to getMarkShareCourseUrl.
     */
    public static BaseTask<byte[]> reportShare(int shareType, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "shareType", shareType);
        return post(ApiUrls.getMarkShareCourseUrl(), params, callback);
    }

    /**
     * examId and startTime posted to getSubmitSwitchScreenUrl; startTime goes as the caller's
     * long, unconverted.
     */
    public static BaseTask<byte[]> reportSwitchScreen(long examId, long startTime, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "examId", examId);
        put(params, "startTime", startTime);
        return post(ApiUrls.getSubmitSwitchScreenUrl(), params, callback);
    }

    /**
     * needLifecycle goes as "true" or "false"; the string values are dropped when null.
     */
    public static BaseTask<byte[]> requestActivity(String objType, String noticeId, String targetObjId, String activityStatus, boolean needLifecycle, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "objType", objType);
        put(params, "noticeId", noticeId);
        put(params, "targetObjId", targetObjId);
        put(params, "activityStatus", activityStatus);
        put(params, "needLifecycle", needLifecycle);
        return get(ApiUrls.getActivityOfObjectUrl(), params, callback);
    }

    /**
     * No parameters; a newSvcconf path under getFrontBaseUrl.
     */
    public static BaseTask<byte[]> requestBanners(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getFrontBaseUrl() + "/newSvcconf/bannerLs", params, callback);
    }

    /** Sets the new password chosen in the overdue-password dialog (as changePassword does). */
    public static BaseTask<byte[]> requestCode(String code, ResponseCallback callback) {
        // The code argument is sent under password1.
        RequestParams params = new RequestParams();
        put(params, "password1", code);
        return post(ApiUrls.getPwdToUrl(), params, callback);
    }

    /**
     * No parameters and a different address, getLoginAwardUrl, from the two-argument overload.
     */
    public static BaseTask<byte[]> requestCompanyInfo(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getLoginAwardUrl(), params, callback);
    }

    /**
     * Same request as getStartupConfig.
     */
    public static BaseTask<byte[]> requestCompanyInfo(String companyId, boolean flag, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "companyId", companyId);
        put(params, "flag", flag);
        return get(ApiUrls.getFrontBaseUrl() + "/company/queryCompanyInfo", params, callback);
    }

    /**
     * courseId as a long to getCourseDetailUrl.
     */
    public static BaseTask<byte[]> requestCourse(long courseId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "courseId", courseId);
        return get(ApiUrls.getCourseDetailUrl(), params, callback);
    }

    /**
     * page paging to getSearchAppraiseUrl.
     */
    public static BaseTask<byte[]> requestCourseRank(int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getSearchAppraiseUrl(), params, callback);
    }

    /**
     * No parameters to getClassDateCourseUrl.
     */
    public static BaseTask<byte[]> requestCourseTable(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getClassDateCourseUrl(), params, callback);
    }

    /**
     * page, pageSize and type to getMyFavoritedCoursesUrl.
     */
    public static BaseTask<byte[]> requestCourses(int page, int pageSize, String type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        put(params, "type", type);
        return get(ApiUrls.getMyFavoritedCoursesUrl(), params, callback);
    }

    /**
     * Object examId and examMode to getCheckExamAuthUrl; requestExamEntry sends objId there.
     */
    public static BaseTask<byte[]> requestExamAuth(Object examId, int examMode, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "examId", examId);
        put(params, "examMode", examMode);
        return get(ApiUrls.getCheckExamAuthUrl(), params, callback);
    }

    /**
     * objId as a long with examMode to getCheckExamAuthUrl.
     */
    public static BaseTask<byte[]> requestExamEntry(long objId, int examMode, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "objId", objId);
        put(params, "examMode", examMode);
        return get(ApiUrls.getCheckExamAuthUrl(), params, callback);
    }

    /**
     * groupId, keyword and paging to getColleagueListInGroupUrl; null strings are dropped.
     */
    public static BaseTask<byte[]> requestFriends(String groupId, String keyword, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "groupId", groupId);
        put(params, "keyword", keyword);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getColleagueListInGroupUrl(), params, callback);
    }

    /**
     * encodeTitle is sent exactly as given; this method does no encoding of its own.
     */
    public static BaseTask<byte[]> requestGenseeLive(int liveType, long liveId, String encodeTitle, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "liveType", liveType);
        put(params, "liveId", liveId);
        put(params, "encodeTitle", encodeTitle);
        return get(ApiUrls.getEntryLiveUrl(), params, callback);
    }

    /**
     * Same request as getAdvertisement.
     */
    public static BaseTask<byte[]> requestLatestConfig(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getAdvPageUrl(), params, callback);
    }

    /**
     * No parameters to getMyStudyStatsUrl.
     */
    public static BaseTask<byte[]> requestLearningPower(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getMyStudyStatsUrl(), params, callback);
    }

    /**
     * No parameters to getPickUpRedPointUrl.
     */
    public static BaseTask<byte[]> requestNoticeCheck(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getPickUpRedPointUrl(), params, callback);
    }

    /**
     * No parameters; GET of getSearchWifiSignUrl.
     */
    public static BaseTask<byte[]> requestNotices(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getSearchWifiSignUrl(), params, callback);
    }

    /**
     * category and keyword to getMyRankingUrl; requestRankingList pages getRankingChartUrl with
     * the same two.
     */
    public static BaseTask<byte[]> requestRankingInfo(String category, String keyword, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "category", category);
        put(params, "keyword", keyword);
        return get(ApiUrls.getMyRankingUrl(), params, callback);
    }

    /**
     * Four values to getRankingChartUrl.
     */
    public static BaseTask<byte[]> requestRankingList(int page, int pageSize, String category, String keyword, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        put(params, "category", category);
        put(params, "keyword", keyword);
        return get(ApiUrls.getRankingChartUrl(), params, callback);
    }

    /**
     * page paging to getSearchReadNumUrl.
     */
    public static BaseTask<byte[]> requestReadCourseRank(int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getSearchReadNumUrl(), params, callback);
    }

    /**
     * page, pageSize and type to getMaterialCollectUrl.
     */
    public static BaseTask<byte[]> requestRecords(int page, int pageSize, String type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        put(params, "type", type);
        return get(ApiUrls.getMaterialCollectUrl(), params, callback);
    }

    /**
     * A POST: three longs to getResFinishUrl, each sent even when 0.
     */
    public static BaseTask<byte[]> requestResource(long classId, long eventResId, long targetId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "eventResId", eventResId);
        put(params, "targetId", targetId);
        return post(ApiUrls.getResFinishUrl(), params, callback);
    }

    /**
     * type and keyword with page paging to getMySubmitRecordUrl; searchExamSubmitRecords uses
     * pageIndex.
     */
    public static BaseTask<byte[]> requestSubmitRecords(int type, String keyword, int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "type", type);
        put(params, "keyword", keyword);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getMySubmitRecordUrl(), params, callback);
    }

    /**
     * objId to getTaskItemByIdUrl.
     */
    public static BaseTask<byte[]> requestTaskStatus(long objId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "objId", objId);
        return get(ApiUrls.getTaskItemByIdUrl(), params, callback);
    }

    /**
     * page paging with type to getMyFavoritedSubjectUrl.
     */
    public static BaseTask<byte[]> requestTopics(int page, int pageSize, String type, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        put(params, "type", type);
        return get(ApiUrls.getMyFavoritedSubjectUrl(), params, callback);
    }

    /**
     * No parameters to getMyInfoUrl.
     */
    public static BaseTask<byte[]> requestUserInfo(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return get(ApiUrls.getMyInfoUrl(), params, callback);
    }

    /**
     * mobile by GET to getQuickLoginMncUrl.
     */
    public static BaseTask<byte[]> requestVerifyCode(String mobile, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "mobile", mobile);
        return get(ApiUrls.getQuickLoginMncUrl(), params, callback);
    }

    /**
     * mToken and strNewPass posted as form values to getResetPasswordUrl.
     */
    public static BaseTask<byte[]> resetPassword(String mToken, String strNewPass, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "mToken", mToken);
        put(params, "strNewPass", strNewPass);
        return post(ApiUrls.getResetPasswordUrl(), params, callback);
    }

    /**
     * Both phoneNumber and phone are sent, each under its own key, with verifyCode to
     * getCheckCodeUrl.
     */
    public static BaseTask<byte[]> resetPasswordByVerifyCode(String phoneNumber, String phone, String verifyCode, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "phoneNumber", phoneNumber);
        put(params, "phone", phone);
        put(params, "verifyCode", verifyCode);
        return post(ApiUrls.getCheckCodeUrl(), params, callback);
    }

    /**
     * A POST to getStartNewExamUrl, the address getExamPaper reads by GET.
     */
    public static BaseTask<byte[]> retryExam(long examId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "examId", examId);
        return post(ApiUrls.getStartNewExamUrl(), params, callback);
    }

    /**
     * savePassResultVo is flattened into the form posted to getSaveQuestResultUrl.
     */
    public static BaseTask<byte[]> saveExamResult(Object savePassResultVo, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        putFields(params, "savePassResultVo", savePassResultVo);
        return post(ApiUrls.getSaveQuestResultUrl(), params, callback);
    }

    /**
     * ids is an Object: a list goes as one JSON array string such as [7,3,9], posted to
     * getChangeGroupsSortUrl.
     */
    public static BaseTask<byte[]> saveJoinedCircles(Object ids, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "ids", ids);
        return post(ApiUrls.getChangeGroupsSortUrl(), params, callback);
    }

    /**
     * uploadData goes as one JSON string when it is a bean, posted to getCreateLibraryUrl.
     */
    public static BaseTask<byte[]> saveUploadData(Object uploadData, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "uploadData", uploadData);
        return post(ApiUrls.getCreateLibraryUrl(), params, callback);
    }

    /**
     * A GET, so searchBody's flattened fields travel in the query string beside page and pageSize.
     */
    public static BaseTask<byte[]> searchAppList(int page, int pageSize, Object searchBody, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        putFields(params, "searchBody", searchBody);
        return get(ApiUrls.getMySearchListUrl(), params, callback);
    }

    /**
     * getAppSummaryList's four values plus searchBody's fields, to getSummaryNoticeSearchUrl.
     */
    public static BaseTask<byte[]> searchAppSummaryList(int page, int pageSize, long appsVerInfoId, String summaryType, Object searchBody, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        put(params, "appsVerInfoId", appsVerInfoId);
        put(params, "summaryType", summaryType);
        putFields(params, "searchBody", searchBody);
        return get(ApiUrls.getSummaryNoticeSearchUrl(), params, callback);
    }

    /**
     * keyword with page paging to getSearchClassListUrl.
     */
    public static BaseTask<byte[]> searchClassList(String keyword, int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "keyword", keyword);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getSearchClassListUrl(), params, callback);
    }

    /**
     * pageNo paging with keyword on getMyFavoritedCoursesUrl.
     */
    public static BaseTask<byte[]> searchCollectedCourses(int pageNo, int pageSize, String keyword, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageNo", pageNo);
        put(params, "pageSize", pageSize);
        put(params, "keyword", keyword);
        return get(ApiUrls.getMyFavoritedCoursesUrl(), params, callback);
    }

    /**
     * Same keys as searchCollectedCourses, on getMyFavoritedSubjectUrl.
     */
    public static BaseTask<byte[]> searchCollectedDiscussions(int pageNo, int pageSize, String keyword, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageNo", pageNo);
        put(params, "pageSize", pageSize);
        put(params, "keyword", keyword);
        return get(ApiUrls.getMyFavoritedSubjectUrl(), params, callback);
    }

    /**
     * Same keys as searchCollectedCourses, on getMaterialCollectUrl.
     */
    public static BaseTask<byte[]> searchCollectedLibraries(int pageNo, int pageSize, String keyword, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageNo", pageNo);
        put(params, "pageSize", pageSize);
        put(params, "keyword", keyword);
        return get(ApiUrls.getMaterialCollectUrl(), params, callback);
    }

    /**
     * Same keys as searchCollectedCourses, on getMyFavoritedQuestionUrl.
     */
    public static BaseTask<byte[]> searchCollectedTopics(int pageNo, int pageSize, String keyword, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "pageNo", pageNo);
        put(params, "pageSize", pageSize);
        put(params, "keyword", keyword);
        return get(ApiUrls.getMyFavoritedQuestionUrl(), params, callback);
    }

    /**
     * keyword, columnId and pageIndex paging to getSearchCourseListUrl.
     */
    public static BaseTask<byte[]> searchCourseList(String keyword, long columnId, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "keyword", keyword);
        put(params, "columnId", columnId);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getSearchCourseListUrl(), params, callback);
    }

    /**
     * The keys are mImagePath and mPageIndex exactly as written, sent to
     * getGallerySearchCourseListUrl.
     */
    public static BaseTask<byte[]> searchCourses(String mImagePath, int mPageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "mImagePath", mImagePath);
        put(params, "mPageIndex", mPageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getGallerySearchCourseListUrl(), params, callback);
    }

    /**
     * pageIndex paging on getMySubmitRecordUrl.
     */
    public static BaseTask<byte[]> searchExamSubmitRecords(int type, String keyword, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "type", type);
        put(params, "keyword", keyword);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getMySubmitRecordUrl(), params, callback);
    }

    /**
     * imgName to getImageSearchUrl.
     */
    public static BaseTask<byte[]> searchGalleryImage(String imgName, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "imgName", imgName);
        return get(ApiUrls.getImageSearchUrl(), params, callback);
    }

    /**
     * keyword, classifyId and paging to getCelebrityColumnListUrl.
     */
    public static BaseTask<byte[]> searchMaterialColumns(String keyword, int classifyId, int page, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "keyword", keyword);
        put(params, "classifyId", classifyId);
        put(params, "page", page);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getCelebrityColumnListUrl(), params, callback);
    }

    /**
     * getNewSubjects' keys plus keyword, on the newSubjectLs path.
     */
    public static BaseTask<byte[]> searchSubjects(String groupId, String keyword, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "groupId", groupId);
        put(params, "keyword", keyword);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getFrontBaseUrl() + "/discussGroup/newSubjectLs", params, callback);
    }

    /**
     * groupId and keyword with paging to getQuestionListUrl, with no typeId, unlike
     * getSubjectsByType.
     */
    public static BaseTask<byte[]> searchSubjectsByType(String groupId, String keyword, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "groupId", groupId);
        put(params, "keyword", keyword);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getQuestionListUrl(), params, callback);
    }

    /**
     * Six values to getInspectorTaskSearchUrl; null strings are dropped.
     */
    public static BaseTask<byte[]> searchTaskUsers(String searchKeyword, int state, String yearValue, long taskId, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "searchKeyword", searchKeyword);
        put(params, "state", state);
        put(params, "yearValue", yearValue);
        put(params, "taskId", taskId);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getInspectorTaskSearchUrl(), params, callback);
    }

    /**
     * type and keyword with paging to getSearchTopicalListUrl.
     */
    public static BaseTask<byte[]> searchTopicals(String type, String keyword, int pageIndex, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "type", type);
        put(params, "keyword", keyword);
        put(params, "pageIndex", pageIndex);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getSearchTopicalListUrl(), params, callback);
    }

    /**
     * Paged by searchPage.
     */
    public static BaseTask<byte[]> searchUsers(String keyword, int searchPage, int pageSize, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "keyword", keyword);
        put(params, "searchPage", searchPage);
        put(params, "pageSize", pageSize);
        return get(ApiUrls.getSearchUserUrl(), params, callback);
    }

    /**
     * Five values posted to getChangeResourceUrl; ids of 0 are still sent.
     */
    public static BaseTask<byte[]> selectLiveFile(String mixedUuid, long liveUserId, long liveId, String resourceUuid, long resourceId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "mixedUuid", mixedUuid);
        put(params, "liveUserId", liveUserId);
        put(params, "liveId", liveId);
        put(params, "resourceUuid", resourceUuid);
        put(params, "resourceId", resourceId);
        return post(ApiUrls.getChangeResourceUrl(), params, callback);
    }

    /**
     * email posted to getSendCheckNumForEmailUrl.
     */
    public static BaseTask<byte[]> sendEmailCode(String email, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "email", email);
        return post(ApiUrls.getSendCheckNumForEmailUrl(), params, callback);
    }

    /**
     * An empty form posted to a log path under getFrontBaseUrl; no log text is attached here.
     */
    public static BaseTask<byte[]> sendErrorLog(ResponseCallback callback) {
        RequestParams params = new RequestParams();
        return post(ApiUrls.getFrontBaseUrl() + "/log/errorLog", params, callback);
    }

    /**
     * Same request as sendPhoneCode and sendVerifyCode.
     */
    public static BaseTask<byte[]> sendExperienceVerifyCode(String phone, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "phone", phone);
        return post(ApiUrls.getSendCheckNumUrl(), params, callback);
    }

    /**
     * phone posted to getSendCheckNumUrl.
     */
    public static BaseTask<byte[]> sendPhoneCode(String phone, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "phone", phone);
        return post(ApiUrls.getSendCheckNumUrl(), params, callback);
    }

    /**
     * Same key as sendPhoneCode but a different address, getCheckMobileCodeUrl.
     */
    public static BaseTask<byte[]> sendResetVerifyCode(String phone, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "phone", phone);
        return post(ApiUrls.getCheckMobileCodeUrl(), params, callback);
    }

    /**
     * Same request as sendPhoneCode.
     */
    public static BaseTask<byte[]> sendVerifyCode(String phone, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "phone", phone);
        return post(ApiUrls.getSendCheckNumUrl(), params, callback);
    }

    /**
     * A GET, with matchId sent as a string.
     */
    public static BaseTask<byte[]> shareMatch(int shareType, String matchId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "shareType", shareType);
        put(params, "matchId", matchId);
        return get(ApiUrls.getGenerateShareUrl(), params, callback);
    }

    /**
     * Object libraryId posted to getShareCelebrityUrl.
     */
    public static BaseTask<byte[]> shelveLibrary(Object libraryId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "libraryId", libraryId);
        return post(ApiUrls.getShareCelebrityUrl(), params, callback);
    }

    /**
     * currentMac is sent as given with classId and signId to getWifiSignInUrl.
     */
    public static BaseTask<byte[]> signIn(long classId, long signId, String currentMac, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "signId", signId);
        put(params, "currentMac", currentMac);
        return post(ApiUrls.getWifiSignInUrl(), params, callback);
    }

    /**
     * activityId, signature and sessionKey to getStartAwardUrl; drawLottery adds ticket and
     * selectedIndex at getAwardResultUrl.
     */
    public static BaseTask<byte[]> startLottery(Object activityId, String signature, String sessionKey, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "activityId", activityId);
        put(params, "signature", signature);
        put(params, "sessionKey", sessionKey);
        return post(ApiUrls.getStartAwardUrl(), params, callback);
    }

    /**
     * gameId and questId as Objects with sessionId, posted to getStartGameUrl.
     */
    public static BaseTask<byte[]> startQuest(Object gameId, Object questId, String sessionId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "gameId", gameId);
        put(params, "questId", questId);
        put(params, "sessionId", sessionId);
        return post(ApiUrls.getStartGameUrl(), params, callback);
    }

    /**
     * mixedUuid posted to getStreamingConnectUrl.
     */
    public static BaseTask<byte[]> startStream(String mixedUuid, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "mixedUuid", mixedUuid);
        return post(ApiUrls.getStreamingConnectUrl(), params, callback);
    }

    /**
     * submitInfo is flattened into the form posted to getSubmitAppsInfoUrl.
     */
    public static BaseTask<byte[]> submit(Object submitInfo, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        putFields(params, "submitInfo", submitInfo);
        return post(ApiUrls.getSubmitAppsInfoUrl(), params, callback);
    }

    /**
     * submitVo's fields are flattened between the two ids and currentQuestion.
     */
    public static BaseTask<byte[]> submitAnswer(long seasonId, long matchId, Object submitVo, int currentQuestion, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "seasonId", seasonId);
        put(params, "matchId", matchId);
        putFields(params, "submitVo", submitVo);
        put(params, "currentQuestion", currentQuestion);
        return post(ApiUrls.getSubmitMatchQuestionUrl(), params, callback);
    }

    /**
     * classId and msg posted to getSignInTrainingClassUrl.
     */
    public static BaseTask<byte[]> submitAttendance(String classId, String msg, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "msg", msg);
        return post(ApiUrls.getSignInTrainingClassUrl(), params, callback);
    }

    /**
     * commentVo is a String here, so it is sent whole under commentVo, not flattened as in the
     * submitId overload.
     */
    public static BaseTask<byte[]> submitComment(String subjectId, String commentVo, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "subjectId", subjectId);
        put(params, "commentVo", commentVo);
        return post(ApiUrls.getPostSubjectCommentUrl(), params, callback);
    }

    /**
     * commentVo is flattened and posted to getSubmitCommentUrl.
     */
    public static BaseTask<byte[]> submitComment(long submitId, Object commentVo, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "submitId", submitId);
        putFields(params, "commentVo", commentVo);
        return post(ApiUrls.getSubmitCommentUrl(), params, callback);
    }

    /**
     * The keys replyClassComment sends, with classId in place of parentCommentId, posted to
     * getClassQnaPostCommentUrl.
     */
    public static BaseTask<byte[]> submitComment(long classId, long subjectId, String commentId, String json, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "subjectId", subjectId);
        put(params, "commentId", commentId);
        put(params, "json", json);
        return post(ApiUrls.getClassQnaPostCommentUrl(), params, callback);
    }

    /**
     * submitCommentVo is flattened beside subjectId and posted to getPublishCourseCommentUrl.
     */
    public static BaseTask<byte[]> submitCourseComment(long subjectId, Object submitCommentVo, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "subjectId", subjectId);
        putFields(params, "submitCommentVo", submitCommentVo);
        return post(ApiUrls.getPublishCourseCommentUrl(), params, callback);
    }

    public static BaseTask<byte[]> submitCourseReadTime(Object readTimeVo, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        putFields(params, "readTimeVo", readTimeVo);
        // The URL takes the bean's courseId field through fieldOf; a bean without one yields "",
        // so the getter receives an empty id.
        return post(ApiUrls.getMarkCourseReadTimeUrl(fieldOf(readTimeVo, "courseId")), params, callback);
    }

    /**
     * examQuestionParam and submitBeans go through put, not putFields, so each bean or list
     * becomes one JSON string under its own key.
     */
    public static BaseTask<byte[]> submitExam(long startTime, long examId, Object examQuestionParam, Object submitBeans, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "startTime", startTime);
        put(params, "examId", examId);
        put(params, "examQuestionParam", examQuestionParam);
        put(params, "submitBeans", submitBeans);
        return post(ApiUrls.getSubmitExamV2Url(), params, callback);
    }

    /**
     * answers goes as one JSON string, posted to getSubmitExamUrl.
     */
    public static BaseTask<byte[]> submitExamAnswers(long examResultId, long examId, Object answers, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "examResultId", examResultId);
        put(params, "examId", examId);
        put(params, "answers", answers);
        return post(ApiUrls.getSubmitExamUrl(), params, callback);
    }

    /**
     * Six strings posted to a register path under getFrontBaseUrl; any null one is left out.
     */
    public static BaseTask<byte[]> submitExperienceApply(String companyStatus, String phone, String verifyCode, String company, String email, String name, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "companyStatus", companyStatus);
        put(params, "phone", phone);
        put(params, "verifyCode", verifyCode);
        put(params, "company", company);
        put(params, "email", email);
        put(params, "name", name);
        return post(ApiUrls.getFrontBaseUrl() + "/register/experienceApply", params, callback);
    }

    /**
     * Same request as the int submitScore.
     */
    public static BaseTask<byte[]> submitGrade(int objType, Object courseId, int score, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "objType", objType);
        put(params, "courseId", courseId);
        put(params, "score", score);
        return post(ApiUrls.getMarkStarUrl(), params, callback);
    }

    /**
     * comment is an Object: text goes as it is, a bean as its JSON.
     */
    public static BaseTask<byte[]> submitGuestbook(String id, String commentId, Object comment, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "id", id);
        put(params, "commentId", commentId);
        put(params, "comment", comment);
        return post(ApiUrls.getTeacherPostCommentUrl(), params, callback);
    }

    /**
     * libraryId posted to getMarkLibraryReadedUrl.
     */
    public static BaseTask<byte[]> submitLibraryRead(long libraryId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "libraryId", libraryId);
        return post(ApiUrls.getMarkLibraryReadedUrl(), params, callback);
    }

    /**
     * markVo is flattened beside submitId and posted to getMarkSubmitUrl.
     */
    public static BaseTask<byte[]> submitMark(Object submitId, Object markVo, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "submitId", submitId);
        putFields(params, "markVo", markVo);
        return post(ApiUrls.getMarkSubmitUrl(), params, callback);
    }

    /**
     * The whole list becomes one JSON array string under offLineCourseReadTimeVoList.
     */
    public static BaseTask<byte[]> submitOfflineCourseReadTimes(Object offLineCourseReadTimeVoList, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "offLineCourseReadTimeVoList", offLineCourseReadTimeVoList);
        return post(ApiUrls.getMarkOffLineReadTimeUrl(), params, callback);
    }

    /**
     * force is an Object: a Boolean is sent as "true" or "false", and null omits the key.
     */
    public static BaseTask<byte[]> submitOfflineLibraries(Object force, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "force", force);
        return post(ApiUrls.getMarkOffLineLibraryReadedUrl(), params, callback);
    }

    /**
     * refuseVo is flattened beside submitId and posted to getSubmitRefuseUrl.
     */
    public static BaseTask<byte[]> submitRefuse(long submitId, Object refuseVo, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "submitId", submitId);
        putFields(params, "refuseVo", refuseVo);
        return post(ApiUrls.getSubmitRefuseUrl(), params, callback);
    }

    /**
     * options goes as one JSON string, posted to getSaveRegisterUrl.
     */
    public static BaseTask<byte[]> submitRegisterItems(Object options, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "options", options);
        return post(ApiUrls.getSaveRegisterUrl(), params, callback);
    }

    /**
     * submitVo is flattened and posted to getSubmitScoreUrl.
     */
    public static BaseTask<byte[]> submitScore(long submitId, Object submitVo, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "submitId", submitId);
        putFields(params, "submitVo", submitVo);
        return post(ApiUrls.getSubmitScoreUrl(), params, callback);
    }

    /**
     * objType, courseId and score posted to getMarkStarUrl; a score of 0 is still sent.
     */
    public static BaseTask<byte[]> submitScore(int objType, Object courseId, int score, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "objType", objType);
        put(params, "courseId", courseId);
        put(params, "score", score);
        return post(ApiUrls.getMarkStarUrl(), params, callback);
    }

    /**
     * bssid is sent as given with the two ids to getSignInClassUrl.
     */
    public static BaseTask<byte[]> submitSign(long classId, long objectId, String bssid, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "classId", classId);
        put(params, "objectId", objectId);
        put(params, "bssid", bssid);
        return post(ApiUrls.getSignInClassUrl(), params, callback);
    }

    /**
     * taskDetail is flattened and posted to getFinishTaskItemUrl.
     */
    public static BaseTask<byte[]> submitTaskFeedback(Object taskDetail, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        putFields(params, "taskDetail", taskDetail);
        return post(ApiUrls.getFinishTaskItemUrl(), params, callback);
    }

    /**
     * formDefinition is flattened; its nested fields stay as JSON text under their own keys.
     */
    public static BaseTask<byte[]> submitTaskForm(Object formDefinition, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        putFields(params, "formDefinition", formDefinition);
        return post(ApiUrls.getSaveTaskItemFormUrl(), params, callback);
    }

    /**
     * The response string is posted whole to getPostTaskItemUrl.
     */
    public static BaseTask<byte[]> submitUploadResult(String response, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "response", response);
        return post(ApiUrls.getPostTaskItemUrl(), params, callback);
    }

    /**
     * vote goes through put, so a bean becomes one JSON string, posted to getPostVoteSubjectUrl.
     */
    public static BaseTask<byte[]> submitVote(String groupId, Object vote, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "groupId", groupId);
        put(params, "vote", vote);
        return post(ApiUrls.getPostVoteSubjectUrl(), params, callback);
    }

    /**
     * examParams is flattened while beanList is sent as one JSON string, both posted to
     * getSubmitExamUrl.
     */
    public static BaseTask<byte[]> submitVote(long examResultId, Object objId, Object examParams, Object beanList, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "examResultId", examResultId);
        put(params, "objId", objId);
        putFields(params, "examParams", examParams);
        put(params, "beanList", beanList);
        return post(ApiUrls.getSubmitExamUrl(), params, callback);
    }

    /**
     * Same request as awesomeSubject.
     */
    public static BaseTask<byte[]> toggleAwesome(String subjectId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "subjectId", subjectId);
        return post(ApiUrls.getPostAwesomeToSubjectUrl(), params, callback);
    }

    /**
     * Same request as removeChatRoomUser.
     */
    public static BaseTask<byte[]> unban(String chatRoomId, Object userId, Object userUuid, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "chatRoomId", chatRoomId);
        put(params, "userId", userId);
        put(params, "userUuid", userUuid);
        return post(ApiUrls.getRollbackGagUserUrl(), params, callback);
    }

    /**
     * liveUserId posted to getCancelFollowUrl.
     */
    public static BaseTask<byte[]> unfollowLive(String liveUserId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "liveUserId", liveUserId);
        return post(ApiUrls.getCancelFollowUrl(), params, callback);
    }

    /**
     * pushParams is flattened and posted to getAppUnboundUrl.
     */
    public static BaseTask<byte[]> unregisterPush(Object pushParams, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        putFields(params, "pushParams", pushParams);
        return post(ApiUrls.getAppUnboundUrl(), params, callback);
    }

    /**
     * The keys postAnswer sends, posted to getUpdateAnswerUrl.
     */
    public static BaseTask<byte[]> updateAnswer(long subjectId, Object pv, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "subjectId", subjectId);
        put(params, "pv", pv);
        return post(ApiUrls.getUpdateAnswerUrl(), params, callback);
    }

    /**
     * idPhoto posted as given to getUpdateCertifyPhotoUrl.
     */
    public static BaseTask<byte[]> updateCertifyPhoto(String idPhoto, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "idPhoto", idPhoto);
        return post(ApiUrls.getUpdateCertifyPhotoUrl(), params, callback);
    }

    /**
     * vo is flattened beside subjectId and posted to getUpdateQuestionUrl.
     */
    public static BaseTask<byte[]> updateDiscussQuestion(Object subjectId, Object vo, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "subjectId", subjectId);
        putFields(params, "vo", vo);
        return post(ApiUrls.getUpdateQuestionUrl(), params, callback);
    }

    /**
     * Same request as updateUserInfo; the map's entries are copied with putAll, so put's null and
     * JSON rules do not apply.
     */
    public static BaseTask<byte[]> updateEducation(java.util.Map<String, String> info, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.putAll(info);
        return post(ApiUrls.getUpdateMyInfoUrl(), params, callback);
    }

    /**
     * Posts the map's entries as given to getUpdateMyInfoUrl.
     */
    public static BaseTask<byte[]> updateUserInfo(java.util.Map<String, String> info, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.putAll(info);
        return post(ApiUrls.getUpdateMyInfoUrl(), params, callback);
    }

    /**
     * audioURL and audioDuration are Objects; a number duration goes as decimal text, and null
     * leaves its key out.
     */
    public static BaseTask<byte[]> uploadAudio(Object audioURL, Object audioDuration, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "audioURL", audioURL);
        put(params, "audioDuration", audioDuration);
        return post(ApiUrls.getUploadAudioUrl(), params, callback);
    }

    /**
     * jString is posted as given to getWriteCourseHistoryUrl.
     */
    public static BaseTask<byte[]> uploadCourseRecords(String jString, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        put(params, "jString", jString);
        return post(ApiUrls.getWriteCourseHistoryUrl(), params, callback);
    }
}
