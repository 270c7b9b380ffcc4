/*
 * Contract for fetching a result JSON document from a URL as text.
 */
package com.pingan.course.module.practicepartner.pratice_detail.data;

import io.reactivex.Observable;

import retrofit2.http.Url;

// 下载数据源

public interface PracticeUserResultJsonDataSource {
    Observable<String> getResultJsonData(@Url String url);
}
