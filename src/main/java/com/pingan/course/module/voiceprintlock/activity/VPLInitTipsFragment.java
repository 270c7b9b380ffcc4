/*
 * Shows the first-time voiceprint setup tips, where the single button asks the activity handle to
 * move forward to the next step.
 */
package com.pingan.course.module.voiceprintlock.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pingan.course.module.practicepartner.R;

/**
 * 声纹第一次设置提示界面
 */
@Route(group = "声纹", name = "声纹第一次设置提示界面", path = "/ai/VPLInitTips")
public class VPLInitTipsFragment extends BaseVPFragment {
    public Button mButton;

    public static VPLInitTipsFragment newInstance() {
        return new VPLInitTipsFragment();
    }

    @Override
    public VPFragmentType getType() {
        // Reports this screen as the tips step to the hosting activity.
        return VPFragmentType.TIPS;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_init_vpl_tips, container, false);

        mButton = (Button) view.findViewById(R.id.vpl_init_tips_button);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivityHandle().goForward();
            }
        });
        return view;
    }
}
