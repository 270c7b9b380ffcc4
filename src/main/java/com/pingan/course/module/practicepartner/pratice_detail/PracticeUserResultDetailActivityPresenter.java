/*
 * Fetches one practice record's detail for the bound view. getPraticeDetails shows loading, sends
 * the request built from the record id, and passes the view's activity as the lifecycle owner. It
 * reports a response body to getPraticeDetailsSuccess and any error to showErrorNet. Between bind
 * and onDestory's unbind the view is held, and it must be bound before any request.
 */
package com.pingan.course.module.practicepartner.pratice_detail;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.course.module.practicepartner.pratice_detail.data.PraticeUserDrawRecordDetailApi;
import com.pingan.course.module.practicepartner.pratice_detail.entity.PracticeUserDrawRecordResultEntity;

/**
 * Description: 随堂练习-练习结果-动画详情 Presenter层类
 */
public class PracticeUserResultDetailActivityPresenter implements PracticeUserResultDetailActivityConstract.PracticeUserResultDetailActivityPresenter {
    /**
     * One API object is reused; each call sets the record id on it and builds a fresh request.
     */
    public PraticeUserDrawRecordDetailApi drawRecordDetailApi = new PraticeUserDrawRecordDetailApi();
    public PracticeUserResultDetailActivityConstract.PracticeUserResultDetailActivityView view;

    @Override
    public void bind(PracticeUserResultDetailActivityConstract.PracticeUserResultDetailActivityView view) {
        this.view = view;
    }

    @Override
    public void unbind() {
        view = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestory() {
        unbind();
    }

    @SuppressLint("CheckResult")
    @Override
    public void getPraticeDetails(String questionId) {
        // Loading is shown before the request is sent, so retries from the error pages show it
        // again.
        view.showLoading();
        ZNApiExecutor.execute(drawRecordDetailApi.setQuestionRecordId(questionId)
                .build(), new ZNApiSubscriber<GenericResp<PracticeUserDrawRecordResultEntity>>() {
            @Override
            public void onError(Throwable e) {
                // Every error delivered here shows the network error page.
                view.showErrorNet();
            }

            @Override
            public void onNext(GenericResp<PracticeUserDrawRecordResultEntity> body) {
                // The body is handed over without checking the response's success flag.
                view.getPraticeDetailsSuccess(body.getBody());
            }
        }, view.getView());
    }
}
