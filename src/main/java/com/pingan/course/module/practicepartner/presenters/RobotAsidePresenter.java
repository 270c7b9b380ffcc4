/*
 * Shows a narration node as timed pages of text, or shows a result screen, and then tells the view
 * to move on. initData disposes any running timer and picks the path: dialogue type 6 goes to the
 * result screen, and every other type goes to narration. For narration, split breaks the speaker
 * text into pages of up to three lines. showAsideAndTitle then shows the pages one after another
 * on the main thread, starting from mAsidePos. forceNext and doStop share the mSubscribe and
 * mAsidePos state with that pipeline so it can be cut short or skipped ahead.
 */
package com.pingan.course.module.practicepartner.presenters;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.api.RobotNextApi;
import com.pingan.course.module.practicepartner.contract.RobotAsideContract;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 描述:旁白的p层
 */
public class RobotAsidePresenter implements RobotAsideContract.AsidePresenter {

    /**
     * Passed to split as the line count, so one page holds at most three lines.
     */
    public static final int ASIDE_MAX_LINE_COUNT = 3;
    /**
     * Each page stays up for its length times this value, but never less than ASIDE_MIN_TIME. For
     * example, 20 characters give 2860 ms, and 8 characters give 1143 ms, raised to 2000 ms.
     */
    public static final int FONT_TIME = 143;  //一个字的展示时间(毫秒)
    public static final int ASIDE_MIN_TIME = 2000;

    public RobotNextApi.Entity mData;

    public Disposable mSubscribe;
    public RobotAsideContract.IView mView;
    public boolean mIsStop;
    /**
     * Characters per line used by split. It stays 0 until setLineSize is called, and with 0 the
     * wrap test in split never matches, so only newline characters end lines.
     */
    public int mLineSize;
    public ArrayList<String> mSplit;
    public String mTitle;
    public String mSpeakerText;
    /**
     * Index of the page on screen. It starts at 0, and -1 means the node has finished and the next
     * narration starts from page 0.
     */
    public int mAsidePos;

    public static final String SPILT_CHAT = "\n";

    public static final int RESULT_SUCCESS_TIME = 3200; //成功结果的展示时间
    public static final int RESULT_FAIL_TIME = 2200;    //失败结果的展示时间


    public RobotAsidePresenter(RobotAsideContract.IView view) {
        mView = view;
    }

    /**
     * The old subscription is disposed first so that a leftover timer cannot call onNext or
     * goResult for the previous node.
     */
    @Override
    public void initData(RobotNextApi.Entity data) {
        mData = data;
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
        RobotNextApi.Entity.DialogueNodeBean node = data.getDialogueNode();
        if (6 == node.getDialogueType()) {
            doResult(mData);
        } else {
            doAside(node);
        }
    }

    private void doAside(RobotNextApi.Entity.DialogueNodeBean node) {
        //初始化开始位置
        if (mAsidePos == -1) {
            // A value already set by forceNext is kept, so paging resumes from that page instead
            // of the first.
            mAsidePos = 0;
        }

        mSpeakerText = node.getSpeakerText();
        mTitle = node.getTitle();

        // With no speaker text, only the title is shown, for a fixed two seconds.
        if (TextUtils.isEmpty(mSpeakerText)) {
            mSubscribe = showOnlyTitle();
        } else {
            // Pages are rebuilt on every call, using the current mLineSize.
            mSplit = split(mSpeakerText, mLineSize, ASIDE_MAX_LINE_COUNT);
            mSubscribe = showAsideAndTitle();
        }
    }

