/*
 * Downloads the body at a caller-given URL through a Retrofit service built from the shared
 * HttpCore instance, and passes it on as one string. The raw ResponseBody is read fully in map,
 * logged, then emitted. Any failure along the chain is logged and replaced by an empty string, so
 * subscribers never get onError and must treat "" as the failed case.
 */
package com.pingan.course.module.practicepartner.pratice_detail.data;

import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.log.ZNLog;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * 描述:     下载用户做题轨迹的json数据
 */
public class PracticeUserResultJsonDataSourceImpl implements PracticeUserResultJsonDataSource {
    public final String TAG = PracticeUserResultJsonDataSourceImpl.class.getSimpleName();
    public PracticeUserResultJsonService practiceUserResultJsonService;

    public PracticeUserResultJsonDataSourceImpl() {
        // Each new data source creates its own service proxy from the shared Retrofit instance.
        practiceUserResultJsonService = HttpCore.getInstance().getRetrofit().create(PracticeUserResultJsonService.class);
    }

    @Override
    public Observable<String> getResultJsonData(String url) {
        return practiceUserResultJsonService.getResultJsonData(url)
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        // string() reads the whole body into memory and closes it, so the body is
                        // consumed exactly once here.
                        String jsonString = responseBody.string();
                        ZNLog.d(TAG, "PracticeUserResultJsonDataSourceImpl jsonString : " + jsonString);
                        return jsonString;
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ZNLog.e(TAG, "PracticeUserResultJsonDataSourceImpl getResultJsonData error : " + throwable.getMessage());
                    }
                })
                .onErrorReturnItem("");
    }
}
