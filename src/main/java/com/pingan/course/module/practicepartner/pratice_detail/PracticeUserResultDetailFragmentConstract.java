/*
 * Pairs a view interface with a presenter interface for the step detail screen. The fragment
 * implements the view and receives URL-to-JSON maps; the presenter is bound to it, subscribes in
 * onCreate, loads files by URL and is torn down by onDestory.
 */
package com.pingan.course.module.practicepartner.pratice_detail;

import android.os.Bundle;

import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.Map;

/**
 * 说明 ：步骤详情界面的Interface
 */
public class PracticeUserResultDetailFragmentConstract {

    interface PraticeUserResultDetailFragmentView {
        <T> LifecycleTransformer<T> bindToLifecycleDestory();

        /**
         * 更新图纸详情数据
         * @param jsonData
         */
        void updateStandardDrawDetail(Map<String, String> jsonData);
        /**
         * 更新图纸详情数据
         * @param jsonData
         */
        void updateUserDrawDetail(Map<String, String> jsonData);
    }

    interface PraticeUserResultDetailFragmentPresenter {
        void bind(PraticeUserResultDetailFragmentView view);

        void unbind();

        void onCreate(Bundle savedInstanceState);

        void onSaveInstanceState(Bundle outState);

        void onDestory();
        /**
         * Both loaders take a file URL, and their results come back through the view's update
         * methods rather than as a return value.
         */
        void getDrawJsonDataStandard(String jsonDataUrl);
        void getDrawJsonDataUser(String jsonDataUrl);

    }
}
