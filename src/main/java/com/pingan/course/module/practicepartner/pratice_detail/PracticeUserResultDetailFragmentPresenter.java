/*
 * Connects the fragment to a PracticeUserResultJsonDataManager of its own. Load requests pass
 * straight through to the manager. onCreate subscribes to the manager's map stream and hands each
 * map, on the main thread, to both view update methods. bind must come before onCreate, and
 * onDestory tears down the manager before dropping the view.
 */
package com.pingan.course.module.practicepartner.pratice_detail;

import android.os.Bundle;

import com.pingan.base.util.JsonUtils;
import com.pingan.common.core.log.ZNLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.FlowableSubscriber;

import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscription;

import java.util.Map;

public class PracticeUserResultDetailFragmentPresenter implements PracticeUserResultDetailFragmentConstract.PraticeUserResultDetailFragmentPresenter {
    public static final String TAG = PracticeUserResultDetailFragmentPresenter.class.getSimpleName();
    public PracticeUserResultDetailFragmentConstract.PraticeUserResultDetailFragmentView view;
    /**
     * One manager per presenter, so its cache and streams belong to a single fragment.
     */
    public PracticeUserResultJsonDataManager practiceUserResultJsonDataManager = PracticeUserResultJsonDataManager.newInstance();

    @Override
    public void bind(PracticeUserResultDetailFragmentConstract.PraticeUserResultDetailFragmentView view) {
        this.view = view;
    }

    @Override
    public void unbind() {
        view = null;
    }

    @Override
    public void getDrawJsonDataStandard(String jsonDataUrl) {
        // Standard and user loads do the same thing; the view decides which drawing a result
        // belongs to by the file name it looks up.
        practiceUserResultJsonDataManager.requestJsonData(jsonDataUrl);
    }

    @Override
    public void getDrawJsonDataUser(String jsonDataUrl) {
        practiceUserResultJsonDataManager.requestJsonData(jsonDataUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needs a bound view for the lifecycle transformer; the subscription lasts until the
        // view's DESTROY event.
        practiceUserResultJsonDataManager.getJsonFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.<Map<String, String>>bindToLifecycleDestory())
                .subscribe(new FlowableSubscriber<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests every map the stream emits.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Map<String, String> map) {
                        ZNLog.d(TAG, "update json data : " + JsonUtils.javaObj2String(map));
                        // The same map goes to both updates, and each side reads only its own key.
                        view.updateUserDrawDetail(map);
                        view.updateStandardDrawDetail(map);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDestory() {
        if (practiceUserResultJsonDataManager != null)
            practiceUserResultJsonDataManager.destory();
        unbind();
    }
}
