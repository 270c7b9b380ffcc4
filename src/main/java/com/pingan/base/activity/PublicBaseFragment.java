/*
 * A dialog-fragment base that keeps the app's saved language applied to its resources and drives a
 * shared title-bar layout (title text, left button, right button, a second right button and a
 * search field) found by resource id in the fragment's own view. Most helpers look a widget up on
 * first use, cache it in a public field and silently return when the layout lacks it.
 * onDestroyView clears the cached widgets so the next view is searched afresh. changeLanguage runs
 * in onCreate, onResume and onDestroy.
 */
package com.pingan.base.activity;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pingan.base.ZNApplication;
import com.pingan.base.util.SizeUtils;
import com.pingan.base.util.StringUtils;
import com.pingan.common.core.log.ZNLog;
import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.ui.ShowChrysanthemum;
import com.pingan.jar.utils.PreferenceUtils;
import com.pingan.jar.utils.common.CommonUtil;

import app.fragment.base.dialog.support.BaseDialogFragment;

import java.util.Locale;

public class PublicBaseFragment extends BaseDialogFragment {


	/**
	 * Same values as Activity.RESULT_OK, RESULT_CANCELED and RESULT_FIRST_USER.
	 */
	public static final int RESULT_OK = -1;
	public static final int RESULT_CANCELED = 0;
	public static final int RESULT_FIRST_USER = 1;

    public String eventId;
    public String label;
    public String where;
	/**
	 * Taken from the runtime class, so each subclass logs under its own simple name.
	 */
	public final String TAG = getClass().getSimpleName();
	public TextView mTitleView = null;
	public EditText mSearchEdit = null;
	public Button mLeftNav = null;
	public Button mRightNav = null;
	public Button mRightNav2 = null;
	public String from = null;
	public boolean isActive;
	public Drawable search = null;
	public Drawable clear = null;
	public Button wmButton = null;

	/**
	 * Resolved through the application context, so it works whether or not the fragment is
	 * attached.
	 */
	public String $(int resId){
		return ZNApplication.getZNContext().getString(resId);
	}

	/**
	 * The plain string is fetched first through the application context and is returned when no
	 * arguments are given or when formatting throws, for example when the fragment is detached and
	 * getResources fails. With a resource "%1$s items" and param "3", the result is "3 items".
	 */
	public String $(int resId,String ... param){
		String defaultString = $(resId);
		if (param == null || param.length == 0) {
			return defaultString;
		}
		try {
			return String.format(this.getResources().getString(resId), param);
		} catch (Throwable e) {
			ZNLog.printStacktrace(e);
			return defaultString;
		}
	}

	public ShowChrysanthemum showChrysanthemum;

	/**
	 * Compares the KEY_APP_LANGUAGE preference with the current locale's toString form, such as
	 * "en_US", "zh_TW" or "zh_CN". It does nothing when the preference is absent or already
	 * matches, and it only knows those three locales. Any exception is logged and swallowed.
	 */
	public void changeLanguage() {
		try {
			Resources resources = this.getResources();
			Configuration config = resources.getConfiguration();
			String preferenceCountry = PreferenceUtils.getStringVal("KEY_APP_LANGUAGE", null);
			
			
			if (config == null || config.locale == null || preferenceCountry == null) {
				return;
			}
			
			if (config.locale.toString() == null || config.locale.toString().equals(preferenceCountry)) {
				return;
			}
			
			if (preferenceCountry.equals(Locale.US.toString())) {
				config.locale = Locale.US;
			} else if (preferenceCountry.equals(Locale.TAIWAN.toString())) {
				config.locale = Locale.TAIWAN;
			} else if (preferenceCountry.equals(Locale.CHINA.toString())) {
				config.locale = Locale.CHINA;
			} else {
				ZNLog.e(TAG, "unknown language");
				return;
			}
			
			DisplayMetrics dm = resources.getDisplayMetrics();
			resources.updateConfiguration(config, dm);
			// The application resources are updated too, so strings looked up through the
			// application context, as $ does, follow the same locale.
			this.getActivity().getApplicationContext().getResources().updateConfiguration(config, dm);
			
		} catch (Exception e) {
			ZNLog.printStacktrace(e);
		}
	}
	
	public void setEventId(String eventId) {

		this.eventId = eventId;
	}

	public void setLabel(String label) {

		this.label = label;
	}

	public void setFrom(String from) {

		this.from = from;
	}

	public void setWhere(String where) {
		this.where = where;
	}

	public String getWhere() {
		return where;
	}

	public String getEventId() {
		return eventId;
	}

