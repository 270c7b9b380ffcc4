package com.pingan.base.event;

/**
 * Posted on the default EventBus when the app goes to the background.
 */
public class AppBackgroundEvent {
}
