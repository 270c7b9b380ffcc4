package com.pingan.base.domain;

import com.pingan.base.module.http.ZNApiErrorHandler;

import e.a.c.a_2;
import e.a.c.b_2;
import e.a.f_2;

/**
 * Use Case
 */

public abstract class UseCase<Result> {

    /**
     * Every subscription started by execute is collected here, so one dispose call ends them all.
     */
    public final a_2 disposables = new a_2();

    public abstract f_2<Result> build();

    /**
     * A null subscriber is rejected right away rather than being added to the composite.
     */
    private void addDisposable(b_2 disposable) {
        if (disposable == null) {
            throw new NullPointerException("disposable cannot be null");
        }
        disposables.b(disposable);
    }

    /**
     * The guard makes repeated calls harmless once everything is disposed.
     */
    public void dispose() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public a_2 getDisposables() {
        return disposables;
    }

    public void execute() {
        // Errors reach the shared handler first, so callers get toasts and logout without writing
        // error code.
        f_2<Result> observable = this.build()
                .a(ZNApiErrorHandler.sErrorConsumer);

        // The callbacks are empty on purpose: results are dropped and errors are covered by the
        // global handler.
        e.a.m.a_2<Result> disposable
                = new e.a.m.a_2<Result>() {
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

        observable.c(disposable);
        // The subscriber is added only after subscribing, so it is tracked from that point on.
        addDisposable((b_2) disposable);
    }

    public void execute(e.a.m.a_2<Result> disposable) {
        f_2<Result> observable = this.build()
                .a(ZNApiErrorHandler.sErrorConsumer);
        observable.c(disposable);
        addDisposable((b_2) disposable);
    }


}
