/*
 * Splits the aside screen between a view and a presenter. The presenter is given node data and a
 * line size and can force the next step or stop. The view shows or hides the aside title, the
 * content and a sized result layout, plays result audio, and reports the next node or the result.
 */
package com.pingan.course.module.practicepartner.contract;

import com.pingan.course.module.practicepartner.api.RobotNextApi;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface RobotAsideContract {

    public interface IView {

        /**
         * Gives the presenter this fragment's lifecycle, so its requests can be bound to fragment
         * events.
         */
        LifecycleProvider<FragmentEvent> getRxFragment();

        void onNext(String nodeId);

        void goResult();

        void showAsideTitle(String asideTitle);
        void hideAsideTitle();

        void showAsideContent(String content);

        void hideAside();

        void showResultLayout(int dialogId,int width,int padding);

        void hideResultLayout();

        void playResultAudio(String audioUrl);
    }

    public interface AsidePresenter {

        void forceNext();

        void doStop();

        void initData(RobotNextApi.Entity entity);

        void setLineSize(int lineSize);

    }
}
