/*
 * A concrete, final ResponseCallback with no overrides, so every event gets the base behaviour.
 */
package app.http.callbacks;

import app.lib.core.net.request.response.ResponseCallback;

public final class PlainCallback extends ResponseCallback {
}
