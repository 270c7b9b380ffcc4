/*
 * Pairs the presenter and view roles of the practice result detail screen. The activity binds a
 * presenter, forwards onCreate, onSaveInstanceState and onDestory to it, and asks it for details
 * by record id. The presenter answers through the view's loading, content and error callbacks and
 * binds its request to the lifecycle the view supplies.
 */
package com.pingan.course.module.practicepartner.pratice_detail;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.pingan.course.module.practicepartner.pratice_detail.entity.PracticeUserDrawRecordResultEntity;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * Description: 随堂练习-练习结果-动画详情 Activity层类
 */
public class PracticeUserResultDetailActivityConstract {
    /**
     * Both interfaces are package-private, so only classes in this package can implement or use
     * them.
     */
    interface PracticeUserResultDetailActivityPresenter {
        void bind(PracticeUserResultDetailActivityView view);

        void unbind();

        void onSaveInstanceState(Bundle outState);

        void onCreate(Bundle savedInstanceState);

        void onDestory();

        void getPraticeDetails(String questionId);
    }

    interface PracticeUserResultDetailActivityView {
        <T> LifecycleTransformer<T> bindToLifecycleDestory();

        void getPraticeDetailsFailedNet();

        void getPraticeDetailsFailedServer();

        void getPraticeDetailsSuccess(PracticeUserDrawRecordResultEntity data);

        void setTabSelected(TabLayout.Tab in);

        void setTabUnSelected(TabLayout.Tab in);

        void updateTabPositionSelected(int in);

        void showErrorNet();

        void showErrorServer();

        void showLoading();

        void showContent();

        RxAppCompatActivity getView();
    }
}