	/**
	 * Unlike the other getters, this never returns null; a null or empty value becomes "".
	 */
	public String getFrom() {
		if (TextUtils.isEmpty(from)) {
			return "";
		}
		
		return from;
	}

	public String getLabel() {
		return label;
	}
	
	/**
	 * Frameless style with theme 0 keeps the default theme. The language is applied before
	 * onCreateView, so strings resolved while the view is built use the preferred locale.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setStyle(STYLE_NO_FRAME,0);
		changeLanguage();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		changeLanguage();
	}

	/**
	 * Cached widgets belong to the view being destroyed; nulling them makes the lazy lookups
	 * search the next view instead of holding stale ones.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mTitleView = null;
		mSearchEdit = null;
		mLeftNav = null;
		mRightNav = null;
		mRightNav2 = null;
		wmButton = null;
	}

	/**
	 * Needs the view to exist; getView is not null-checked here.
	 */
	public View f(int id) {
		return this.getView().findViewById(id);
	}

	/**
	 * 关闭当前Fragment的Activity
	 */
	public void finish() {
		if (this.getActivity() == null) {
			return;
		}
		ZNLog.d(TAG, "finish activity in base");
		this.getActivity().finish();
	}

	@Override
	public void onPause() {
		isActive = false;
		super.onPause();
	}

	/**
	 * isActive stays true only between onResume and onPause. The language check here applies a
	 * preference changed while the fragment was paused.
	 */
	@Override
	public void onResume() {
		isActive = true;
		super.onResume();
		changeLanguage();
	}

	/**
	 * find布里右侧button
	 */
	public View getRightButton() {
		return this.getView().findViewById(R.id.rightbutton);
	}


	/**
	 * 显示顶部bar
	 */
	public void showTitleBar(){
		View title =  this.getView().findViewById(R.id.titlebar);
		if(title != null){
			title.setVisibility(View.VISIBLE);
		}
	}
	
	public void hideTitleBar(){
		View title =  this.getView().findViewById(R.id.titlebar);
		if(title != null){
			title.setVisibility(View.GONE);
		}
	}

	public void hiddeLeftBlankView(){
		View leftBlankView = this.getView().findViewById(R.id.leftBlankView);
		if (leftBlankView != null) {
			leftBlankView.setVisibility(View.GONE);
		}
	}

	public void hiddeTitleTextView(){
		View titleTextLayout =  this.getView().findViewById(R.id.titleTextLayout);
		if(titleTextLayout != null){
			titleTextLayout.setVisibility(View.GONE);
		}
	}
	
