/*
 * Turns a Flowable of GenericResp into three callbacks. On subscribe, onLoading requests every
 * item unless it is overridden. Each response or error first calls onLoaded. A response whose
 * isSuccess holds goes to onSuccess with its body, any other response goes to onErrorApi, and a
 * thrown error goes to onErrorOther.
 */
package com.pingan.course.module.practicepartner.framework.base;

import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

public abstract class ApiFlowableSubscriber<T> implements FlowableSubscriber<GenericResp<T>> {

    @Override
    public void onSubscribe(Subscription s) {
        onLoading(s);
    }

    @Override
    public void onNext( GenericResp<T> gt) {
        onLoaded();
        if(gt.isSuccess()){
            onSuccess(gt,gt.getBody());
        }else{
            onErrorApi(gt);
        }
    }

    @Override
    public void onError(Throwable t) {
        onLoaded();
        onErrorOther(t);

    }

    @Override
    public void onComplete() {

    }


    public abstract void onSuccess( GenericResp<T> gt,T t);

    public abstract void onErrorApi(GenericResp<T> gt);

    public abstract void onErrorOther(Throwable t);

    /**
     * An override must still call request on the subscription, or no response is ever delivered.
     */
    public void onLoading(Subscription s){ s.request(Long.MAX_VALUE); };

    public void onLoaded(){};


}
