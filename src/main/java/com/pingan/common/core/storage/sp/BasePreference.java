/*
 * Gives each subclass a spUtils handle obtained once from SpUtils.getInstance for the given file
 * name.
 */
package com.pingan.common.core.storage.sp;

import shared.utils.android.common.SpUtils;

public abstract class BasePreference {


    public final SpUtils spUtils;

    public BasePreference(String fileName) {

        spUtils = SpUtils.getInstance(fileName);
    }


}
