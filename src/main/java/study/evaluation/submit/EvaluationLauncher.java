/*
 * Starts an evaluation by requesting its result for an option id and a paper id. The reply goes to
 * a submit callback built with the context, the finish flag and an optional completion callback.
 */
package study.evaluation.submit;

import android.content.Context;

import app.http.callbacks.ApiClient;

/**
 * 启动评估
 */
public class EvaluationLauncher {

    public interface Callback2 {
        void onComplete();
    }

    public static void launch(final Context context, final boolean finishOnSuccess, final long optionId, final long paperId, final Callback2 callback) {
        ApiClient.getEvaluationResult(optionId, paperId, new EvaluationSubmitCallback(context, finishOnSuccess, callback));
    }

}
