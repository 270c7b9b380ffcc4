/*
 * Builds the login choice screen inside a host implementing IVPHandle. The voice-print option
 * appears only when the stored "key_is_enabled" flag is true, and tapping it makes the host
 * goForward. The face option appears only when FaceConstant reports face login enabled. The screen
 * shows the phone number and photo from LoginBusiness. The switch button finishes with RESULT_OK,
 * back finishes with RESULT_CANCELED, and REQUEST_FACE results trigger host-bridge navigation.
 */
package com.pingan.course.module.voiceprintlock.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pingan.base.bridge.BridgeFactory;
import com.pingan.common.ui.customviews.roundedimageview.RoundedImageView;
import com.pingan.course.module.ai.face.utils.FaceConstant;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.voiceprintlock.util.VPLConstant;
import com.pingan.jar.utils.common.LoginBusiness;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Registers this fragment with ARouter under /ai/AILogin.
 */
@Route(group = "声纹", path = "/ai/AILogin", name = "智能登录界面")
public class AILoginFragment extends BaseVPFragment {

    public static final int REQUEST_FACE = 102;

    /**
     * These result codes are compared in onActivityResult.
     */
    public final static int RESULT_FACE_SUCESS = 110;
    public final static int RESULT_FACE_FAIL = 111;
    public final static int RESULT_FACE_SWITCH = 112;


    public Button mSwitchButton;
    public TextView mUserNameText;
    public RoundedImageView mImageView;

    public RelativeLayout rlvoice;
    public RelativeLayout rlface;
    public AILoginFragment() {
    }

    public static AILoginFragment newInstance() {
        return new AILoginFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vpl_login, container, false);
        rlvoice = (RelativeLayout) view.findViewById(R.id.rlvoice);
        if (isVPLEnable()){
            rlvoice.setVisibility(View.VISIBLE);
            rlvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handle is the hosting activity stored by BaseVPFragment.onAttach.
                    getActivityHandle().goForward();
                }
            });
        }else {
            rlvoice.setVisibility(View.GONE);
        }
        rlface = (RelativeLayout) view.findViewById(R.id.rlface);
        if (isFaceLoginEnable()){
            rlface.setVisibility(View.VISIBLE);
            rlface.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }else {
            rlface.setVisibility(View.GONE);
        }
        mSwitchButton = (Button) view.findViewById(R.id.vpl_login_switch_button);
        mSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Using RESULT_OK here and RESULT_CANCELED on back lets the caller tell the switch
                // button apart from a back press.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });

        mUserNameText = (TextView) view.findViewById(R.id.vpl_login_tel_text);
        // Each helper needs its view found first, so each call follows its findViewById.
        setMobileNumber();

        mImageView = (RoundedImageView) view.findViewById(R.id.vpl_login_user_image);
        setUserImage();
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // super runs initCancelButton, which this class overrides to hide the cancel button. The
        // title is set after that.
        super.onActivityCreated(savedInstanceState);
        initTitle();
    }

    private void initTitle() {
        setTitleDrawable(android.R.color.white);
        setTitle(R.string.vpl_login);
    }

    @Override
    public void initCancelButton() {
        // Instead of showing the cancel button and wiring it to cancel, this hides it, leaving
        // back and the switch button as the ways out.
        getActivityHandle().getCancelButton().setVisibility(View.GONE);
    }

    @Override
    public VPFragmentType getType() {
        return VPFragmentType.LOGIN;
    }

    private void setMobileNumber() {

        String number = LoginBusiness.getInstance().getTel();
        mUserNameText.setText(number);


    }

    private void setUserImage() {
        String userImage = LoginBusiness.getInstance().getUserPhoto();
        // Glide ties the load to this fragment's lifecycle and shows default_male while the photo
        // loads.
        Glide.with(this).asBitmap()
                .load(userImage)
                .apply(new RequestOptions().placeholder(R.drawable.default_male))
                .into(mImageView);
    }

    @Override
    public boolean onBackPressed() {
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_FACE is handled. RESULT_FACE_SUCESS goes to the main screen and
        // RESULT_FACE_SWITCH to the login screen through the host bridge. RESULT_FACE_FAIL and any
        // other code do nothing.
        if (requestCode == REQUEST_FACE){
            if (resultCode == RESULT_FACE_SUCESS){
                //用户通过人脸登录成功
                BridgeFactory.getInstance().getHostBridge().gotoMainActivity(getActivity());
            }else if (resultCode == RESULT_FACE_SWITCH){
                //跳转到登录页
               BridgeFactory.getInstance().getHostBridge().gotoLoginActivity(getActivity());
            }
        }
    }

    /**
     * 判断声纹锁是否开启
     */
    private boolean isVPLEnable() {
        // Reads "key_is_enabled" from the private preferences file named by
        // VPLConstant.getSPName(), with false as the default. This needs an attached activity.
        SharedPreferences sp = getActivity().getSharedPreferences(VPLConstant.getSPName(), Activity.MODE_PRIVATE);
        return sp.getBoolean("key_is_enabled", false);
    }

    /**
     * 判断人脸登录是否开启
     */
    private boolean isFaceLoginEnable(){
        return FaceConstant.isFaceEnabled(getActivity());
    }

}
