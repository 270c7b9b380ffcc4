/*
 * Contracts for the video node screens. The base view gives a context, the fragment lifecycle and
 * a way to advance to the next node. IBaseLogicView adds video playback, recording preparation and
 * two typewriter panels, left and right, each reporting completion through a listener. The
 * presenter receives node data, is told when the node finishes, and can stop.
 */
package com.pingan.course.module.practicepartner.contract;

import android.content.Context;

import com.pingan.course.module.practicepartner.activity.widget.TypewriterView;
import com.pingan.course.module.practicepartner.api.RobotNextApi;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface RobotVideoContract {

    public interface IView{

         Context getContext();

        void onNext(String nodeId);

        LifecycleProvider<FragmentEvent> getRxFragment();

    }

    /**
     * Extends IView, so a presenter written against IBaseLogicView can also advance nodes and bind
     * to the lifecycle.
     */
    public interface IBaseLogicView extends IView{

        void playVideo(String videoUrl);

        void prepareRecordUI();

        void showLeftWriterLayout(String robotName, String writingText,long firstDealy, TypewriterView.OnWriterCompleteListener listener);

        void showRightWriterLayout(String headUrl,String userName,String writingText,int playIndex,TypewriterView.OnWriterCompleteListener listener);

        void hideLeftWriterLayout();

        void hideRightWriterLayout();
    }

    public interface IBaseLogicPresenter{

        void setNodeData(RobotNextApi.Entity entity);

        void setNodeFinish();

        void doStop();

    }
}
