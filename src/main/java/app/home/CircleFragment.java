/*
 * Shows a picker of circle tabs above a pager holding one child page per circle group, with a
 * leading page for group id "0" in front of the server's circles. loadData registers the event
 * bus, shows the progress dialog and requests the list. On success, updateCircles rebuilds
 * mListCircle, mListFragment, the pager adapter and the picker tabs, then selects the page whose
 * group id matches mCurrentGroupId. switchPage, activatePage and stopCurrentPage call hooks on
 * child pages by their index in mListFragment, and mCurrentPosition tracks the shown page. Circle
 * events reload the whole list, and a BaseEntity event sets refreshFlag so the next stop or hide
 * keeps the current page.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorImageView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleManagerActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleSearchContentActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.MyDynamicActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_First;

import app.ui.util.GsonUtils;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;
import app.http.callbacks.HttpCallback;
import app.preferences.ModulePrefs;
import app.base.BaseFragment3;
import app.model.BaseEntity;
import circle.dialog.PostMenuDialog;
import app.modules.circle.event.CircleListEvent;
import app.circle.model.CircleUpdateEvent;
import app.circle.model.CircleVoHolder;
import app.ui.color.ColorApplier;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 圈子
 *
 */
public class CircleFragment extends BaseFragment3 implements View.OnClickListener {

