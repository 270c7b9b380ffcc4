/*
 * Builds its layout in code: a checkbox bound to the face-login preference in FaceConstant, and a
 * row that opens FaceCaptureCheckActivity. Each toggle writes the preference at once, so there is
 * no save step on leaving.
 */
package com.pingan.course.module.ai.face.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.base.activity.BaseActivity;
import com.pingan.course.module.ai.face.utils.FaceConstant;

/**
 * Face login settings: whether face login is on, and recording the face again.
 */
public class FaceSettingsActivity extends BaseActivity {

    public CheckBox mFaceLoginSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp in pixels; at density 2.0 this is 32 px, used for the outer padding and for the
        // row's vertical padding.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        mFaceLoginSwitch = new CheckBox(this);
        mFaceLoginSwitch.setText("Face login");
        // Set before the listener is attached, so showing the stored state does not write it back.
        mFaceLoginSwitch.setChecked(FaceConstant.isFaceEnabled(this));
        mFaceLoginSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FaceConstant.setFaceEnabled(FaceSettingsActivity.this, isChecked);
            }
        });
        root.addView(mFaceLoginSwitch);

        TextView recapture = new TextView(this);
        recapture.setText("Record my face again");
        recapture.setGravity(Gravity.CENTER_VERTICAL);
        recapture.setPadding(0, pad, 0, pad);
        recapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FaceSettingsActivity.this, FaceCaptureCheckActivity.class));
                // Finishing here means Back from the capture screen does not return to these
                // settings.
                finish();
            }
        });
        root.addView(recapture);
        setContentView(root);
    }
}
