package com.pingan.base.event;

/**
 * Posted on the default EventBus when the app comes back from the background.
 */
public class AppForegroundEvent {
}
