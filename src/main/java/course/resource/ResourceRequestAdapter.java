/*
 * Relays the result of a resource request to an optional ResourceRequester listener and passes
 * only the error message on failure.
 */
package course.resource;

import app.ui.util.EventPoster;
import app.http.callbacks.HttpCallback;

/**
 * 资源请求回调
 */
public final class ResourceRequestAdapter extends HttpCallback {

    public final ResourceRequester.ResourceRequestListener listener;

    public ResourceRequestAdapter(ResourceRequester.ResourceRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String jsonString, int retcode, String errmsg) {
        if (listener != null) {
            listener.onSuccess();
        }
        // The refresh event is posted on every success, even when there is no listener; failures
        // post nothing.
        EventPoster.postRefreshEvent();
    }

    @Override
    public void onError(int retcode, String errmsg) {
        if (listener != null) {
            listener.onFailure(errmsg);
        }
    }
}
