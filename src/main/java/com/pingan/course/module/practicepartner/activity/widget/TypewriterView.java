/*
 * Animates text into a read-only EditText one character at a time, driven by a first-in-first-out
 * queue of timed steps. Each public call (type, typeLines, delete, pause, onFinish) appends a
 * Repeater to mRunnableQueue and starts it at once if nothing is running. runNext polls the head,
 * and each Repeater reposts itself on its own Handler until its text or delay is used up. It then
 * calls done(), which runs mRunNextRunnable to start the following step. The shared isRunning flag
 * gates every repost and hand-off, so stopTyping or release halt the chain after the current tick.
 * Typing steps play a tick sound when voice is enabled.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.LinkedList;
import java.util.Queue;

@SuppressLint({"AppCompatCustomView"})
public class TypewriterView extends EditText {
    // Set from runNext until the queue is found empty, or until stopTyping or release clear it;
    // Repeaters stop reposting as soon as it is false.
    public boolean isRunning;
    // Set by any scroll and cleared on ACTION_DOWN, so onTouchEvent can tell a drag from a tap.
    public boolean mIsScrolling;
    // Last runnable given to onFinish; stopTyping runs it so the end of the sequence is reported
    // even when it is cut short.
    public Runnable mFinishRunnable;
    public long mTypeSpeed;
    public long mDeleteSpeed;
    public long mPauseDelay;
    public int mSoundId;
    public Queue<Repeater> mRunnableQueue;
    public SoundPool mSoundPool;
    // Shared done callback handed to every Repeater, so finishing a step always pulls the next one
    // from the queue.
    public Runnable mRunNextRunnable;
    public boolean mHaveVoice;
    // Step currently executing, kept so stopTyping can remove its pending Handler posts.
    private Repeater mCurrentRepeater;

    public TypewriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.isRunning = false;
        this.mTypeSpeed = 150L;
        this.mDeleteSpeed = 50L;
        this.mPauseDelay = 1000L;
        this.mSoundId = -1;
        this.mRunnableQueue = new LinkedList();
        this.mHaveVoice = true;
        this.mRunNextRunnable = new Runnable() {
            public void run() {
                TypewriterView.this.runNext();
            }
        };
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setCursorAtEnd();
        this.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        this.initSoundPool(context);


        // The queued steps are the only thing that changes the text; with no key listener, no
        // focus and no visible cursor, the user cannot edit it.
        this.setKeyListener(null);
        this.setFocusable(false);
        setCursorVisible(false);
        setVerticalScrollBarEnabled(true);

    }

    public void setHaveVoice(boolean haveVoice) {
        this.mHaveVoice = haveVoice;

    }

    // Clicks go through a wrapper that first stops a running animation, so the given listener only
    // sees clicks while the view is idle.
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(new OnClickListenerWrapper(l));
    }

    // isRunning is cleared first so a step already in flight neither posts again nor hands off to
    // the next one.
    public void stopTyping() {
        this.isRunning = false;
        this.mRunnableQueue.clear();
        if (this.mCurrentRepeater != null) {
            // Each Repeater owns its Handler, so this drops only the current step's pending tick;
            // the queued steps were discarded by clear() above.
            this.mCurrentRepeater.mHandler.removeCallbacksAndMessages(null);
            this.mCurrentRepeater = null;
        }
        if (this.mFinishRunnable != null) {
            this.mFinishRunnable.run();
        }

        setSelection(0);
    }

    // If the asset cannot be opened or loaded, the Throwable is swallowed and mSoundId keeps its
    // previous value (-1 on the first call), which disables playback in the typing steps.
    private void initSoundPool(Context context) {

        this.mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);


        try {
            AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd("Effect_Tick.ogg");
            this.mSoundId = this.mSoundPool.load(assetFileDescriptor, 1);
            float volume = 2.0F;
            this.mSoundPool.setVolume(this.mSoundId, volume, volume);
        } catch (Throwable e) {
        }

    }

    // Linear scan of a fixed set of sentence-ending marks; TextAdder waits 800 ms after any of
    // them.
    private boolean isLongPausePunctuation(char ch) {
        char[] duankou = new char[]{'.', '。', '?', '？', '…'};
        int count = duankou.length;

        for (int i = 0; i < count; ++i) {
            char c = duankou[i];
            if (ch == c) {
                return true;
            }
        }

        return false;
    }

    // Same scan for clause-level marks, which get a 400 ms wait in TextAdder.
    private boolean isShortPausePunctuation(char ch) {
        char[] duankou = new char[]{',', '，', '!', '！', ';', '；', '-', '─', '⋯'};
        int count = duankou.length;

        for (int i = 0; i < count; ++i) {
            char c = duankou[i];
            if (ch == c) {
                return true;
            }
        }

        return false;
    }

    // Marks the view running before polling, so a step that finishes in the same call
    // (TypeRunnable) can hand off. An empty queue resets the flag and leaves the view idle until
    // the next enqueue.
    private void runNext() {
        this.isRunning = true;
        Repeater nextRunnable = this.mRunnableQueue.poll();
        this.mCurrentRepeater = nextRunnable;
        if (nextRunnable == null) {
            this.isRunning = false;
        } else {
            nextRunnable.run();
        }
    }

    private void setCursorAtEnd() {
        this.setSelection(this.getText().length());
    }

    // Queues a step that removes the given text from the end, last character first, at deleteSpeed
    // ms per character.
    public TypewriterView delete(CharSequence text, long deleteSpeed) {
        this.mRunnableQueue.add(new TextRemover(text, deleteSpeed, this.mRunNextRunnable, null));
        if (!this.isRunning) {
            this.runNext();
        }

        return this;
    }

    public boolean isRunning() {
        return this.isRunning;
    }

    // The runnable fires when the queue reaches this point; it is also kept as mFinishRunnable for
    // stopTyping.
    public TypewriterView onFinish(Runnable runnable) {
        this.mFinishRunnable = runnable;
        this.mRunnableQueue.add(new TypeRunnable(runnable, this.mRunNextRunnable, null));
        if (!this.isRunning) {
            this.runNext();
        }

        return this;
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        this.mIsScrolling = true;
    }

    // A gesture that scrolled the view consumes its UP or CANCEL here, so super.onTouchEvent never
    // turns it into a click that would stop typing.
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.mIsScrolling = false;
                break;
            // There is no break, so UP falls through to the same check as CANCEL.
            case MotionEvent.ACTION_UP:
                if (this.mIsScrolling) {
                    return true;
                }
            case MotionEvent.ACTION_CANCEL:
                if (this.mIsScrolling) {
                    return true;
                }
        }
        return super.onTouchEvent(ev);
    }

    // Inserts a silent wait of pauseDelay ms between the neighbouring steps.
    public TypewriterView pause(long pauseDelay) {
        this.mRunnableQueue.add(new TypePauser(pauseDelay, this.mRunNextRunnable, null));
        if (!this.isRunning) {
            this.runNext();
        }


        return this;
    }

    // Stops further reposting and frees the sound pool; a later typing step recreates the pool on
    // demand if voice is on.
    public void release() {
        isRunning = false;
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundId = -1;
            mSoundPool = null;
        }
    }

    public TypewriterView type(CharSequence text) {
        return this.type(text, this.mTypeSpeed);
    }

    // Total duration is length × mTypeSpeed, so the per-character delay in TextAdderByTime comes
    // back to mTypeSpeed: 20 characters give 3000 ms, and 3000 / 20 = 150 ms.
    public TypewriterView typeLines(CharSequence text, int line, OnWriterCompleteListener listener) {
        typeLines(text, line, text.length() * mTypeSpeed, listener);
        return this;
    }

    // Sets the full text only to measure how it wraps. It then clears the text and types just the
    // trailing line lines over duration ms.
    public TypewriterView typeLinesByCut(CharSequence text, int line, long duration) {
        this.setText(text);
        String byCut = text.toString();

        if (this.getLineCount() > line) {
            // Takes the last line-argument lines.
            int startLine = this.getLineCount() - line;
            int offset = this.getLayout().getLineStart(startLine);
            byCut = text.subSequence(offset, text.length()).toString();
        }

        // Cleared so the queued typing step starts from an empty view.
        setText("");
        typeLines(byCut, line, duration, null);


        return this;
    }

    public TypewriterView type(CharSequence text, long typeSpeed) {
        return this.type(text, typeSpeed, null);
    }

    public TypewriterView typeLines(CharSequence text, int line, long duration) {
        return this.typeLines(text, line, duration, null);
    }

    public TypewriterView delete(CharSequence text) {
        return this.delete(text, this.mDeleteSpeed);
    }

    public TypewriterView pause() {
        return this.pause(this.mPauseDelay);
    }

    public TypewriterView type(CharSequence text, OnWriterCompleteListener listener) {
        return this.type(text, this.mTypeSpeed, listener);
    }

    // Spreads duration evenly over the characters and drops the top line whenever the text wraps
    // past line lines.
    public TypewriterView typeLines(CharSequence text, int line, long duration, OnWriterCompleteListener listener) {
        this.mRunnableQueue.add(new TextAdderByTime(text, this.mRunNextRunnable, line, duration, listener));
        if (!this.isRunning) {
            this.runNext();
        }

        return this;
    }

    // Steps run in call order; returning this lets callers chain type(), pause(), delete() and
    // onFinish().
    public TypewriterView type(CharSequence text, long typeSpeed, OnWriterCompleteListener listener) {
        this.mRunnableQueue.add(new TextAdder(text, typeSpeed, this.mRunNextRunnable, listener));
        if (!this.isRunning) {
            this.runNext();
        }

        return this;
    }

    public interface OnWriterCompleteListener {
        void onComplete();
    }

    // Base for queued steps: mDelay is the default gap between ticks, mDoneRunnable starts the
    // next step and mCompleteListener reports the end of this step.
    private abstract class Repeater implements Runnable {
        public Handler mHandler = new Handler();
        public Runnable mDoneRunnable;
        public OnWriterCompleteListener mCompleteListener;
        public long mDelay;

        public Repeater(Runnable done, long intialDelay, OnWriterCompleteListener completeListener) {
            this.mDoneRunnable = done;
            this.mCompleteListener = completeListener;
            this.mDelay = intialDelay;
        }

        /**
         * Because it posts only while running, stopTyping or release end the loop without the step
         * having to check.
         */
        public void delayAndRepeat() {
            if (TypewriterView.this.isRunning) {
                this.mHandler.postDelayed(this, this.mDelay);
            }

        }

        public void delayAndRepeat(long delay) {
            if (TypewriterView.this.isRunning) {
                this.mHandler.postDelayed(this, delay);
            }

        }

        /**
         * The listener is called even after a stop, but the hand-off to the next step happens only
         * while running.
         */
        public void done() {
            if (this.mCompleteListener != null) {
                this.mCompleteListener.onComplete();
            }

            if (TypewriterView.this.isRunning) {
                this.mDoneRunnable.run();
            }

        }
    }

    // Types a string over a fixed total duration while keeping at most mLine visible lines.
    private class TextAdderByTime extends Repeater {
        public CharSequence mTextToAdd;
        public long mLine;

        public TextAdderByTime(CharSequence textToAdd, Runnable done, long line, long duration, OnWriterCompleteListener completeListener) {
            super(done, mTypeSpeed, completeListener);

            mLine = line;
            // The per-character gap is duration divided by length, replacing the mTypeSpeed passed
            // to super. For example, 3000 ms over 12 characters gives 250 ms. An empty string
            // yields NaN, which casts to 0, and run() then completes at once.
            mDelay = (long) (duration / (textToAdd.length() * 1.0f));
            this.mTextToAdd = textToAdd;
        }

        public void run() {
            if (this.mTextToAdd.length() == 0) {
                this.done();
            } else if (isRunning) {
                char prefix = this.mTextToAdd.charAt(0);
                this.mTextToAdd = this.mTextToAdd.subSequence(1, this.mTextToAdd.length());
                CharSequence text = TypewriterView.this.getText();
                TypewriterView.this.setText(text.toString() + prefix);

                // When the new character makes the text wrap to mLine + 1 lines, everything up to
                // the end of the first line is dropped, so the view keeps showing the newest mLine
                // lines.
                if (getLineCount() == mLine + 1) {
                    Editable editText = getText();

                    setText(editText.subSequence(getLayout().getLineEnd(0), editText.length()));
                }

                TypewriterView.this.setCursorAtEnd();
                this.delayAndRepeat();
                // Recreates the pool after release(), but only while voice is on.
                if (TypewriterView.this.mSoundPool == null) {
                    if (mHaveVoice)
                        TypewriterView.this.initSoundPool(TypewriterView.this.getContext());
                }

                if (TypewriterView.this.mSoundId != -1) {
                    if (mHaveVoice)
                        TypewriterView.this.mSoundPool.play(TypewriterView.this.mSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
                }

            }
        }
    }


    // Types at typeSpeed ms per character and stretches the gap after punctuation marks.
    private class TextAdder extends Repeater {
        public CharSequence mTextToAdd;

        public TextAdder(CharSequence textToAdd, long typeSpeed, Runnable done, OnWriterCompleteListener completeListener) {
            super(done, typeSpeed, completeListener);
            this.mTextToAdd = textToAdd;
        }

        public void run() {
            if (this.mTextToAdd.length() == 0) {
                this.done();
            } else if (isRunning) {
                char prefix = this.mTextToAdd.charAt(0);
                this.mTextToAdd = this.mTextToAdd.subSequence(1, this.mTextToAdd.length());
                CharSequence text = TypewriterView.this.getText();
                TypewriterView.this.setText(text.toString() + prefix);
                TypewriterView.this.setCursorAtEnd();
                // The pause follows the punctuation mark itself. For "Hi." at the default speed,
                // the view waits 150 ms after H and after i, then 800 ms after the full stop
                // before done() runs.
                if (TypewriterView.this.isLongPausePunctuation(prefix)) {
                    this.delayAndRepeat(800L);
                } else if (TypewriterView.this.isShortPausePunctuation(prefix)) {
                    this.delayAndRepeat(400L);
                } else {
                    this.delayAndRepeat();
                }

                if (TypewriterView.this.mSoundPool == null) {
                    if (mHaveVoice)
                        TypewriterView.this.initSoundPool(TypewriterView.this.getContext());
                }

                if (TypewriterView.this.mSoundId != -1) {
                    if (mHaveVoice)
                        TypewriterView.this.mSoundPool.play(TypewriterView.this.mSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
                }
            }

        }
    }

    // Wraps the caller's listener so a tap during animation stops it instead of being forwarded.
    private class OnClickListenerWrapper implements OnClickListener {
        public OnClickListener originOnClickListener;

        public OnClickListenerWrapper(OnClickListener l) {
            this.originOnClickListener = l;
        }

        @Override
        public void onClick(View v) {
            if (TypewriterView.this.isRunning) {
                TypewriterView.this.stopTyping();
            } else {
                if (this.originOnClickListener != null) {
                    this.originOnClickListener.onClick(v);
                }
            }
        }
    }

    // Two-tick step: the first run only schedules the second after mDelay, and the second
    // finishes. For example, pause(1000) holds the queue for 1000 ms.
    private class TypePauser extends Repeater {
        public boolean hasPaused;

        public TypePauser(long pauseDelay, Runnable done, OnWriterCompleteListener completeListener) {
            super(done, pauseDelay, completeListener);
            this.hasPaused = false;
        }

        public void run() {
            if (!this.hasPaused) {
                this.hasPaused = true;
                this.delayAndRepeat();
            } else {
                this.done();
            }

        }
    }

    // Runs its runnable inline and completes in the same call, so the next step starts with no
    // delay.
    private class TypeRunnable extends Repeater {
        public Runnable mRunnable;

        public TypeRunnable(Runnable runnable, Runnable done, OnWriterCompleteListener completeListener) {
            super(done, 0L, completeListener);
            this.mRunnable = runnable;
        }

        public void run() {
            this.mRunnable.run();
            this.done();
        }
    }

    // Removes characters from the end of the view, one per tick, matching them against the tail of
    // mTextToRemove.
    private class TextRemover extends Repeater {
        public CharSequence mTextToRemove;

        public TextRemover(CharSequence textToRemove, long deleteSpeed, Runnable done, OnWriterCompleteListener completeListener) {
            super(done, deleteSpeed, completeListener);
            this.mTextToRemove = textToRemove;
        }

        public void run() {
            if (this.mTextToRemove.length() == 0) {
                this.done();
            } else {
                char postfix = this.mTextToRemove.charAt(this.mTextToRemove.length() - 1);
                this.mTextToRemove = this.mTextToRemove.subSequence(0, this.mTextToRemove.length() - 1);
                CharSequence text = TypewriterView.this.getText();
                // A character is deleted only if the view's last character equals it; on a
                // mismatch the tick passes without changing the text. For example, deleting "ab"
                // from "xab" removes b, then a.
                if (text.charAt(text.length() - 1) == postfix) {
                    TypewriterView.this.setText(text.subSequence(0, text.length() - 1));
                }

                TypewriterView.this.setCursorAtEnd();
                this.delayAndRepeat();
            }
        }
    }
}
