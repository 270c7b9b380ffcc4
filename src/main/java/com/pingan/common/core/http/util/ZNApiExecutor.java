/*
 * Runs network Flowables. Each request is subscribed on the IO scheduler, observed on the Android
 * main thread, passed through the shared mErrorConsumer on error, and optionally ended at a
 * lifecycle event. The execute and globalExecute overloads only choose a LifecycleProvider, or
 * none, and then delegate to executeNative. A null subscriber is replaced with a no-op one, so the
 * request still runs. The zip variant prepares two requests the same way and combines their items
 * with the given function before delivering them. All requests share the one static error
 * consumer, whose handler comes from init.
 */
package com.pingan.common.core.http.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.log.ZNLog;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 网络请求调用帮助类
 */
public class ZNApiExecutor {
    public static final String TAG = "ZNApiExecutor";

    /**
     * mErrorConsumer:统一异常处理的实现:最先执行，在你自己的异常处理之前，不能轻易break chain
     * 接口调用发生异常时的默认统一处理。处理为空不会阻断Consumer的调用而且真正的异常处理还是需要执行subscribe()方法时回调的onError去单独处理
     */
    public static HttpErrorConsumer mErrorConsumer = new HttpErrorConsumer();

    // 初始化时，设置错误consumer
    public static void init(Consumer<Throwable> mErrorHandler) {
        // Replaces the handler on the shared consumer. Because the consumer reads the handler only
        // when an error arrives, the new handler applies to later requests and to running streams
        // that have not yet failed. Calling init again overrides the previous handler.
        mErrorConsumer.setErrorHandler(mErrorHandler);
    }

    /**
     * 网络请求执行器
     *
     * @param flowable   此处api，输入输出都可以是 flowable,而不是 DefaultHttpSubscriber，这时表示，全局执行，全局的异常consumer统一处理异常
     * @param subscriber @nullable 此处观察者可以为空，为空时相当于是进行网络数据处理.非空时，处理数据过程交给上游处理，subscriber只做结果回调
     * @param <T>        返回数据请求的类型
     * @return 当前请求结束后的 观察者对象
     */
    public static <T> ZNApiSubscriber<T> execute(@NonNull Flowable<T> flowable, ZNApiSubscriber<T> subscriber, Context context) {
        // 此处context为 Activity 或者 Fragment
        // 只能传入继承了 RxAppCompatActivity 或 RxActivity 或 BaseActivity\加入了 RxActivity能力的 Activity
        // 只能传入继承了 RxDialogFragment 或 RxFragment 或 BaseFragment\加入了 RxFragment能力的 Fragment
        LifecycleProvider lifecycleProvider = null;
        // A context that is not a LifecycleProvider, including null, is only logged. The request
        // still runs, but without lifecycle binding.
        if (context instanceof LifecycleProvider) {
            lifecycleProvider = (LifecycleProvider) context;
        } else {
            ZNLog.e(TAG, "execute() called : 此上下文为activity" +
                    " 必须要继承 RxActivity、BaseActivity");
        }

        return executeNative(flowable, subscriber, lifecycleProvider);
    }

    public static <T> ZNApiSubscriber<T> globalExecute(@NonNull Flowable<T> flowable) {
        // With no subscriber and no lifecycle, the request outlives any screen and its result is
        // discarded. Failures reach only the global error handler.
        return executeNative(flowable, null, null);
    }

    public static <T> ZNApiSubscriber<T> globalExecute(@NonNull Flowable<T> flowable, ZNApiSubscriber<T> subscriber) {
        return executeNative(flowable, subscriber, null);
    }

