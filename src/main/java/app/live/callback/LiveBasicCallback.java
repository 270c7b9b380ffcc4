/*
 * Holds the owning live activity and inherits all reply handling unchanged from
 * JsonResponseCallback.
 */
package app.live.callback;

import app.http.callbacks.JsonResponseCallback;

public class LiveBasicCallback extends JsonResponseCallback {
    public final LiveBaseActivity owner;

    public LiveBasicCallback(final LiveBaseActivity owner) {
        super();
        this.owner = owner;
    }

}
