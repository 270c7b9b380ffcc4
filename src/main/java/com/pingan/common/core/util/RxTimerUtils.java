/*
 * Wraps RxJava Observable timers in four helpers that report each tick on the Android main thread.
 * Each helper passes the tick index as an int to IRxNext.doNext. Each returns the Disposable,
 * which the caller must dispose to stop the ticks or cancel a pending one.
 */
package com.pingan.common.core.util;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RxTimerUtils {

    public static final String TAG = RxTimerUtils.class.getSimpleName();

    public interface IRxNext {
        void doNext(@NonNull Integer number);
    }

    /**
     * 根据设定时间循环
     *
     * @param delayTime      循环间隔时间(ms)
     *
     */
    public static Disposable interval(long delayTime, @NonNull final IRxNext next) {
        // The first tick comes after 100 ms, then one every delayTime ms, with indices 0, 1, 2 and
        // so on, with no end until disposed.
        return Observable
                .interval(100, delayTime, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Long.intValue truncates, so indices past Integer.MAX_VALUE would wrap
                        // negative.
                        next.doNext(aLong.intValue());
                    }
                });
    }

    /**
     * @param intervalTime 间隔时间(ms)
     * @param next         next 回调
     * @param count        循环次数
     */
    public static Disposable take(long intervalTime, @NonNull final IRxNext next, int count) {
        // The first tick waits a full interval. With intervalTime 1000 and count 3, doNext(0),
        // doNext(1) and doNext(2) fire at 1 s, 2 s and 3 s, and then the stream completes.
        return Observable
                .interval(intervalTime, TimeUnit.MILLISECONDS)
                .take(count)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        next.doNext(aLong.intValue());
                    }
                });
    }


    /**
     * @param intervalTime 间隔时间(ms)
     * @param next         next 回调
     * @param count        循环次数
     */
    public static Disposable takeWithNoDelay(long intervalTime, @NonNull final IRxNext next, int count) {
        // The same as take, but the first tick is immediate. With 1000 and 3, the calls come at 0
        // s, 1 s and 2 s.
        return Observable
                //无延迟
                .interval(0, intervalTime, TimeUnit.MILLISECONDS)
                .take(count)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        next.doNext(aLong.intValue());
                    }
                });
    }

    /**
     * @param delayTime 延迟时间
     */
    public static Disposable timer(long delayTime, @NonNull final IRxNext next) {
        // Emits once, with value 0, after delayTime ms, then completes.
        return Observable
                .timer(delayTime, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        next.doNext(aLong.intValue());
                    }
                });
    }

}
