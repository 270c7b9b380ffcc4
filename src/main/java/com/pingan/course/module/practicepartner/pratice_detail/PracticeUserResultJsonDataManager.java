/*
 * Fetches drawing JSON files by URL through a data source and publishes the results to
 * subscribers. A single request writes into a shared URL-keyed cache whose values are either JSON
 * text or a fetching or error marker, and each change pushes that whole live cache map through
 * jsonDataSubject. A batch request fetches a list of URLs together, stores the non-empty texts in
 * the same cache, and publishes a loading, success or error result tagged with a caller-supplied
 * id, keeping the matching file map per id. Request subscriptions are held in one
 * CompositeDisposable, and destory must come last because it nulls the cache and the data source.
 */
package com.pingan.course.module.practicepartner.pratice_detail;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import com.pingan.common.core.log.ZNLog;
import com.pingan.course.module.practicepartner.pratice_detail.data.PracticeUserResultJsonDataSource;
import com.pingan.course.module.practicepartner.pratice_detail.data.PracticeUserResultJsonDataSourceImpl;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 说明 ：绘图数据管理器，请求绘图数据
 */
public class PracticeUserResultJsonDataManager {
    public final String TAG = "PracticeUserDetailActivity" ;
    /**
     * Emits the cache map itself rather than a copy, so a holder of an earlier emission also sees
     * later changes.
     */
    public PublishSubject<Map<String, String>> jsonDataSubject = PublishSubject.create();
    /**
     * Carries only a code and an id; subscribers fetch the files with getJsonListData.
     */
    public PublishSubject<JsonDataListResult> jsonDataListSubject = PublishSubject.create();
    /**
     * URL to JSON text or marker, written by both request forms from scheduler callbacks.
     */
    public Map<String, String> jsonDataCache = new ConcurrentHashMap<>();
    /**
     * Batch id to a pair of result code and URL-to-JSON map; the map is empty unless the code is
     * RESULT_SUCCESS.
     */
    public Map<String, Pair<Integer, Map<String, String>>> jsonListDataCache = new HashMap<>();
    public PracticeUserResultJsonDataSource dataSource=new PracticeUserResultJsonDataSourceImpl();

    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Marker values stored in the cache in place of JSON; the fragment compares against them to
     * choose the loading or error display.
     */
    public static final String RESULT_JSON_FETCHING = "RESULT_JSON_FETCHING";
    public static final String RESULT_JSON_ERROE = "RESULT_JSON_ERROE";

    public static PracticeUserResultJsonDataManager newInstance() {
        return new PracticeUserResultJsonDataManager();
    }

    public void destory() {
        // Completing the subjects ends current subscribers' streams, and clear disposes in-flight
        // requests while leaving the container usable.
        jsonDataSubject.onComplete();
        jsonDataListSubject.onComplete();
        compositeDisposable.clear();
        jsonDataCache.clear();
        // With the cache and the data source set to null, getJsonData and both requestJsonData
        // forms must not be called after destory.
        jsonDataCache = null;
        dataSource = null;
    }

    public String getJsonData(String jsonUrl) {
        // Returns null for a URL that was never requested.
        return jsonDataCache.get(jsonUrl);
    }

    public Flowable<Map<String, String>> getJsonFlowable() {
        // LATEST keeps only the newest pending map for a slow subscriber; since every emission is
        // the same live cache object, the kept map still holds every entry.
        return jsonDataSubject.toFlowable(BackpressureStrategy.LATEST);
    }

    public Pair<Integer, Map<String, String>> getJsonListData(String id) {
        // Null for an id never requested; otherwise the last code and map stored for that id.
        return jsonListDataCache.get(id);
    }

