/*
 * Subscriber base for ZNApi answers; because onComplete is already empty, subclasses only have to
 * write onNext and onError.
 */
package com.pingan.common.core.http.core;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Receives the answer of a ZNApi request (onNext) or its failure (onError); completion needs no
 * handling by default. dispose() stops the delivery.
 */
public abstract class ZNApiSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public void onComplete() {
    }
}
