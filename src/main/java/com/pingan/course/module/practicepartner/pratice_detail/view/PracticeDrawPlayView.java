/*
 * A frame layout that inflates a playback panel with loading, error and content states, and shows
 * a recorded drawing one JSON frame at a time on a SketchpadLayout. The host supplies the frame
 * list through setDataListJson and a QuesVoiceVO through bindData. That object's isPlaying and
 * currentPlayIndex serve as playback state shared between the host and this view. Taps only change
 * overlays and hint text and report through OnOptionListener. The public playFrame and
 * onPlayStart, onPlayPause, onPlayResume and onPlayStop let the host move frames and update the
 * UI. Call setDataListJson before bindData, because binding draws a frame from that list.
 */
package com.pingan.course.module.practicepartner.pratice_detail.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pingan.base.module.http.api.practicepartner.QuesBankRecordDetail;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.viewclicklock.ViewClickClockListener;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.draw.SketchpadLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:     含播放按钮的绘制界面
 */

public class PracticeDrawPlayView extends FrameLayout {
    public static final String TAG = "PracticeDrawPlayView";

    // 加载中
    public FrameLayout containerLoading;
    // 加载失败
    public FrameLayout containerError;
    // 正常的内容
    public FrameLayout containerContent;
    // 停止播放的框
    public FrameLayout framePause;
    // 开始播放的框
    public FrameLayout frameStartPlay;

    // 播放按钮
    public ImageButton buttonPlay;
    // 暂停按钮
    public ImageButton buttonPause;
    // 暂停文字提示
    public TextView textPause;
    // 绘画区域
    public SketchpadLayout viewDraw;

    @Deprecated
    public List<String> dataListAudio = new ArrayList<>();
    /**
     * One drawing JSON string per frame, where index i is frame i. The last entry is the frame
     * shown when not playing. The list starts empty so getPlayCount is 0 before any data arrives.
     */
    public List<String> dataListJson = new ArrayList<>();

    // 绑定的数据
    public QuesBankRecordDetail.QuesVoiceVO data;

    // 事件监听
    public OnOptionListener onOptionListener;

    /**
     * Every constructor ends in init, so the child views exist as soon as the view is built.
     */
    public PracticeDrawPlayView(@NonNull Context context) {
        super(context);
        init();
    }

    public PracticeDrawPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PracticeDrawPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 绘制图片
     */
    private void drawData(String jsonString) {
        // Only reached through playFrame, after the index has been clamped to a valid frame.
        viewDraw.drawJson(jsonString);

        ZNLog.d(TAG, "drawData ...");
    }

