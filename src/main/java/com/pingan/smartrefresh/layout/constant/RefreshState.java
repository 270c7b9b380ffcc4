/*
 * Names the phases of a refresh layout, kept separate for the refresh (down) and load (up)
 * directions.
 */
package com.pingan.smartrefresh.layout.constant;

/**
 * States of a refresh layout: pulling, released, refreshing or loading, and finishing.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    PullDownCanceled,
    PullUpCanceled,
    ReleaseToRefresh,
    ReleaseToLoad,
    RefreshReleased,
    LoadReleased,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
