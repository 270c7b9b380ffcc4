package course.resource;

import android.content.Context;

import app.util.MessageUtils;
import app.http.callbacks.ApiClient;
import app.http.callbacks.HttpCallback;

/**
 * 资源开启实现
 */
public class ResourceLauncher {

    /**
     * 开启指定课程资源
     *
     * @param context       上下文环境
     * @param resId         资源ID
     * @param classId       课程ID
     * @param eventResId    课程资源ID
     * @param canFinishItem 是否能结束事项
     */
    public static void openClassResource(Context context, long resId, long classId, long eventResId, boolean canFinishItem) {
        // The loading indicator shown here is dismissed by ResourceOpenCallback on either success
        // or error.
        MessageUtils.showLoading(context);
        // The callback keeps the context, so it stays referenced until the request completes.
        HttpCallback callback = new ResourceOpenCallback(classId, eventResId, canFinishItem, context);
        ApiClient.getClassResource(resId, callback);
    }
}