    public static <T> ZNApiSubscriber<T> executeNative(@NonNull Flowable<T> flowable, ZNApiSubscriber<T> subscriber, LifecycleProvider mLifecycleProvider) {
        // 无效果的 接口调用时，消除因为接口回调为空而造成的NPE，能执行网络请求，但是不处理结果
        if (null == subscriber) {
            // The empty onError swallows the failure after mErrorConsumer has already seen it.
            subscriber = new ZNApiSubscriber<T>() {
                @Override
                public void onNext(@NonNull T data) {
                }

                @Override
                public void onError(@NonNull Throwable exception) {
                }
            };
        }
        // doOnError sits after observeOn, so mErrorConsumer runs on the main thread just before
        // the subscriber's onError.
        Flowable<T> observable = flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(mErrorConsumer);

        // 这里也必须结合生命周期，做出生命周期结果bindUntilEvent，可以对 flowable进行处理断开事件链
        if (null != mLifecycleProvider) {
            // Providers that are Activity instances stop at ActivityEvent.DESTROY, and every other
            // provider is bound with FragmentEvent.DESTROY_VIEW. The binding is composed after
            // doOnError, so when the event fires the stream ends by completing, and mErrorConsumer
            // is not called.
            if (mLifecycleProvider instanceof Activity) {
                observable = observable.compose(mLifecycleProvider
                        // 生命周期事件回调 ActivityEvent.DESTROY 事件 flowable将在destroy时结束
                        .bindUntilEvent(ActivityEvent.DESTROY));
            } else {
                observable = observable.compose(mLifecycleProvider
                        // 生命周期事件回调 FragmentEvent.DESTROY_VIEW 事件 flowable将在destroyView时结束
                        .bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            }
        }

        // subscribe starts the request at once. The same subscriber is returned, so the caller
        // keeps a reference to it.
        observable.subscribe(subscriber);

        return subscriber;
    }

    /**
     * 网络请求执行器
     * 双网络请求组合，适合既要请求用户数据
     *
     * @param flowable     网络请求基础类
     * @param subscriber   返回结果Subscriber
     * @param otherFlow    第二个需要组合执行的网络请求flowable
     * @param mZipFunction 第一个flowable和第二个flowable的组合函数，以更细粒度的方式去组织数据变化，不过只能得到数据的变化，无法再对这个新组合的数据进行组合，只能自己实现。
     * @return subscribe
     */
    public static <T, R, E> ZNApiSubscriber<E> execute(@NonNull Flowable<T> flowable, @NonNull Flowable<R> otherFlow, BiFunction<T, R, E> mZipFunction, ZNApiSubscriber<E> subscriber, Context context) {
        LifecycleProvider lifecycleProvider = null;
        // Makes the same lifecycle choice as the single-request execute, then hands off to the zip
        // variant of executeNative.
        if (context instanceof LifecycleProvider) { // 此处context为 Activity 或者 Fragment
            lifecycleProvider = (LifecycleProvider) context;
        } else {
            ZNLog.e(TAG, "execute() called : 此上下文为activity" +
                    " 必须要继承 RxActivity、BaseActivity");
        }
        return executeNative(flowable, otherFlow, mZipFunction, subscriber, lifecycleProvider);
    }

    /**
     * 网络请求执行器
     *
     * @param flowable   此处api，输入输出都可以是 flowable,而不是 DefaultHttpSubscriber，这时表示，全局执行，全局的异常consumer统一处理异常
     * @param subscriber @nullable 此处观察者可以为空，为空时相当于是进行网络数据处理.非空时，处理数据过程交给上游处理，subscriber只做结果回调
     * @param fragment   执行网络请求的fragment
     * @return 当前请求结束后的 观察者对象
     */
    public static <T> ZNApiSubscriber<T> execute(@NonNull Flowable<T> flowable, ZNApiSubscriber<T> subscriber, Fragment fragment) {
        LifecycleProvider lifecycleProvider = null;
        // A fragment that is not a LifecycleProvider is logged and runs unbound. An Rx fragment is
        // not an Activity, so it is bound to DESTROY_VIEW.
        if (fragment instanceof LifecycleProvider) { // 此处context为 Activity 或者 Fragment
            lifecycleProvider = (LifecycleProvider) fragment;
        } else {
            ZNLog.e(TAG, "execute() called : fragment必须要继承 RxDialogFragment、RxFragment、BaseFragment");
        }
        return executeNative(flowable, subscriber, lifecycleProvider);
    }

    /**
     * 网络请求执行器
     * 双网络请求组合，适合既要请求用户数据1，也需要请求用户数据2
     *
     * @param flowable      网络请求基础类
     * @param otherFlowable 第二个需要组合执行的网络请求flowable
     * @param zipFunction   第一个flowable和第二个flowable的组合函数，以更细粒度的方式去组织数据变化，
     *                      不过只能得到数据的变化，无法再对这个新组合的数据进行组合，只能自己实现。
     * @param subscriber    返回结果Subscriber
     * @return subscribe
     */
    public static <T, R, E> ZNApiSubscriber<E> executeNative(@NonNull Flowable<T> flowable, @NonNull Flowable<R> otherFlowable, BiFunction<T, R, E> zipFunction, ZNApiSubscriber<E> subscriber, LifecycleProvider mLifecycleProvider) {
        // 无效果的 接口调用时，消除因为接口回调为空而造成的NPE，能执行网络请求，但是不处理结果
        if (null == subscriber) {
            subscriber = new ZNApiSubscriber<E>() {
                @Override
                public void onNext(E data) {
                }

                @Override
                public void onError(@NonNull Throwable exception) {
                }
            };
        }
        // Each source gets its own threading and error hook. A failure in either one therefore
        // reaches mErrorConsumer from that source before zip sees it.
        Flowable<T> observable = flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(mErrorConsumer);

        Flowable<R> otherObservable = otherFlowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(mErrorConsumer);

        Flowable<E> zipFlowable;
        // Both sources are bound to the same lifecycle event, so neither keeps running after that
        // event fires.
        if (null != mLifecycleProvider) {
            if (mLifecycleProvider instanceof Activity) {
                observable = observable.compose(mLifecycleProvider
                        // 生命周期事件回调 ActivityEvent.DESTROY 事件 observable将在destroy时结束
                        .bindUntilEvent(ActivityEvent.DESTROY));

                otherObservable = otherObservable.compose(mLifecycleProvider
                        // 生命周期事件回调 ActivityEvent.DESTROY 事件 observable将在destroy时结束
                        .bindUntilEvent(ActivityEvent.DESTROY));

            } else {
                observable = observable.compose(mLifecycleProvider
                        // 生命周期事件回调 FragmentEvent.DESTROY_VIEW 事件 observable将在destroyView时结束
                        .bindUntilEvent(FragmentEvent.DESTROY_VIEW));

                otherObservable = otherObservable.compose(mLifecycleProvider
                        // 生命周期事件回调 FragmentEvent.DESTROY_VIEW 事件 observable将在destroyView时结束
                        .bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            }
        }
        // zip pairs items by position. For example, if one request yields A and the other yields
        // B, zipFunction runs once and the subscriber receives one E. If either source errors, the
        // zipped stream errors. If either completes without an item, no E is emitted.
        zipFlowable = Flowable.zip(observable, otherObservable, zipFunction);
        zipFlowable.subscribe(subscriber);

        return subscriber;
    }
}