    @NonNull
    private Disposable showAsideAndTitle() {
        // Emits page indexes from mAsidePos to the last page. For example, with 3 pages and
        // mAsidePos 1 it emits 1 and 2. concatMap waits for each page's delay to end before the
        // next page is shown.
        return Observable.range(mAsidePos, mSplit.size() - mAsidePos)
                .concatMap(new Function<Integer, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(Integer index) throws Exception {
                        // The page is shown when its index arrives. The delay that follows is
                        // computed here from that page's length, and the length includes the
                        // newlines inserted by split.
                        return Observable.just(index)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        //开始展示了,显示出来
                                        mAsidePos = integer;

                                        //第一屏需要显示title
                                        if (integer == 0) {
                                            // Only page 0 carries the title. Resuming at a later
                                            // page through forceNext hides it instead.
                                            if (!TextUtils.isEmpty(mTitle)) {
                                                mView.showAsideTitle(mTitle);
                                            }
                                        } else {
                                            mView.hideAsideTitle();
                                        }
                                        mView.showAsideContent(mSplit.get(integer));

                                    }
                                })
                                .delay(Math.max(mSplit.get(index).length() * FONT_TIME, ASIDE_MIN_TIME), TimeUnit.MILLISECONDS);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer index) throws Exception {
                        // Runs once each page's delay has passed, so the page is cleared before
                        // the next one is shown.
                        mView.hideAside();
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // After the last page, the position is reset so the next node starts at
                        // page 0, and then the view advances to the next node.
                        mAsidePos = -1;
                        mView.onNext(mData.getDialogueNode().getDialogueNodeId());
                    }
                })
                .compose(mView.getRxFragment().<Integer>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                });
    }

    @NonNull
    private Disposable showOnlyTitle() {
        // This timer is not bound to the fragment lifecycle. Only doStop, initData or forceNext
        // disposing mSubscribe stops it.
        mView.showAsideTitle(mTitle);
        return Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mView.hideAside();
                        mAsidePos = -1;
                        mView.onNext(mData.getDialogueNode().getDialogueNodeId());
                    }
                });
    }


    private void doResult(RobotNextApi.Entity data) {
        // A value of 1 means pass, 0 means fail and 2 means fail with the low-score tip. Any other
        // value shows no layout and plays no audio, but it still waits 2200 ms and calls goResult.
        int success = data.getIsSuccess();
        int delay = RESULT_FAIL_TIME;
        if (success == 1) {
            mView.showResultLayout(R.drawable.robot_succ_icon, R.string.robot_succ_title, R.string.robot_succ_tip);
            mView.playResultAudio("robot_practice_result_pass.mp3");
            delay = RESULT_SUCCESS_TIME;
        } else if (success == 0) {
            mView.showResultLayout(R.drawable.robot_fail_icon, R.string.robot_fail_title, R.string.robot_fail_tip);
            mView.playResultAudio("robot_practice_result_fail.mp3");
            delay = RESULT_FAIL_TIME;
        } else if (success == 2) {
            mView.showResultLayout(R.drawable.robot_fail_icon, R.string.robot_fail_title, R.string.robot_fail_low_score_tip);
            mView.playResultAudio("robot_practice_result_fail.mp3");
            delay = RESULT_FAIL_TIME;
        }

        // Bound until fragment DESTROY. When the delay ends, the result layout is hidden and the
        // view moves to the result screen.
        mSubscribe = Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.getRxFragment().<Long>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        mView.hideResultLayout();
                        mView.goResult();
                    }
                });
    }

    @Override
    public void forceNext() {
        //点击下一页: 结果页不处理; 旁白未到最后一页时翻到下一页, 否则进入下一个节点
        if (6 == mData.getDialogueNode().getDialogueType()) {
            return;
        }
        // The running page timer is disposed before the jump so its delay cannot also advance the
        // node.
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
        // Moves to the next page only if more pages remain. For example, with 3 pages, position 1
        // moves to 2 and re-runs doAside from there, while position 2 goes straight to the next
        // node. Title-only nodes always take the else branch.
        if (!TextUtils.isEmpty(mSpeakerText) && mSplit != null && mAsidePos >= 0 && mAsidePos < (mSplit.size() - 1)) {
            mAsidePos++;
            doAside(mData.getDialogueNode());
        } else {
            if (mData != null) {
                mAsidePos = -1;
                mView.onNext(mData.getDialogueNode().getDialogueNodeId());
            }
        }
    }

    @Override
    public void doStop() {
        // Disposing stops any pending page change, onNext or goResult.
        mIsStop = true;
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
    }

    @Override
    public void setLineSize(int size) {
        mLineSize = size;
    }


    /**
     * Lays out str into lines of lineNum characters and groups every lineCount lines into one
     * page. For example, with lineNum 4 and lineCount 3, "abcdefghijklmn" gives
     * "abcd\nefgh\nijkl\n" and "mn". Text made only of newlines gives an empty list, and then the
     * narration ends at once.
     */
    private ArrayList<String> split(String str, int lineNum, int lineCount) {
        ArrayList<String> strings = new ArrayList<>();
        int line = 0;
        //用来记录当前行已有的字数
        int currentNumber = 0;
        //用来保存一个分割的list
        StringBuilder currentSplit = new StringBuilder();

        int i = 0;
        while (i < str.length()) {
            String text = String.valueOf(str.charAt(i));
            // A newline that arrives when the line is empty is dropped. This includes a newline
            // right after an automatic wrap, so no blank line appears.
            if (SPILT_CHAT.equals(text)) {
                //行首的\n 没办法,只能舍弃
                if (currentNumber != 0) {
                    currentSplit.append(text);
                    currentNumber = 0;
                    line++;
                }
            } else if (currentNumber == lineNum - 1) {
                //到了最后一个字了, 后面就要加一个\n了
                currentSplit.append(text);
                // The line now holds lineNum characters, so a newline is added to end it.
                currentSplit.append(SPILT_CHAT);
                line++;
                currentNumber = 0;
            } else {
                currentSplit.append(text);
                currentNumber++;
            }

            // A full page is stored and the builder is cleared for the next page.
            if (line == lineCount) {
                strings.add(currentSplit.toString());
                currentSplit.delete(0, currentSplit.length());
                line = 0;
            }

            // Stores the last partial page. If the final character just filled a page, the builder
            // is already empty, so nothing is added twice.
            if (i == (str.length() - 1)) {
                if (currentSplit.length() > 0) {
                    strings.add(currentSplit.toString());
                }
            }
            i++;
        }
        return strings;
    }
}
