package com.pingan.base.util.compat;

import android.support.annotation.NonNull;
import android.widget.Toast;

/**
 * An interface for listening to a BadTokenException caught and ignored in a {@link Toast}.
 */
public interface BadTokenListener {

    /**
     * Triggered when a BadTokenException is caught for a {@link Toast} instance.
     *
     * @param toast the toast that unexpectedly generated the BadTokenException.
     */
    void onBadTokenCaught(@NonNull Toast toast);

}
