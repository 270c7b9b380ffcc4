/*
 * Base fragment that adds title-bar styling, a waiting dialog, toast helpers and empty callback
 * hooks for subclasses. addWaiting(String) creates a new ShowChrysanthemum each time, closing any
 * one that is showing, and registers a CloseChrysanthemum that cancelWaiting uses; isWaiting reads
 * the dialog directly. onActivityCreated finds R.id.titlebar and styles it, hideTitleBar hides it,
 * and onDestroyView recycles and clears the title widgets inherited from PublicBaseFragment.
 */
package com.pingan.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pingan.base.util.Global;
import com.pingan.common.core.bean.BaseReceivePacket;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.base.PinganBaseApplication;
import com.pingan.jar.ui.ShowChrysanthemum;
import com.pingan.jar.utils.http.Response;

/**
 * 在常规的Fragment上增加标题栏样式
 *
*/
public class BaseFragment extends PublicBaseFragment implements BaseView, IDataListener{

    public LinearLayout linearLayout_titlebar;
    public String mStrLoading;

    /**
     * Binds clicks only when the subclass implements View.OnClickListener. Ids not found under
     * parentView are skipped, and calling with no ids does nothing.
     */
    public void addClickListener2thisObj(View parentView,int ... args) {
        if (args!=null) {
            for (int id : args) {
                View frame = parentView.findViewById(id);
                if (frame == null)
                    continue;

                if (this instanceof  View.OnClickListener) {
                    frame.setOnClickListener((View.OnClickListener) this);
                }
            }
        }
    }

    /**等待框*/
    @Override
    public void addWaiting() {
        // Skips the dialog when the fragment is detached or its activity is finishing, since the
        // dialog needs a live activity. mStrLoading is set in onCreate.
        if(checkActivityIsDestroy())
            return;
        addWaiting(mStrLoading);
    }


    @Override
    public void cancelWaiting() {
        // Closes through the closer registered by addWaiting(String), which closes whatever dialog
        // the field holds at that moment.
        if (myCloseChrysanthemum != null && showChrysanthemum.isShowing()){
            myCloseChrysanthemum.close();
        }
    }


    public boolean isWaiting() {
        if (showChrysanthemum == null) {
            return false;
        } else {
            return showChrysanthemum.isShowing();
        }
    }

    
    /**
     * 这里处理基础控件的初始化
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Title styling is skipped when there is no view or the layout has no titlebar.
        super.onActivityCreated(savedInstanceState);

        if(getView() != null){
            linearLayout_titlebar = (LinearLayout)getView().findViewById(R.id.titlebar);
            if(linearLayout_titlebar == null){
                return;
            }
            else{
                LoadingUI.setTitleBarBackGroundColor(linearLayout_titlebar);
            }
        }
    }

    /**
     * True when the fragment is detached or its activity is finishing; isActivityAlive returns the
     * opposite.
     */
    public boolean checkActivityIsDestroy() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStrLoading = getString(R.string.tv_loading);
        ZNLog.d("---name.fragment=", ""+getClass().getSimpleName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns null when the host activity is not a BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        if (getActivity() instanceof BaseActivity)
            return (BaseActivity) getActivity();
        return null;
    }

    public void showToastMsg(String msg) {
        ToastN.show(getActivity(), msg, Toast.LENGTH_SHORT);
    }
    
    public void showToastMsg(int msgId) {
        ToastN.show(getActivity(), msgId, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDestroyView() {
        // 销毁标题
        Global.RecycleBmp(mLeftNav);
        Global.RecycleBmp(mRightNav);
        Global.RecycleBmp(mRightNav2);
        mTitleView = null;
        mLeftNav = null;
        mRightNav = null;
        mRightNav2 = null;
        mSearchEdit = null;
        wmButton = null;

        super.onDestroyView();
    }

    @Override
    public void hideTitleBar(){
        if(linearLayout_titlebar != null){
            linearLayout_titlebar.setVisibility(View.GONE);
        }
    }

    // Dp转Px
    public static int dip2px(float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28.
        Context localContext = PinganBaseApplication.getAppInstance();
        return (int) (0.5F + dpValue
                * localContext.getResources().getDisplayMetrics().density);
    }
    
    /**
     * 注册关闭等待框
     * @param closeChrysanthemum
     */
    public CloseChrysanthemum myCloseChrysanthemum;
    public void registerCloseShowingWaite(CloseChrysanthemum closeChrysanthemum){
    	myCloseChrysanthemum = closeChrysanthemum;
    }
	public interface CloseChrysanthemum{
		public void close();
	}
	
	public boolean isActivityAlive(){
		return (getActivity()!=null && getActivity().isFinishing()== false)?true:false;
	}

    @Override
    public void onSuccess(BaseReceivePacket response) {

    }

    @Override
    public void onFail(int errorCode, Response errorResponse) {

    }

    public void refreshData() {

	}

    public void updateSkin() {

	}

	/********************* Begin of EventBus Methods ********************************************************/
	public void onEvent(){

	}

	public void onEventBackground(){

	}

	public void onEventAsync(){

	}

	public void onEventMainThread() {

	}
	/********************* End of EventBus Methods ********************************************************/


    public void addWaiting(String msg) {
        // Any dialog that is showing is closed first, so repeated calls leave only the newest one
        // on screen. The wait text is set only if a wait view exists.
        if (showChrysanthemum != null && showChrysanthemum.isShowing()) {
            showChrysanthemum.close();
        }
        showChrysanthemum = new ShowChrysanthemum(getActivity());

        CloseChrysanthemum closer = new CloseChrysanthemum() {
            @Override
            public void close() {
                showChrysanthemum.close();
            }

        };
        showChrysanthemum.show();
        if (showChrysanthemum.getWaitView() != null) {
            showChrysanthemum.getWaitView().setText(msg);
        }
        registerCloseShowingWaite(closer);
    }
}
