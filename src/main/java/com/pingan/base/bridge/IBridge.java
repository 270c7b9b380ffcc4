package com.pingan.base.bridge;

/**
 * Marker of a bridge interface that a module implements and registers with BridgeFactory.
 */
public interface IBridge {
}