	public void showTitleTextView(){
		View titleTextLayout =  this.getView().findViewById(R.id.titleTextLayout);
		if(titleTextLayout != null){
			titleTextLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置左侧button图片
	 */
	public void setLeftNaviImg(int resourceId) {
		// Setting the image also shows and enables the button.
		if(mLeftNav==null){
			View v = this.getView().findViewById(R.id.leftbutton);
			if (v == null)
				return;
			mLeftNav = (Button) v;
		}
		mLeftNav.setBackgroundResource(resourceId);
		mLeftNav.setVisibility(View.VISIBLE);
		mLeftNav.setEnabled(true);
	}

	/**
	 * The id is only used when no left button is cached yet; once mLeftNav is set, the id passed
	 * later is ignored.
	 */
	public void setLeftNaviImgForPlugin(int id,int resourceId) {
		if(mLeftNav==null){
			View v = this.getView().findViewById(id);
			if (v == null)
				return;
			mLeftNav = (Button) v;
		}
		mLeftNav.setBackgroundResource(resourceId);
		mLeftNav.setVisibility(View.VISIBLE);
		mLeftNav.setEnabled(true);
	}

	public void setLeftOnClick(OnClickListener onClick) {
		if(mLeftNav==null){
			View v = this.getView().findViewById(R.id.leftbutton);
			if (v == null)
				return;
			mLeftNav = (Button) v;
		}
		mLeftNav.setOnClickListener(onClick);
	}

	public void setMaxKeyLen(int num) {
		// Replaces every existing filter on the search field with a single maximum-length filter.
		InputFilter[] filters = { new InputFilter.LengthFilter(num) };
		getSearchEdit().setFilters(filters);
	}

	/**
	 * 设置右侧button图片
	 */
	public void setRightNaviImg(int res) {
		if(mRightNav==null){
			View view = this.getView().findViewById(R.id.rightbutton);
			if (view == null)
				return;
			mRightNav = (Button) view;
		}
		mRightNav.setBackgroundResource(res);
		mRightNav.setVisibility(View.VISIBLE);
		mRightNav.setEnabled(true);
	}

	/**
	 * mRightNav2 caches the same wmbutton view as wmButton, so both method groups act on one
	 * widget. Its container llt_wmbutton is also made visible.
	 */
	public void setRight2NaviImg(int res) {
		if(mRightNav2==null){
			View view = this.getView().findViewById(R.id.wmbutton);
			if (view == null)
				return;
			mRightNav2 = (Button) view;
		}
		this.getView().findViewById(R.id.llt_wmbutton).setVisibility(View.VISIBLE);
		mRightNav2.setBackgroundResource(res);
		mRightNav2.setVisibility(View.VISIBLE);
		mRightNav2.setEnabled(true);
	}

	public void setRightNaviTextColor(int color) {
		if (this.getView() == null)
			return;
		// Looked up on each call rather than through the cached mRightNav.
		Button slideMenu = (Button) this.getView().findViewById(
				R.id.rightbutton);
		slideMenu.setTextColor(color);
	}

	public void setRightNaviTextColor(ColorStateList color) {
		if (this.getView() == null)
			return;
		Button slideMenu = (Button) this.getView().findViewById(
				R.id.rightbutton);
		slideMenu.setTextColor(color);
	}

	/*
	 * 设置字体颜色
	 */
	public void setRightBtTextColor(int color) {
		if(mRightNav==null){
			View view = this.getView().findViewById(R.id.rightbutton);
			if (view == null)
				return;
			mRightNav = (Button) view;
		}
		mRightNav.setTextColor(color);
	}
	/**
	 * 设置右侧button文字
	 */
	public void setRightNaviTxt(CharSequence txt) {
		if (this.getView() == null)
			return;
		if(mRightNav==null){
			View view = this.getView().findViewById(R.id.rightbutton);
			if (view == null)
				return;
			mRightNav = (Button) view;
		}
		mRightNav.setText(txt);
		mRightNav.setVisibility(View.VISIBLE);
		mRightNav.setEnabled(true);
	}

	/**
	 * 设置wmbutton图片
	 */
	public void setWmbuttonImg(int res) {
		if(wmButton==null){
			View view = this.getView().findViewById(R.id.wmbutton);
			if (view == null)
				return;
			wmButton = (Button) view;
		}
		wmButton.setBackgroundResource(res);
		// The container is only shown when the layout has one.
		if (this.getView().findViewById(R.id.llt_wmbutton) != null) {
			this.getView().findViewById(R.id.llt_wmbutton).setVisibility(View.VISIBLE);
		}
		wmButton.setVisibility(View.VISIBLE);
		wmButton.setEnabled(true);
	}

	/**
	 * 隐藏wmbutton图片
	 */
	public void hideWmbutton() {
		if (this.getView() == null)
			return;
		if(wmButton==null){
			wmButton = (Button) this.getView().findViewById(R.id.wmbutton);
		}
		wmButton.setVisibility(View.GONE);
	}

	/**
	 * 设置wmbutton点击事件
	 */
	public void setWmbuttonOnClick(OnClickListener onClick) {
		if(wmButton==null){
			View view = this.getView().findViewById(R.id.wmbutton);
			if (view == null)
				return;
			wmButton = (Button) view;
		}
		wmButton.setOnClickListener(onClick);
	}

	/**
	 * 隐藏右侧按钮
	 */
	public void setRightNaviNone() {
		if (this.getView() == null) {
			return;
		}
		if(mRightNav==null){
			View view = this.getView().findViewById(R.id.rightbutton);
			if (view == null) {
				return;
			}
			mRightNav = (Button) view;
		}
		// INVISIBLE keeps the button's space in the layout, while setRight2NaviNone uses GONE,
		// which collapses it.
		mRightNav.setVisibility(View.INVISIBLE);
		mRightNav.setEnabled(false);
	}

	public void setRight2NaviNone() {
		if (this.getView() == null) {
			return;
		}
		if(mRightNav2==null){
			View view = this.getView().findViewById(R.id.wmbutton);
			if (view == null) {
				return;
			}
			mRightNav2 = (Button) view;
		}

		mRightNav2.setVisibility(View.GONE);
		mRightNav2.setEnabled(false);
	}

	/**
	 * 隐藏右侧按钮
	 */
	public void hidRightNaviButton() {
		if(this.getView() == null){
			return;
		}
		if(mRightNav==null){
			View view = this.getView().findViewById(R.id.rightbutton);
			if (view == null) {
				return;
			}
			mRightNav = (Button) view;
		}
		mRightNav.setVisibility(View.INVISIBLE);
		mRightNav.setEnabled(false);
	}

	public void setRightNaviClickable(boolean isClickable) {
		if (this.getView() == null) {
			return;
		}
		// This method neither uses nor fills the mRightNav cache.
		View rightNaviButton = this.getView().findViewById(R.id.rightbutton);
		rightNaviButton.setClickable(isClickable);
	}

	/**
	 * 设置顶部title
	 */
	public void setTitle(CharSequence title) {
		if(mTitleView==null){
			View view = this.getView().findViewById(R.id.titletext);
			if (view == null) {
				return;
			}
			mTitleView = (TextView) view;
		}
		// Showing titleTextLayout undoes an earlier hiddeTitleTextView.
		View titleTextLayout =  this.getView().findViewById(R.id.titleTextLayout);
		if(titleTextLayout != null){
			titleTextLayout.setVisibility(View.VISIBLE);
		}
		mTitleView.setText(title);
		mTitleView.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置顶部title
	 */
	public void setTitle(int ref) {
		// The string is resolved with the activity's resources, so this needs the fragment to be
		// attached.
		setTitle(getActivity().getString(ref));
	}

	/**
	 * 设置顶部titledrawable
	 */
	public void setTitleDrawable(int drawable) {
		if(mTitleView==null){
			View view = this.getView().findViewById(R.id.titletext);
			if (view == null) {
				return;
			}
			mTitleView = (TextView) view;
		}
		// The drawable goes on the right of the text, and 0 leaves the other three sides empty;
		// 6dp separates it from the text.
		mTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
		mTitleView.setCompoundDrawablePadding(SizeUtils.dp2pix(getActivity(), 6.0F));
	}

	/**
	 * 设置右侧按钮字体颜色
	 */
	public void setRightTextColor(int color) {
		if (this.getView() == null) {
			return;
		}
		if(mRightNav==null){
			View view = this.getView().findViewById(R.id.rightbutton);
			if (view == null) {
				return;
			}
			mRightNav = (Button) view;
		}
		mRightNav.setTextColor(color);
	}

	/**
	 * 左侧图标返回
	 */
	public void setLeftBack() {
		// The keyboard is hidden before the hosting activity finishes.
		setLeftNaviImg(R.drawable.left_back_black);
		setLeftOnClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtil.shrinkKeyboard(getActivity());
				finish();
			}
		});
	}
	public void setLeftBack_black() {
		setLeftNaviImg(R.drawable.left_back_black);
		setLeftOnClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtil.shrinkKeyboard(getActivity());
				finish();
			}
		});
	}


	public void setLeftBackForPlugin(int id,int res) {

		setLeftNaviImgForPlugin(id, res);
		// setLeftOnClick reuses the mLeftNav that the previous call cached from the given id, so
		// the listener lands on that button rather than on leftbutton.
		setLeftOnClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtil.shrinkKeyboard(getActivity());
				finish();
			}
		});
	}

	/**
	 * 设置右边靠左按钮点击事件
	 */
	public void setRight2OnClick(OnClickListener onClick) {
		if(mRightNav2==null){
			View view = this.getView().findViewById(R.id.wmbutton);
			if (view == null) {
				return;
			}
			mRightNav2 = (Button) view;
		}
		mRightNav2.setOnClickListener(onClick);
	}

	/**
	 * 设置点击事件
	 */
	public void setRightOnClick(OnClickListener onClick) {
		if (this.getView() == null) {
			return;
		}
		if(mRightNav==null){
			View view = this.getView().findViewById(R.id.rightbutton);
			if (view == null) {
				return;
			}

			mRightNav = (Button) view;
		}
		mRightNav.setOnClickListener(onClick);
	}

	public Button getRightNav(){
		return mRightNav;
	}

	/**
	 * Uses the cached button directly, so an earlier call that caches mRightNav must have run
	 * first.
	 */
	public void setRightNavOnClickListener(OnClickListener onClick){
		mRightNav.setOnClickListener(onClick);
	}

	public void setTitleOnclickListener(OnClickListener listener){
		if(mTitleView==null){
			View view = this.getView().findViewById(R.id.titletext);
			if (view == null) {
				return;
			}
			mTitleView = (TextView) view;
		}
		mTitleView.setOnClickListener(listener);
	}

	/**
	 * 设置title字体颜色
	 */
	public void setTitleTextColor(int color){
		if(mTitleView==null){
			View view = this.getView().findViewById(R.id.titletext);
			if (view == null) {
				return;
			}
			mTitleView = (TextView) view;
		}
		View titleTextLayout =  this.getView().findViewById(R.id.titleTextLayout);
		if(titleTextLayout != null){
			titleTextLayout.setVisibility(View.VISIBLE);
		}
		mTitleView.setTextColor(color);
		mTitleView.setVisibility(View.VISIBLE);
	}

	public boolean isActive(){
		return isActive;
	}

	public boolean isShowSearchEdit(){
		// Returns false when there is no view or the layout has no search field.
		if(this.getSearchEdit()==null){
			return false;
		}
		return this.getSearchEdit().getVisibility()==View.VISIBLE;
	}

	public void showSearchEdit(){
		if (this.getSearchEdit() != null) {
			this.getSearchEdit().setVisibility(View.VISIBLE);
		}
	}

	public void hideSearchEdit(){
		if (mSearchEdit == null){
			mSearchEdit = (EditText)this.getView().findViewById(R.id.searchkeyEditText);
		}
		mSearchEdit.setVisibility(View.GONE);
	}

	/**
	 * Returns null once the view is gone. Otherwise it caches the field on first lookup.
	 */
	public EditText getSearchEdit(){
		if(this.getView() == null){
			return null;
		}
		if (mSearchEdit == null){
			mSearchEdit = (EditText)this.getView().findViewById(R.id.searchkeyEditText);
		}
		return mSearchEdit;
	}

	public void setSearchHint(int resId) {
		getSearchEdit().setHint(resId);
	}

	/**
	 * 显示小黑叉 ,true 显示，false 不显示
	 * @param boo
	 */
	public void showClearBtn(boolean boo){
		// Both drawables are loaded once and kept across views. setCompoundDrawables uses each
		// drawable's current bounds, so the bounds are set here from the minimum size.
		if(search == null){
			search = getActivity().getResources().getDrawable(R.drawable.ic_search);
			search.setBounds(0, 0, search.getMinimumWidth(), search.getMinimumHeight());
		}

		if (clear == null) {
			clear = getActivity().getResources().getDrawable(R.drawable.search_clear);
			ZNLog.e(TAG,"gzy width "+clear.getMinimumWidth());
			clear.setBounds(0, 0, clear.getMinimumWidth(), clear.getMinimumHeight());
		}
		final int clearWidth = clear.getMinimumWidth();
		// 抬起时落在右侧清除区域且有输入，则清空输入框
		OnTouchListener otl = new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					int x = (int) event.getX();
					// The clear zone is the right strip of 20 + 2 × clearWidth px. With a width of
					// 600 and clearWidth 40, a release at x > 500 on a non-empty field clears it
					// and consumes the event. Every other touch returns false, so normal editing
					// continues.
					if (x > v.getWidth() - 20-clearWidth*2) {
						if(!TextUtils.isEmpty(getSearchEdit().getText())){
							getSearchEdit().setText("");
							return true;
						}
					}
				}
				return false;
			}
		};
		EditText edit = getSearchEdit();
		if(edit != null){
			if(boo){
				edit.setCompoundDrawables(search, null, clear, null);
			}else{
				edit.setCompoundDrawables(search, null, null, null);
			}
			// Turning the clear button off also removes the touch listener.
			edit.setOnTouchListener(boo ? otl : null);
		}
	}

	/**
	 * 获取输入框关键字
	 */
	public String getSearchKeyWord(){
		// Returns "" when there is no view.
		if (this.getView() == null) {
			return "";
		}
		String word = "";
		if(mSearchEdit==null){
			mSearchEdit = (EditText)this.getView().findViewById(R.id.searchkeyEditText);
		}
		word = mSearchEdit.getText().toString();

		return word;
	}

	public void setSearchEditFoucusListener(){
		if(getSearchEdit()!=null){
			getSearchEdit().setOnFocusChangeListener(new View.OnFocusChangeListener() {
				/**
				 * 焦点变化监听
				 * 无焦点且无关键字时图标居右显示，否则图标居左显示
				 */
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// Reloads the icon on every focus change. Both branches drop any right-side
					// clear drawable set by showClearBtn.
					Drawable search = getActivity().getResources().getDrawable(R.drawable.ic_search);
					search.setBounds(0, 0, search.getMinimumWidth(), search.getMinimumHeight());
					EditText edit = getSearchEdit();
					if (!hasFocus && StringUtils.isEmpty(getSearchKeyWord().toString().trim())) {
						edit.setCompoundDrawables(null, null, search, null);
					} else {
						edit.setCompoundDrawables(search, null, null, null);
					}
				}
			});
		}
	}

	/**
	 * Returns false, meaning not handled. Subclasses return true to consume back, which
	 * TransparentActivity checks before its default handling.
	 */
	public boolean onBackPressed() {
		return false;
	}
}
