/*
 * Gives the parts of a refresh layout access to the layout itself.
 */
package com.pingan.smartrefresh.layout.api;

/**
 * What a refresh layout offers to its parts.
 */
public interface RefreshKernel {

    RefreshLayout getRefreshLayout();
}
