/*
 * A frame layout that inflates a static drawing panel with loading, error and content containers
 * and a SketchpadLayout. The host calls drawData with one drawing JSON and switches states with
 * showLoading, showContent and showError. Tapping the error container moves to loading and asks
 * the host to retry through OnOptionListener. This view keeps no frame list or playback state.
 */
package com.pingan.course.module.practicepartner.pratice_detail.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.draw.SketchpadLayout;

public class PracticeDrawView extends FrameLayout {
    // 加载中
    public FrameLayout containerLoading;
    // 加载失败
    public FrameLayout containerError;
    // 正常的内容
    public FrameLayout containerContent;
    // 绘画区域
    public SketchpadLayout sketchpadLayout;

    /**
     * Optional; when it is null, a retry tap still shows loading but no reload is requested.
     */
    public OnOptionListener onOptionListener;

    /**
     * Every constructor runs init, so the children exist right after construction.
     */
    public PracticeDrawView(@NonNull Context context) {
        super(context);
        init();
    }

    public PracticeDrawView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PracticeDrawView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated unattached and added by hand, which makes the inflated layout the only child of
        // this view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.zn_item_practice_draw_detail, this, false);
        addView(rootView);
        containerLoading = rootView.findViewById(R.id.container_loading);
        containerError = rootView.findViewById(R.id.container_error);
        containerContent = rootView.findViewById(R.id.container_content);
        sketchpadLayout = rootView.findViewById(R.id.view_draw);

        // A plain OnClickListener, so each tap on the error container calls showLoading and sends
        // a retry request.
        containerError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                if (onOptionListener != null) {
                    onOptionListener.onErrorRetry();
                }
            }
        });
    }

    /**
     * 绘制图片
     */
    public void drawData(String jsonString) {
        // Draws into the sketchpad without changing container visibility; call showContent to
        // reveal the result.
        sketchpadLayout.drawJson(jsonString);
    }

    public void setOnOptionListener(OnOptionListener onOptionListener) {
        this.onOptionListener = onOptionListener;
    }

    /**
     * After each show method, exactly one of the three containers is visible.
     */
    public void showContent() {
        containerContent.setVisibility(VISIBLE);
        containerLoading.setVisibility(GONE);
        containerError.setVisibility(GONE);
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


    public interface OnOptionListener {
        /**
         * 出错后点击重试
         */
        void onErrorRetry();
    }

}
