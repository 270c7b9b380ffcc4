package com.pingan.common.ui.swipelayout.util;

/**
 * Holds the attribute types used by the swipe layout.
 */
public class Attributes {

    // The available modes.
    public static enum Mode {
        /**
         * Only one item may be open at a time in this mode.
         */
        Single,
        /**
         * Several items may be open at once in this mode.
         */
        Multiple

    }

}
