/*
 * Contract for components that Components dispatches events to through handleEvent.
 */
package com.pingan.component;

import com.pingan.component.event.ComponentEvent;

/**
 * A component registered in Components; receives the events sent to it.
 */
public interface IComponent {

    void handleEvent(ComponentEvent event);
}