    /**
     * Views are filled from the layout by their BindView ids, and initView dereferences all of
     * them, so binding has to be done before initView runs.
     */
    @BindView(id = R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(id = R.id.mIvBack)
    public ImageView mIvBack;      
    @BindView(id = R.id.mIvSearch)
    public ImageView mIvSearch;
    @BindView(id = R.id.mIvMine)
    public ImageView mIvMine;
    @BindView(id = R.id.mHorizontalPickerViewFirst)
    public V4_HorizontalPickerView_First mHorizontalPickerViewFirst;

    @BindView(id = R.id.mIvMoreCircle)
    public ImageView mIvMoreCircle;

    @BindView(id = R.id.mViewPager)
    public ViewPager mViewPager;

    @BindView(id = R.id.mIvPost)
    public ColorImageView mIvPost;  

    /**
     * Read from the optional "showBack" argument in initView, and false when no arguments were
     * given.
     */
    public boolean mIsReturnBtnVisible = false;   //是否显示返回按钮
    
    /**
     * After updateCircles, index i here matches child page i in mListFragment and tab i in the
     * picker, and entry 0 is the added group "0".
     */
    public List<MyCircleVo> mListCircle = new ArrayList<MyCircleVo>();
    /**
     * Group whose page updateCircles selects after a rebuild; it starts at "0", the leading page,
     * and is changed through setSelectedGroupId.
     */
    public String mCurrentGroupId = "0";
    /**
     * -1 means no page has been switched to yet, and the bound checks in switchPage and
     * stopCurrentPage skip it.
     */
    public int mCurrentPosition = -1; 
    /**
     * The child page class shares this class's simple name, so it is written fully qualified.
     */
    public List<app.circle.fragment.CircleFragment> mListFragment = new ArrayList<app.circle.fragment.CircleFragment>();  

	//为true时离开页面不释放当前页
	public boolean refreshFlag=false;

    /**
     * The request is registered through addTask. A failure closes the progress dialog and shows
     * the message, and it leaves the existing pages and tabs untouched.
     */
    public final void loadCircleList() {
        addTask(ApiClient.getCircleList(1, 0, new HttpCallback() {   
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(String result, int tag, String msg) {
                    dismissProgressDialog();
                    // If parsing yields null, updateCircles still builds the leading page alone,
                    // giving one tab and one page.
                    List<MyCircleVo> listCircle = (List<MyCircleVo>) GsonUtils.fromListJson(result, MyCircleVo.class);
                    updateCircles(listCircle);                    
                }

                @Override
                public void onFailure(int error_code, String msg) {
                    dismissProgressDialog();
                	showMessage(msg);                   
                }
            }));
    }

    /**
     * Rebuilds every list from scratch. Example: if the server returns circles with ids "5" and
     * "9", mListCircle becomes ["0","5","9"], three child pages get those groupId arguments and
     * three tabs are added, and with mCurrentGroupId "9" the picker selects index 2.
     */
    public final void updateCircles(List<MyCircleVo> listCircle) {
        // Clearing before adding the leading entry keeps repeated reloads from stacking duplicate
        // circles.
        mListCircle.clear();
        MyCircleVo vo = new MyCircleVo();
        vo.setGroupId("0");
        vo.setName(getString(R.string.home_circle_fragment_003));
        mListCircle.add(vo);
        if (listCircle != null) {
            mListCircle.addAll(listCircle);
        }
        List<String> listTitle = new ArrayList<String>();
		// Refilled in the same order as mListCircle so page indexes keep matching tab and circle
		// indexes.
		mListFragment.clear();
        for (MyCircleVo circle : mListCircle) {
            listTitle.add(circle.getName());
            app.circle.fragment.CircleFragment circleFragment = new app.circle.fragment.CircleFragment();
            Bundle args = new Bundle();
            args.putString("groupId", circle.getGroupId());
            circleFragment.setArguments(args);
            mListFragment.add(circleFragment);
        }
        // The adapter keeps this same mListFragment instance rather than a copy of it, so later
        // clears show through its getCount.
        mViewPager.setAdapter(new CirclePagerAdapter(getChildFragmentManager(), mListFragment));
        mHorizontalPickerViewFirst.clearItems();
        for (String title : listTitle) {
            mHorizontalPickerViewFirst.addTab(title);
        }
        // The picker is given the pager directly so it can drive page changes itself.
        mHorizontalPickerViewFirst.viewPager = mViewPager;
        // Picking a tab stores its group id, then switches from the page shown before.
        mHorizontalPickerViewFirst.setOnItemClickListener(new CircleGroupSelectListener(this));
        // 选中当前圈子所在的页
        int defaultIndex = 0;
        // If no circle matches mCurrentGroupId, defaultIndex stays 0 so the leading page is shown,
        // and mCurrentPosition keeps its earlier value.
        int size = mListCircle.size();
        for (int i = 0; i < size; i++) {
            if (mCurrentGroupId.equals(mListCircle.get(i).getGroupId())) {
                mCurrentPosition = i;
                defaultIndex = i;
                break;
            }
        }
        mHorizontalPickerViewFirst.selectIndex(defaultIndex, true);
    }

    /**
     * 激活某页
     */
    public final void activatePage(int position) {
        // Positions outside the list, including the -1 start value, are ignored.
        if (mListFragment != null && position > -1 && position < mListFragment.size()) { 
            mListFragment.get(position).onFirstVisible();
        }
    }
    
    /**
     * 切换页面
     */
    public final void switchPage(int to, int from) {
         // The page being left gets onFirstResume2 and the page being entered gets onFirstResume.
         // Example: switchPage(2, 0) calls onFirstResume2 on page 0 and onFirstResume on page 2,
         // then sets mCurrentPosition to 2. An out-of-range index only skips its own call.
         if (mListFragment != null) {  
             if (from > -1 && from < mListFragment.size()) {
                 mListFragment.get(from).onFirstResume2();
             }
             if (to > -1 && to < mListFragment.size()) {
                 mListFragment.get(to).onFirstResume();                 
             }
         }
         // Stored even when it is out of range, and stopCurrentPage checks the range again before
         // using it.
         mCurrentPosition = to;
    }
    
    /**
     * 显示发表动态的对话框
     */
    public final void showAddPostDialog() {
        // The menu opens the topic, vote and question post screens for the selected circle.
        new PostMenuDialog(context, new CirclePostListener(this)).show();
    }

    public final void reloadCircles() {
        loadCircleList();
    }
    
    /**
     * 释放当前正在显示的页面
     */
	public final void stopCurrentPage(){
		// While refreshFlag is set, a stop or hide leaves the shown page running.
		if(!refreshFlag) {
			if(null!= mListFragment && mCurrentPosition >-1 && mCurrentPosition < mListFragment.size()) {
				mListFragment.get(mCurrentPosition).onFirstResume2();
			}	
		}
	}

    
    @Override
    public void initView() {
        // Arguments are optional, and without them the back button stays hidden.
        if (getArguments() != null) {
            mIsReturnBtnVisible = getArguments().getBoolean("showBack", false);
        }
        ThemeUtils.applyBackground(findView(R.id.mLayoutTitle));
        // The title comes from module preferences, with the string resource as the fallback.
        mTvTitle.setText(ModulePrefs.getString4("V4M003", getString(R.string.home_circle_fragment_002)));
        mIvBack.setVisibility(mIsReturnBtnVisible ? View.VISIBLE : View.GONE);
        mTvTitle.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        mIvMine.setOnClickListener(this);
        mIvMoreCircle.setOnClickListener(this);
        mIvPost.setOnClickListener(this);
		ColorApplier.applyImageColor(mIvPost, ThemeUtils.getDarkColor(),true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_circle_fragment;
    }

    @Override
    public void loadData() { 
        // Registering before the first request lets circle events that arrive during loading
        // trigger a reload.
        registerEventBus();
        showProgressDialog();
        loadCircleList();
    }

	@Override
	public void onFirstVisible() {
		super.onFirstVisible();
	}

    /**
     * Pages are served straight from the shared list by position, so the page count is always the
     * list's current size.
     */
    public class CirclePagerAdapter extends FragmentStatePagerAdapter {
        public List<app.circle.fragment.CircleFragment> mListFragment;

        public CirclePagerAdapter(FragmentManager fm, List<app.circle.fragment.CircleFragment> listFragment) {
            super(fm);
            mListFragment = listFragment;
        }

        @Override
        public Fragment getItem(int position) {
            return mListFragment.get(position);
        }

        @Override
        public int getCount() {
            return mListFragment.size();
        }        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvBack:                
                if (getActivity() != null) { 
                    getActivity().finish();
                }
                break;
            // Tapping the title calls onFirstVisible again on the page the picker currently has
            // checked.
            case R.id.mTvTitle:
            	//点击标题时激活当前页
       		   if (null != mHorizontalPickerViewFirst) {
       			activatePage(mHorizontalPickerViewFirst.getCurrentCheckIndex());
       		   }
                break;
            case R.id.mIvSearch:
                // Opens circle search with an empty starting text.
                CircleSearchContentActivity.start(context,"",1001);
                break;
            case R.id.mIvMine:
                MyDynamicActivity.start(context);
                break;  
                case R.id.mIvMoreCircle:
                CircleManagerActivity.start(context);
                break;
            case R.id.mIvPost:
                showAddPostDialog();
                break;
            default:
                break;
        }
    }
    
    /**
     * Each of the three circle events reloads the full list through loadCircleList. The progress
     * dialog is not shown for these reloads.
     */
    public void onEventMainThread(CircleUpdateEvent event) {
        if (event != null) {
            reloadCircles();
        }
    }
    
    public void onEventMainThread(CircleVoHolder event) {
        if (event != null) {
            reloadCircles();
        }
    }
    
    public void onEventMainThread(CircleListEvent event) {
        if (event != null) {
            reloadCircles();
        }
    }
	
    /**
     * Any BaseEntity on the bus marks the current page to be kept on the next stop or hide.
     */
    public void onEventMainThread(BaseEntity event) { 
		refreshFlag = true;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden){
		super.onHiddenChanged(hidden);
		if(hidden){
			//fragment被隐藏时
			stopCurrentPage();
		}
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();		
        if (null != mListFragment) {
			// Child pages are torn down by the child fragment manager before this destroy; only
			// the references are dropped here.
			mListFragment.clear();
        }
    }
	
	/**
	 * Clearing the flag here means it only covers a stop or hide that follows a BaseEntity event
	 * received since the last resume.
	 */
	@Override
    public void onResume() {
		super.onResume();
        refreshFlag=false;
    }
	
	@Override
    public void onStop() {
        super.onStop();
		stopCurrentPage();
    }
	

    /*
     * The static helpers below let the listener and callback classes reach this fragment.
     */
    public static Context getActivityContext(CircleFragment fragment) {
        // These three accessors all return the same fragment context.
        return fragment.context;
    }

    public static Context getFragmentContext(CircleFragment fragment) {
        return fragment.context;
    }

    public static Context getViewContext(CircleFragment fragment) {
        return fragment.context;
    }

    public static List<MyCircleVo> getCircles(CircleFragment fragment) {
        return fragment.mListCircle;
    }

    public static String getSelectedGroupId(CircleFragment fragment) {
        return fragment.mCurrentGroupId;
    }

    /**
     * Only stores the id; it takes effect when updateCircles next picks its default page.
     */
    public static void setSelectedGroupId(CircleFragment fragment, String groupId) {
        fragment.mCurrentGroupId = groupId;
    }

    public static int getSelectedIndex(CircleFragment fragment) {
        return fragment.mCurrentPosition;
    }

    public static void callSwitchPage(CircleFragment fragment, int to, int from) {
        fragment.switchPage(to, from);
    }

    /**
     * Closes the progress dialog and rebuilds, in the same order as the success path of
     * loadCircleList.
     */
    public static void callUpdateCircles(CircleFragment fragment, List<MyCircleVo> circles) {
        fragment.dismissProgressDialog();
        fragment.updateCircles(circles);
    }

    /** Ends the loading state after a failed circle request. */
    public static void callRefresh(CircleFragment fragment) {
        fragment.dismissProgressDialog();
    }

    /** Shows the message of a failed circle request. */
    public static void callSetGroupId(CircleFragment fragment, String message) {
        fragment.showMessage(message);
    }
}
