/*
 * Declares one callback that receives a non-null Toast.
 */
package com.pingan.common.core.toast.compat;

import android.support.annotation.NonNull;
import android.widget.Toast;

public interface BadTokenListener {
    void onBadTokenCaught(@NonNull Toast toast);
}
