/*
 * The one-argument constructor supplies a fresh empty Bundle, so extras is never null on that
 * path; the fields are final, but the Bundle stays mutable.
 */
package com.pingan.component.event;

import android.os.Bundle;

/**
 * An event sent to registered components (Components.sendEvent): a name and its extras.
 */
public class ComponentEvent {

    public final String name;
    public final Bundle extras;

    public ComponentEvent(String name) {
        this(name, new Bundle());
    }

    public ComponentEvent(String name, Bundle extras) {
        this.name = name;
        this.extras = extras;
    }
}
