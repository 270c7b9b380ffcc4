/*
 * Maps a request failure to user feedback. Network-type failures show the network_error string as
 * a long toast. A ZNApiException with code -100 shows its own message, and one with code -4 starts
 * the logout intent. Anything else is ignored. sErrorConsumer wraps handle() so it can be chained
 * into a Flowable with doOnError. Checks run top to bottom and stop at the first match, so a type
 * tested earlier wins over a broader one tested later.
 */
package com.pingan.base.module.http;

import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.pingan.base.ZNApplication;
import com.pingan.common.core.http.core.exception.ConnectionException;
import com.pingan.common.core.http.core.exception.StatusCodeException;
import com.pingan.common.core.http.core.exception.ZNApiException;
import com.pingan.common.core.toast.ToastN;
import com.pingan.course.module.practicepartner.R;

import io.reactivex.functions.Consumer;

import io.reactivex.annotations.NonNull;

import java.io.IOException;
import java.net.SocketTimeoutException;

/*
    This class aim at global error handling.
    We catch all exceptions thrown by all http requests. Error information or actions
    shall be handled here.
 */
public class ZNApiErrorHandler {
    public static final int CODE_ARES = -100;
    public static final int CODE_KICKED_OUT = -4;
    public static final int CODE_INVALID = 403;

    /**
     * Adapter used by UseCase.execute; it passes every Throwable straight to handle() and adds no
     * logic of its own.
     */
    public static final Consumer<Throwable> sErrorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(@NonNull Throwable t) throws Exception {
            handle(t);
        }
    };

    public static void handle(@android.support.annotation.NonNull Throwable t){
        Context context = Utils.getApp().getApplicationContext();
        if (t instanceof ConnectionException) {
            ToastN.show(context, context.getResources().getString(R.string.network_error), Toast.LENGTH_LONG);
            return;
        }
        // server error
        if (t instanceof SocketTimeoutException || t instanceof StatusCodeException){//连接超时
            ToastN.show(context, context.getResources().getString(R.string.network_error), Toast.LENGTH_LONG);
            return;
        }
        // Only the codes -100 and -4 act; any other ZNApiException code falls through with no
        // feedback.
        if (t instanceof ZNApiException) {
            int code = ((ZNApiException) t).getCode();
            if (code == CODE_ARES) {
                ToastN.show(context, t.getMessage(), Toast.LENGTH_LONG);
                return;
            }

            if (code == CODE_KICKED_OUT) { // 被踢出
                context.startActivity(ZNApplication.sLogoutIntent);
                return;
            }
        } else if (t instanceof IOException){
            ToastN.show(context, context.getResources().getString(R.string.network_error), Toast.LENGTH_LONG);
        }

    }
}
