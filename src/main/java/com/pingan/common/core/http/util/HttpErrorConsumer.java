/*
 * Forwards each error it receives to a replaceable handler, and ignores errors while no handler is
 * set.
 */
package com.pingan.common.core.http.util;

import io.reactivex.functions.Consumer;

/**
 * 统一异常处理,将exception透传出去给用户处理
 */
public class HttpErrorConsumer implements Consumer<Throwable> {
    public Consumer<Throwable> mErrorHandler;

    public HttpErrorConsumer() {
    }

    public HttpErrorConsumer(Consumer<Throwable> errorHandler) {
        mErrorHandler = errorHandler;
    }

    public void setErrorHandler(Consumer<Throwable> errorHandler) {
        mErrorHandler = errorHandler;
    }

    @Override
    public void accept(Throwable exception) throws Exception {
        // With no handler, accept simply returns. If the handler itself throws, that exception
        // leaves accept.
        if (mErrorHandler != null) {
            mErrorHandler.accept(exception);
        }
    }
}
