/*
 * Lets the screen rotate with the device sensor while keeping all other DetailActivity behaviour.
 */
package com.pingan.base.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * DetailActivity whose orientation follows the sensor instead of being fixed.
 */
public class DetailAutoOrientActivity extends DetailActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the orientation is in place before the parent builds its
        // screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        super.onCreate(savedInstanceState);
    }
}