    private void init() {
        // Inflated with attachToRoot false and then added by hand, so the inflated layout becomes
        // the single child of this FrameLayout.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.zn_item_practice_draw_detail_with_play, this, false);
        addView(rootView);
        containerLoading = rootView.findViewById(R.id.container_loading);
        containerError = rootView.findViewById(R.id.container_error);
        containerContent = rootView.findViewById(R.id.container_content);
        // Some views are found on this view and others on rootView. Both work because rootView is
        // already attached when these lookups run.
        framePause = findViewById(R.id.frame_pause);
        frameStartPlay = rootView.findViewById(R.id.frame_play);
        buttonPlay = findViewById(R.id.btn_play);
        buttonPause = findViewById(R.id.btn_pause);
        textPause = findViewById(R.id.pause_text);

        viewDraw = findViewById(R.id.view_draw);

        // Retry first switches to the loading state, then asks the host to reload. The host must
        // later call showContent, an onPlay method or showError to leave loading.
        containerError.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View view) {
                ZNLog.d(TAG, "containerError clicked");
                showLoading();
                if (onOptionListener != null) {
                    onOptionListener.onErrorRetry();
                }
            }
        });
        // The large start frame and the play button both start playback the same way.
        frameStartPlay.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View view) {
                ZNLog.d(TAG, "frameStartPlay clicked");
                startPlay();
            }
        });
        buttonPlay.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View view) {
                ZNLog.d(TAG, "buttonPlay clicked");
                startPlay();
            }
        });
        // The pause frame and the pause button both toggle between pause and resume based on
        // data.isPlaying.
        framePause.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View view) {
                ZNLog.d(TAG, "framePause clicked");
                switchPlayStatus();
            }
        });
        buttonPause.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View view) {
                ZNLog.d(TAG, "buttonPause clicked");
                switchPlayStatus();
            }
        });
    }

    /**
     * 绑定数据
     */
    public void bindData(QuesBankRecordDetail.QuesVoiceVO data) {
        // data must be non-null, because this method and every later playback method read it
        // without a check.
        this.data = data;

        // While playing, the saved frame index is redrawn so a rebound view shows where playback
        // was. Otherwise the start overlay is shown over the last frame: with 5 frames and
        // isPlaying false, frame 4 is drawn.
        if (data.isPlaying) {
            frameStartPlay.setVisibility(GONE);
            framePause.setVisibility(VISIBLE);
            viewDraw.setVisibility(VISIBLE);
            playFrame(data.currentPlayIndex);
        } else {
            frameStartPlay.setVisibility(VISIBLE);
            framePause.setVisibility(GONE);
            viewDraw.setVisibility(VISIBLE);
            // With an empty list this passes -1, which playFrame ignores because the count is 0.
            playFrame(dataListJson.size() - 1);
        }
    }

    public int getPlayCount() {
        // Covers a null list passed to setDataListJson.
        if (dataListJson == null) {
            return 0;
        }
        return dataListJson.size();
    }

    /**
     * 重置为停止的UI
     */
    public void reset() {
        // Clears the playing flag first so isPaused and the toggle see a stopped state, then draws
        // the last frame and shows the start overlay.
        data.isPlaying = false;
        playLastFrame();
        showContentFramePlay();
    }


    /**
     * 设置当前的步骤序号
     */
    public void setCurrentPlayIndex(int currentPlayIndex) {
        // Stores the index without clamping or redrawing; playFrame is what clamps and draws.
        this.data.currentPlayIndex = currentPlayIndex;
    }

    /**
     * 渲染到指定帧
     */
    public void playFrame(int index) {
        // With no frames there is nothing to draw, and currentPlayIndex is left unchanged.
        if (getPlayCount() <= 0) {
            return;
        }
        // Out-of-range indexes are clamped rather than rejected: with 5 frames, -2 draws frame 0
        // and 9 draws frame 4.
        if (index < 0) {
            index = 0;
        }
        if (index >= getPlayCount()) {
            index = getPlayCount() - 1;
        }

        // The clamped index is written back so the shared state matches the frame on screen.
        data.currentPlayIndex = index;

        ZNLog.d(TAG, "playFrame : index : " + data.currentPlayIndex);

        drawData(dataListJson.get(data.currentPlayIndex));
    }

    /**
     * 切换播放状态
     */
    private void switchPlayStatus() {
        // Apart from reset, this view never changes isPlaying, so the toggle follows whatever
        // value the host last stored.
        if (data.isPlaying) {
            pausePlaying();
        } else {
            resumePlaying();
        }
    }

    /**
     * 渲染到最后一个图
     */
    private void playLastFrame() {
        playFrame(getPlayCount() - 1);
    }


    /**
     * 是否正在暂停
     */
    public boolean isPaused() {
        // Paused means the pause overlay is showing while not playing. The stopped state hides
        // that overlay, so it does not count as paused.
        return framePause.getVisibility() == VISIBLE && !data.isPlaying;
    }

    /**
     * 恢复播放
     */
    public void resumePlaying() {
        // Sets the same hint text that onPlayResume, onPlayStart and onPlayStop use, and switches
        // the button icon before reporting to the host.
        textPause.setText("\u518d\u6b21\u70b9\u51fb\u64ad\u653e\u533a\u57df\uff0c\u6216\u5de6\u8fb9\u6309\u94ae\u53ef\u505c\u6b62\u64ad\u653e\u3002");
        buttonPause.setBackgroundResource(R.drawable.icon_pause);
        if (onOptionListener != null) {
            // Passes the current playing flag, false here, which the listener contract reads as
            // not playing, so the host resumes.
            onOptionListener.onPlay(false);
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlaying() {
        // Passes true, meaning playback is running, so the host pauses it; the pause overlay is
        // then shown.
        if (onOptionListener != null) {
            onOptionListener.onPlay(true);
        }
        showContentFramePause();
    }

    /**
     * 设置数据
     */
    public void setDataListAudio(List<String> dataListAudio) {
        this.dataListAudio = dataListAudio;
    }

    /**
     * 设置数据
     */
    public void setDataListJson(List<String> dataListJson) {
        // Does not redraw; call bindData or playFrame afterwards to show a frame from the new
        // list.
        this.dataListJson = dataListJson;
    }

    /**
     * 设置事件监听
     */
    public void setOnOptionListener(OnOptionListener onOptionListener) {
        this.onOptionListener = onOptionListener;
    }

    /**
     * The three containers exclude one another: each show method leaves exactly one of them
     * visible.
     */
    public void showContent() {
        containerContent.setVisibility(VISIBLE);
        containerLoading.setVisibility(GONE);
        containerError.setVisibility(GONE);
    }

    /**
     * Like showContent, but it also shows the pause overlay instead of the start overlay.
     */
    public void showContentFramePause() {
        containerContent.setVisibility(VISIBLE);
        containerLoading.setVisibility(GONE);
        containerError.setVisibility(GONE);

        frameStartPlay.setVisibility(GONE);
        framePause.setVisibility(VISIBLE);
    }

    public void showContentFramePlay() {
        containerContent.setVisibility(VISIBLE);
        containerLoading.setVisibility(GONE);
        containerError.setVisibility(GONE);

        frameStartPlay.setVisibility(VISIBLE);
        framePause.setVisibility(GONE);
    }

    public void showError() {
        containerContent.setVisibility(GONE);
        containerLoading.setVisibility(GONE);
        containerError.setVisibility(VISIBLE);
    }

    public void showLoading() {
        containerContent.setVisibility(GONE);
        containerLoading.setVisibility(VISIBLE);
        containerError.setVisibility(GONE);
    }

    /**
     * 开始播放
     */
    public void startPlay() {
        // Hides the start overlay at once and reports the current isPlaying. From the stopped
        // state that is false, which the host reads as a request to start.
        frameStartPlay.setVisibility(GONE);
        framePause.setVisibility(VISIBLE);

        if (onOptionListener != null) {
            onOptionListener.onPlay(data.isPlaying);
        }
    }

    /**
     * 通知显示播放暂停
     */
    public void onPlayPause() {
        // Only this notification sets its own hint text; the other three onPlay methods all set
        // the same running-state text.
        showContent();
        frameStartPlay.setVisibility(GONE);
        framePause.setVisibility(VISIBLE);

        textPause.setText("\u518d\u6b21\u70b9\u51fb\u64ad\u653e\u533a\u57df\uff0c\u6216\u5de6\u8fb9\u6309\u94ae\u53ef\u7ee7\u7eed\u64ad\u653e\u3002");
    }

    /**
     * 通知显示播放恢复
     */
    public void onPlayResume() {
        showContent();
        frameStartPlay.setVisibility(GONE);
        framePause.setVisibility(VISIBLE);

        textPause.setText("\u518d\u6b21\u70b9\u51fb\u64ad\u653e\u533a\u57df\uff0c\u6216\u5de6\u8fb9\u6309\u94ae\u53ef\u505c\u6b62\u64ad\u653e\u3002");
    }

    /**
     * 通知显示开始播放
     */
    public void onPlayStart() {
        showContent();
        frameStartPlay.setVisibility(GONE);
        framePause.setVisibility(VISIBLE);
        textPause.setText("\u518d\u6b21\u70b9\u51fb\u64ad\u653e\u533a\u57df\uff0c\u6216\u5de6\u8fb9\u6309\u94ae\u53ef\u505c\u6b62\u64ad\u653e\u3002");

    }

    /**
     * 通知显示播放停止
     */
    public void onPlayStop() {
        // Returns to the start overlay over whatever frame is drawn. Unlike reset, it changes
        // neither isPlaying nor the frame.
        showContent();
        frameStartPlay.setVisibility(VISIBLE);
        framePause.setVisibility(GONE);
        textPause.setText("\u518d\u6b21\u70b9\u51fb\u64ad\u653e\u533a\u57df\uff0c\u6216\u5de6\u8fb9\u6309\u94ae\u53ef\u505c\u6b62\u64ad\u653e\u3002");
    }


    /**
     * The only channel from this view back to its host: retry requests and play or pause requests.
     */
    public interface OnOptionListener {
        /**
         * 出错后点击重试
         */
        void onErrorRetry();

        /**
         * 恢复播放或者暂停播放
         *
         * @param isPlaying true 正在播放
         */
        void onPlay(boolean isPlaying);
    }

}
