/*
 * Base for requests that run as RxJava Flowables: a subclass supplies build(), execute()
 * subscribes to it with ZNApiErrorHandler's consumer attached through doOnError, and every
 * subscriber is kept in one CompositeDisposable so dispose() can cancel them all together. After
 * dispose(), a later execute() still subscribes, but CompositeDisposable disposes that subscriber
 * as soon as it is added.
 */
package com.pingan.base.domain;

import com.pingan.base.module.http.ZNApiErrorHandler;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Use Case
 */

public abstract class UseCase<Result> {

    /**
     * Also returned by getDisposables(); both give the same container, so disposing or clearing it
     * from outside affects every running call.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public abstract Flowable<Result> build();

    private void addDisposable(Disposable disposable) {
        if (disposable == null) {
            throw new NullPointerException("disposable cannot be null");
        }
        disposables.add(disposable);
    }

    public void dispose() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public void execute() {
        Flowable<Result> observable = this.build()
                .doOnError(ZNApiErrorHandler.sErrorConsumer);

        DisposableSubscriber<Result> disposable
                = new DisposableSubscriber<Result>() {
            // Events are dropped here, but an error has already reached the global handler through
            // doOnError before this empty onError runs.
            @Override
            public void onNext(Result t) {

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribe(disposable);
        addDisposable((Disposable) disposable);
    }

    public void execute(DisposableSubscriber<Result> disposable) {
        Flowable<Result> observable = this.build()
                .doOnError(ZNApiErrorHandler.sErrorConsumer);
        observable.subscribe(disposable);
        addDisposable((Disposable) disposable);
    }


}
