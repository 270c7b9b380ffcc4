package com.pingan.course.module.practicepartner.pratice_detail.data;

import e.a.o;

import retrofit2.http.Url;

// 下载数据源

public interface PracticeUserResultJsonDataSource {
    /**
     * Emits the raw body of the given URL as a string.
     */
    o<String> getResultJsonData(@Url String url);
}