    public Flowable<JsonDataListResult> getJsonListFlowable() {
        return jsonDataListSubject.toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * 请求单个绘图数据。结果通知至getJsonFlowable() 的订阅者。
     *
     * @param fileUrl
     */
    public void requestJsonData(final String fileUrl) {
        // Each call starts an independent fetch, and calling again for the same URL resets its
        // entry to the fetching marker.
        dataSource.getResultJsonData(fileUrl)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ZNLog.d(TAG, "PracticeUserResultJsonDataManager fetching : " + fileUrl);
                        // Runs when the chain is subscribed, before any data arrives, so
                        // subscribers see the fetching marker first.
                        jsonDataCache.put(fileUrl, RESULT_JSON_FETCHING);
                        jsonDataSubject.onNext(jsonDataCache);
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // An empty body is treated like a failed load.
                        return TextUtils.isEmpty(s) ? RESULT_JSON_ERROE : s;
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ZNLog.d(TAG, "PracticeUserResultJsonDataManager error : " + fileUrl + " , " + throwable.getMessage());
                        // Only records the marker; the emission comes from the observer's onNext,
                        // which receives the error item added by onErrorReturnItem below.
                        jsonDataCache.put(fileUrl, RESULT_JSON_ERROE);
                    }
                })
                .onErrorReturnItem(RESULT_JSON_ERROE)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onError(Throwable e) {
                        jsonDataCache.put(fileUrl, RESULT_JSON_ERROE);
                        jsonDataSubject.onNext(jsonDataCache);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // Locks the manager so that a cache write and the subject emission after
                        // it are not interleaved by concurrent requests.
                        synchronized (PracticeUserResultJsonDataManager.this) {
                            // Example: a body of "" becomes the error marker in the map step and
                            // is stored here, so the fragment shows its retry state for that URL.
                            if (RESULT_JSON_ERROE.equals(s)) {
                                jsonDataCache.put(fileUrl, RESULT_JSON_ERROE);
                            } else {
                                jsonDataCache.put(fileUrl, s);
                            }
                            jsonDataSubject.onNext(jsonDataCache);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 请求多个绘图json文件，结果通知至getJsonListFlowable() ，订阅者需要确认id是否一致
     *
     * @param fileUrlList
     * @param id
     */
    @SuppressLint("CheckResult")
    public void requestJsonData(final List<String> fileUrlList, final String id) {
        // Each URL is paired with its downloaded text, non-empty texts go into jsonDataCache, and
        // all() reduces the batch to one boolean.
        Observable.fromIterable(fileUrlList)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Pair<String, String>>() {
                    @Override
                    public Pair<String, String> apply(String url) throws Exception {
                        // The null second slot is filled in flatMap once that URL's fetch returns.
                        return new Pair<>(url, null);
                    }
                })
                .flatMap(new Function<Pair<String, String>, ObservableSource<Pair<String, String>>>() {
                    @Override
                    public ObservableSource<Pair<String, String>> apply(final Pair<String, String> pair) throws Exception {
                        return dataSource
                                .getResultJsonData(pair.first)
                                .map(new Function<String, Pair<String, String>>() {
                                    @Override
                                    public Pair<String, String> apply(String data) throws Exception {
                                        return new Pair<>(pair.first, data);
                                    }
                                });
                    }
                })
                .doOnNext(new Consumer<Pair<String, String>>() {
                    @Override
                    public void accept(Pair<String, String> pair) throws Exception {
                        // Good files stay cached even when the batch as a whole fails, and nothing
                        // is emitted on jsonDataSubject.
                        if (!TextUtils.isEmpty(pair.second)) {
                            jsonDataCache.put(pair.first, pair.second);
                        }
                    }
                })
                .all(new Predicate<Pair<String, String>>() {
                    @Override
                    public boolean test(Pair<String, String> pair) throws Exception {
                        return !TextUtils.isEmpty(pair.second);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);

                        // Publishes LOADING and resets this id's entry before any file arrives; a
                        // repeated id overwrites the earlier entry.
                        JsonDataListResult res = new JsonDataListResult();
                        res.resultCode = JsonDataListResult.RESULT_LOADING;
                        res.id = id;
                        jsonListDataCache.put(res.id, new Pair<Integer, Map<String, String>>(res.resultCode, new HashMap<String, String>()));

                        jsonDataListSubject.onNext(res);
                    }

                    @Override
                    public void onSuccess(Boolean allSuccess) {
                        if (allSuccess) {
                            JsonDataListResult res = new JsonDataListResult();
                            res.resultCode = JsonDataListResult.RESULT_SUCCESS;
                            res.id = id;
                            Map<String, String> jsonMap = new HashMap<>();
                            // Rebuilds the file map from the shared cache, so duplicate URLs
                            // collapse into one key.
                            for (String fileUrl : fileUrlList) {
                                jsonMap.put(fileUrl, getJsonData(fileUrl));
                            }
                            jsonListDataCache.put(res.id, new Pair<>(res.resultCode, jsonMap));

                            jsonDataListSubject.onNext(res);
                        } else {
                            JsonDataListResult res = new JsonDataListResult();
                            res.resultCode = JsonDataListResult.RESULT_ERROR;
                            res.id = id;
                            jsonListDataCache.put(res.id, new Pair<Integer, Map<String, String>>(res.resultCode, new HashMap<String, String>()));

                            jsonDataListSubject.onNext(res);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A fetch error on any URL ends the batch here with the same ERROR result
                        // as an empty file.
                        JsonDataListResult res = new JsonDataListResult();
                        res.resultCode = JsonDataListResult.RESULT_ERROR;
                        res.id = id;
                        jsonListDataCache.put(res.id, new Pair<Integer, Map<String, String>>(res.resultCode, new HashMap<String, String>()));

                        jsonDataListSubject.onNext(res);
                    }
                });

    }

    /**
     * Batch outcome sent on jsonDataListSubject; every batch shares that subject, so subscribers
     * use id to tell which request a result answers.
     */
    public static class JsonDataListResult {
        public static final int RESULT_LOADING = 0;
        public static final int RESULT_SUCCESS = 1;
        public static final int RESULT_ERROR = 2;
        public int resultCode = RESULT_LOADING;
        public String id;
    }

    /**
     * Uses the same three codes as JsonDataListResult, keyed by file URL instead of by id.
     */
    public static class JsonDataResult {
        public static final int RESULT_LOADING = 0;
        public static final int RESULT_SUCCESS = 1;
        public static final int RESULT_ERROR = 2;
        public int resultCode = RESULT_LOADING;
        public String fileUrl;
    }
}
