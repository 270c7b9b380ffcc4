package course.resource;

import app.http.callbacks.ApiClient;
import app.http.callbacks.HttpCallback;

/**
 * 资源请求
 */
public class ResourceRequester {

    /**
     * 请求指定资源
     *
     * @param resId     资源ID
     * @param classId   课程ID
     * @param targetId  事项ID
     * @param listener  资源请求监听器
     */
    public static void requestResource(long resId, long classId, long targetId, ResourceRequestListener listener
    ) {
        // The listener may be null; the adapter checks it before each call.
        HttpCallback callback = new ResourceRequestAdapter(listener);
        // Results arrive only through the listener; this method returns before the request
        // finishes.
        ApiClient.requestResource(resId, classId, targetId, callback);
    }

    /**
     * 资源请求监听类
     */
    public static abstract class ResourceRequestListener {

        /**
         * 请求成功
         */
        public abstract void onSuccess();

        /**
         * 请求失败
         *
         * @param errmsg 失败原因
         */
        public abstract void onFailure(String errmsg);
    }
}
