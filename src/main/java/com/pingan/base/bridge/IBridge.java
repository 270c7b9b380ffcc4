package com.pingan.base.bridge;

import android.content.Context;
import android.os.Bundle;

/**
 * A bridge interface that a module implements and registers with BridgeFactory: it answers
 * properties by key and routed actions.
 */
public interface IBridge {

    /**
     * A property of the module ("module_name" at least), or null.
     */
    Property getProperty(String key);

    /**
     * Runs a routed action; the answer carries "return_code" and "return_msg".
     */
    Bundle route(Context context, String action, Bundle parameters);
}
