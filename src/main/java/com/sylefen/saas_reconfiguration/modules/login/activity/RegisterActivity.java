/*
 * Runs a registration screen whose fields come from the server. onDataReady requests the list of
 * register items, and showFields reveals only the rows whose codes appear in that list, marking
 * the required ones. Non-text choices are kept in fields until submit reads them: department and
 * ID photo come back through onActivityResult, the avatar comes through a picture event, and
 * gender, education and the avatar URL are set through the static setters. submit walks the same
 * list in order, stops at the first invalid value with a message and a scroll to that row, and
 * otherwise sends code/value pairs to ApiClient. The verification-code buttons start 60-tick
 * countdowns, which onDestroy disposes.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.login.bean.RegisterItemVo;
import com.sylefen.saas_reconfiguration.modules.login.bean.RegisterUserItemVo;
import com.sylefen.saas_reconfiguration.modules.login.bean.UserRegisterOptionVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UploadIDPhotoActivity;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.dialog.BottomMenuDialog;
import app.picture.model.PictureFolder;
import app.picture.download.PictureDownloader;
import app.ui.color.ColorApplier;
import app.base.BaseActivity2;
import app.login.callback.RegisterEmailCodeResetAction;
import app.login.callback.RegisterEmailCountdownConsumer;
import app.login.callback.RegisterCountdownErrorConsumer;
import app.login.callback.RegisterPhoneCodeResetAction;
import app.login.callback.RegisterSubmitCallback;
import app.login.callback.ScrollToFieldRunnable;
import app.login.callback.RegisterFinishListener;
import app.login.callback.RegisterItemsCallback;
import app.login.callback.AvatarPickListener;
import app.login.callback.AvatarSelectListener;
import app.login.callback.RegisterPhoneCountdownConsumer;
import app.login.callback.RegisterTypeSelectListener;
import app.login.callback.RegisterOptionsCallback;
import app.login.callback.RegisterOptionSelectListener;
import app.login.callback.RegisterIgnoreErrorConsumer;
import app.login.callback.RegisterRequestCallback;
import app.login.callback.RegisterVerifyCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The many public static accessors and setters near the end let callback objects, which receive
 * this activity as their argument, read views and write selection state without touching instance
 * fields directly.
 */
public class RegisterActivity extends BaseActivity2 {

	/**
	 * Stays null until setRegisterItems stores it, and both showFields and submit iterate it
	 * without a null check, so it must be set before either of them runs. Its order decides which
	 * row's divider is hidden and which error is reported first.
	 */
	public List<RegisterItemVo>					registerItems;

	@BindView(id = R.id.mDividerRealName)
	public View									mDividerRealName;
	@BindView(id = R.id.mEdtEmailVerifyCode)
	public EditText								mEdtEmailVerifyCode;
	@BindView(id = R.id.mIvClearRealName)
	public View									mIvClearRealName;
	@BindView(id = R.id.mTvGetEmailVerifyCode)
	public TextView								mTvGetEmailVerifyCode;
	@BindView(id = R.id.mLayoutIDNumber)
	public View									mLayoutIDNumber;
	@BindView(id = R.id.mTvDone)
	public ColorTextView						mTvDone;
	@BindView(id = R.id.mIvRequiredIDNumber)
	public View									mIvRequiredIDNumber;
	@BindView(id = R.id.mEdtIDNumber)
	public EditText								mEdtIDNumber;
	/**
	 * Remains null until setAvatarUrl stores a value. If the avatar item is optional and no avatar
	 * was picked, submit sends it as null.
	 */
	public String								avatarUrl;
	@BindView(id = R.id.mDividerIDNumber)
	public View									mDividerIDNumber;
	public String								certifyPhotoUrl;
	@BindView(id = R.id.mIvClearIDNumber)
	public View									mIvClearIDNumber;
	/**
	 * Zero means no department has been chosen. submit rejects zero for a required POSITION item
	 * and otherwise sends it as the string "0".
	 */
	public long									departmentId	= 0;
	@BindView(id = R.id.mLayoutDeptCode)
	public View									mLayoutDeptCode;
	@BindView(id = R.id.mIvRequiredDeptCode)
	public View									mIvRequiredDeptCode;
	@BindView(id = R.id.mEdtDeptCode)
	public EditText								mEdtDeptCode;
	public List<UserRegisterOptionVo>			educationOptions;
	@BindView(id = R.id.mDividerDeptCode)
	public View									mDividerDeptCode;
	/**
	 * Kept so that onDestroy can stop a countdown that is still running. Each new countdown
	 * overwrites the previous handle.
	 */
	public Disposable							phoneCountdownSubscription;
	@BindView(id = R.id.mIvClearDeptCode)
	public View									mIvClearDeptCode;
	public Disposable							emailCountdownSubscription;
	@BindView(id = R.id.mLayoutDepartment)
	public View									mLayoutDepartment;
	/**
	 * Set only by showFields when a PHONE item exists, or through setPhoneWatcher.
	 * startPhoneCountdown removes it from the phone field.
	 */
	public TextWatcher							phoneWatcher;
	@BindView(id = R.id.mIvRequiredDepartment)
	public View									mIvRequiredDepartment;
	public TextWatcher							emailWatcher;
	@BindView(id = R.id.mTvDepartment)
	public TextView								mTvDepartment;
	@BindView(id = R.id.mDividerDepartment)
	public View									mDividerDepartment;
	@BindView(id = R.id.mLayoutPart3)
	public View									mLayoutPart3;
	@BindView(id = R.id.mLayoutAvatar)
	public View									mLayoutAvatar;
	@BindView(id = R.id.mIvRequiredAvatar)
	public View									mIvRequiredAvatar;
	@BindView(id = R.id.mTvAvatar)
	public TextView								mTvAvatar;
	@BindView(id = R.id.mIvAvatar)
	public ImageView							mIvAvatar;
	@BindView(id = R.id.mDividerAvatar)
	public View									mDividerAvatar;
	@BindView(id = R.id.mLayoutIDPhoto)
	public View									mLayoutIDPhoto;
	@BindView(id = R.id.mIvRequiredIDPhoto)
	public View									mIvRequiredIDPhoto;
	@BindView(id = R.id.mTvIDPhoto)
	public TextView								mTvIDPhoto;
	@BindView(id = R.id.mIvIDPhoto)
	public ImageView							mIvIDPhoto;
	@BindView(id = R.id.mDividerIDPhoto)
	public View									mDividerIDPhoto;
	@BindView(id = R.id.mLayoutNickname)
	public View									mLayoutNickname;
	@BindView(id = R.id.mIvRequiredNickname)
	public View									mIvRequiredNickname;
	@BindView(id = R.id.mEdtNickname)
	public EditText								mEdtNickname;
	@BindView(id = R.id.mHeader)
	public V4_HeaderViewDark					mHeader;
	@BindView(id = R.id.mIvClearNickname)
	public View									mIvClearNickname;
	@BindView(id = R.id.mLayoutContent)
	public View									mLayoutContent;
	@BindView(id = R.id.mDividerNickname)
	public View									mDividerNickname;
	@BindView(id = R.id.mScrollView)
	public ScrollView							mScrollView;
	@BindView(id = R.id.mLayoutSex)
	public View									mLayoutSex;
	@BindView(id = R.id.mLayoutPart1)
	public View									mLayoutPart1;
	@BindView(id = R.id.mIvRequiredSex)
	public View									mIvRequiredSex;
	@BindView(id = R.id.mLayoutUserName)
	public View									mLayoutUserName;
	@BindView(id = R.id.mTvSex)
	public TextView								mTvSex;
	@BindView(id = R.id.mIvRequiredUserName)
	public View									mIvRequiredUserName;
	@BindView(id = R.id.mDividerSex)
	public View									mDividerSex;
	@BindView(id = R.id.mEdtUserName)
	public EditText								mEdtUserName;
	@BindView(id = R.id.mLayoutEducation)
	public View									mLayoutEducation;
	@BindView(id = R.id.mIvClearUserName)
	public View									mIvClearUserName;
	@BindView(id = R.id.mIvRequiredEducation)
	public View									mIvRequiredEducation;
	@BindView(id = R.id.mDividerUserName)
	public View									mDividerUserName;
	@BindView(id = R.id.mTvEducation)
	public TextView								mTvEducation;
	@BindView(id = R.id.mLayoutPassword1)
	public View									mLayoutPassword1;
	@BindView(id = R.id.mDividerEducation)
	public View									mDividerEducation;
	@BindView(id = R.id.mIvRequiredPassword1)
	public View									mIvRequiredPassword1;
	@BindView(id = R.id.mLayoutPartPhone)
	public View									mLayoutPartPhone;
	@BindView(id = R.id.mEdtPassword1)
	public EditText								mEdtPassword1;
	@BindView(id = R.id.mIvRequiredPhone)
	public View									mIvRequiredPhone;
	@BindView(id = R.id.mIvClearPassword1)
	public View									mIvClearPassword1;
	@BindView(id = R.id.mEdtPhone)
	public EditText								mEdtPhone;
	@BindView(id = R.id.mLayoutPassword2)
	public View									mLayoutPassword2;
	@BindView(id = R.id.mIvClearPhone)
	public View									mIvClearPhone;
	@BindView(id = R.id.mIvRequiredPassword2)
	public View									mIvRequiredPassword2;
	@BindView(id = R.id.mIvRequiredPhoneVerifyCode)
	public View									mIvRequiredPhoneVerifyCode;
	@BindView(id = R.id.mEdtPassword2)
	public EditText								mEdtPassword2;
	@BindView(id = R.id.mEdtPhoneVerifyCode)
	public EditText								mEdtPhoneVerifyCode;
	@BindView(id = R.id.mDividerPassword2)
	public View									mDividerPassword2;
	@BindView(id = R.id.mTvGetPhoneVerifyCode)
	public TextView								mTvGetPhoneVerifyCode;
	@BindView(id = R.id.mIvClearPassword2)
	public View									mIvClearPassword2;
	@BindView(id = R.id.mLayoutPartEmail)
	public View									mLayoutPartEmail;
	@BindView(id = R.id.mLayoutPart2)
	public View									mLayoutPart2;
	@BindView(id = R.id.mIvRequiredEmail)
	public View									mIvRequiredEmail;
	@BindView(id = R.id.mLayoutRealName)
	public View									mLayoutRealName;
	@BindView(id = R.id.mEdtEmail)
	public EditText								mEdtEmail;
	@BindView(id = R.id.mIvRequiredRealName)
	public View									mIvRequiredRealName;
	@BindView(id = R.id.mIvClearEmail)
	public View									mIvClearEmail;
	@BindView(id = R.id.mEdtRealName)
	public EditText								mEdtRealName;
	@BindView(id = R.id.mIvRequiredEmailVerifyCode)
	public View									mIvRequiredEmailVerifyCode;
	/**
	 * Zero means no gender has been picked. The gender dialog itself writes nothing here, so a
	 * nonzero value has to arrive through setGenderValue.
	 */
	public int									genderValue		= 0;
	/**
	 * Zero means no education has been picked, and submit blocks on zero only when the EDUCATION
	 * item is required.
	 */
	public long									educationId		= 0;

	public static void start(Context context) {
		context.startActivity(new Intent(context, RegisterActivity.class));
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.register_activity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The codes match the ones used when launching: 100 comes from selectDepartmentPosition
		// and 110 from pickIDPhoto. Cancelled results leave the current selection as it is.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			// If the "id" extra is missing, this reads 0, and submit treats 0 as no department
			// chosen.
			departmentId = data.getLongExtra("id", 0);
			mTvDepartment.setText(data.getStringExtra("name"));
		} else if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
			certifyPhotoUrl = data.getStringExtra("url");
			ImageLoader.loadPlaceholderImage(mIvIDPhoto, certifyPhotoUrl);
			// The hint text is hidden once a photo is shown, so it no longer overlaps the loaded
			// image.
			mTvIDPhoto.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// Views are compared by identity. Only the views that onDataReady registered with this
		// listener can arrive here.
		if (v == mLayoutDepartment) {
			selectDepartmentPosition();
		} else if (v == mLayoutAvatar) {
			selectAvatar();
		} else if (v == mLayoutIDPhoto) {
			pickIDPhoto();
		} else if (v == mLayoutSex) {
			showGenderDialog();
		} else if (v == mLayoutEducation) {
			selectEducation();
		} else if (v == mTvGetPhoneVerifyCode) {
			requestPhoneVerifyCode();
		} else if (v == mTvGetEmailVerifyCode) {
			requestEmailVerifyCode();
		} else if (v == mTvDone) {
			submit();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Disposing here stops the interval, so its consumers no longer update views after the
		// screen is destroyed. The null checks cover screens where no countdown was ever started.
		if (phoneCountdownSubscription != null) {
			phoneCountdownSubscription.dispose();
		}
		if (emailCountdownSubscription != null) {
			emailCountdownSubscription.dispose();
		}
	}

	/**
	 * Receives events only after registerEventBus in onDataReady. Only the first image of the
	 * event is used.
	 */
	@SuppressWarnings("unchecked")
	public void onEventMainThread(PictureFolder event) {
		if (event == null) {
			return;
		}
		List<String> list = event.getImages();
		if (list != null && !list.isEmpty()) {
			// The folder name has to equal this page's name plus "AVATAR". Picture events meant
			// for other pages or purposes are ignored.
			if (CommonUtils.equalsNullSafe(event.getName(), getPageName() + "AVATAR")) {
				uploadAvatar(list.get(0));
			}
		}
	}

	/**
	 * 选择学历
	 */
	public final void showEducationOptions() {
		// Names are added in list order, so position n in the dialog matches index n of
		// educationOptions. This lets a listener map a tapped row back to its option.
		List<String> options = new ArrayList<>();
		// educationOptions must already be loaded. selectEducation only calls this path once the list is
		// non-null.
		for (int i = 0; i < educationOptions.size(); i++) {
			options.add(educationOptions.get(i).getName());
		}

		new BottomMenuDialog(context, options, new RegisterOptionSelectListener(this)).show();
	}

	/**
	 * 上传身份证照片
	 */
	public final void pickIDPhoto() {
		UploadIDPhotoActivity.launchForResult(this, 110);
	}

	/**
	 * 性别选择
	 */
	public final void showGenderDialog() {
		// Only the two labels are offered, at positions 0 and 1. What gets stored for a choice is
		// up to RegisterTypeSelectListener.
		new BottomMenuDialog(context, new String[] { getString(R.string.register_activity_005),
				getString(R.string.register_activity_006) }, new RegisterTypeSelectListener(this)).show();
	}

	/**
	 * 刷新字段
	 */
	public final void showFields() {
		// Each part keeps the divider of the last matching item seen in list order, and that
		// single divider is hidden after the loop. For example, with USER_NAME then PASSWORD,
		// divider1 ends as mDividerPassword2, so only that divider disappears.
		View divider1 = null;
		View divider2 = null;
		View divider3 = null;
		// Codes that match no branch are skipped. Rows whose codes never appear keep whatever
		// visibility the layout gives them.
		for (int i = 0; i < registerItems.size(); i++) {
			RegisterItemVo item = registerItems.get(i);
			if ("USER_NAME".equals(item.getCode())) {
				mLayoutUserName.setVisibility(View.VISIBLE);
				// A required value of exactly 1 shows the required marker. Any other value,
				// including 0, hides it.
				mIvRequiredUserName.setVisibility(item.getRequired() == 1 ? View.VISIBLE : View.GONE);
				mEdtUserName.setHint(item.getHint());
				mLayoutPart1.setVisibility(View.VISIBLE);
				divider1 = mDividerUserName;
				CommonUtils.bindClearOnInput(mEdtUserName, mIvClearUserName);
			} else if ("PASSWORD".equals(item.getCode())) {
				mLayoutPassword1.setVisibility(View.VISIBLE);
				mLayoutPassword2.setVisibility(View.VISIBLE);
				mIvRequiredPassword1.setVisibility(item.getRequired() == 1 ? View.VISIBLE : View.GONE);
				// One PASSWORD item drives both the password row and the confirm row, so both
				// share the same hint and required marker.
				mIvRequiredPassword2.setVisibility(item.getRequired() == 1 ? View.VISIBLE : View.GONE);
				mEdtPassword1.setHint(item.getHint());
				mEdtPassword2.setHint(item.getHint());
				mLayoutPart1.setVisibility(View.VISIBLE);
				divider1 = mDividerPassword2;
				CommonUtils.bindClearOnInput(mEdtPassword1, mIvClearPassword1);
				CommonUtils.bindClearOnInput(mEdtPassword2, mIvClearPassword2);
			} else if ("REAL_NAME".equals(item.getCode())) {
				mLayoutRealName.setVisibility(View.VISIBLE);
				mIvRequiredRealName.setVisibility(item.getRequired() == 1 ? View.VISIBLE : View.GONE);
				mEdtRealName.setHint(item.getHint());
				mLayoutPart2.setVisibility(View.VISIBLE);
				divider2 = mDividerRealName;
				CommonUtils.bindClearOnInput(mEdtRealName, mIvClearRealName);
			} else if ("CERTIFY_NUMBER".equals(item.getCode())) {
				mLayoutIDNumber.setVisibility(View.VISIBLE);
				mIvRequiredIDNumber.setVisibility(item.getRequired() == 1 ? View.VISIBLE : View.GONE);
				mEdtIDNumber.setHint(item.getHint());
				mLayoutPart2.setVisibility(View.VISIBLE);
				divider2 = mDividerIDNumber;
				CommonUtils.bindClearOnInput(mEdtIDNumber, mIvClearIDNumber);
			} else if ("DEPT_CODE".equals(item.getCode())) {
				mLayoutDeptCode.setVisibility(View.VISIBLE);
				mIvRequiredDeptCode.setVisibility(item.getRequired() == 1 ? View.VISIBLE : View.GONE);
				mEdtDeptCode.setHint(item.getHint());
				mLayoutPart2.setVisibility(View.VISIBLE);
				divider2 = mDividerDeptCode;
				CommonUtils.bindClearOnInput(mEdtDeptCode, mIvClearDeptCode);
			} else if ("POSITION".equals(item.getCode())) {
				mLayoutDepartment.setVisibility(View.VISIBLE);
				mIvRequiredDepartment.setVisibility(item.getRequired() == 1 ? View.VISIBLE : View.GONE);
				mTvDepartment.setHint(item.getHint());
				mLayoutPart2.setVisibility(View.VISIBLE);
				// The department row is a tapped TextView and not an editable field, so no clear
				// button is bound to it.
				divider2 = mDividerDepartment;
			} else if ("AVATAR_URL".equals(item.getCode())) {
				mLayoutAvatar.setVisibility(View.VISIBLE);
				mIvRequiredAvatar.setVisibility(item.getRequired() == 1 ? View.VISIBLE : View.GONE);
				// For the avatar and ID photo rows, the hint is written as label text rather than
				// as a hint, because these rows show an image and not an input.
				mTvAvatar.setText(item.getHint());
				mLayoutPart3.setVisibility(View.VISIBLE);
				divider3 = mDividerAvatar;
			} else if ("CERTIFY_PHOTO".equals(item.getCode())) {
				mLayoutIDPhoto.setVisibility(View.VISIBLE);
				mIvRequiredIDPhoto.setVisibility(item.getRequired() == 1 ? View.VISIBLE : View.GONE);
				mTvIDPhoto.setText(item.getHint());
				mLayoutPart3.setVisibility(View.VISIBLE);
				divider3 = mDividerIDPhoto;
			} else if ("NICK_NAME".equals(item.getCode())) {
				mLayoutNickname.setVisibility(View.VISIBLE);
				mIvRequiredNickname.setVisibility(item.getRequired() == 1 ? View.VISIBLE : View.GONE);
				mEdtNickname.setHint(item.getHint());
				mLayoutPart3.setVisibility(View.VISIBLE);
				divider3 = mDividerNickname;
				CommonUtils.bindClearOnInput(mEdtNickname, mIvClearNickname);
			} else if ("GENDER".equals(item.getCode())) {
				mLayoutSex.setVisibility(View.VISIBLE);
				mIvRequiredSex.setVisibility(item.getRequired() == 1 ? View.VISIBLE : View.GONE);
				mTvSex.setHint(item.getHint());
				mLayoutPart3.setVisibility(View.VISIBLE);
				divider3 = mDividerSex;
			} else if ("EDUCATION".equals(item.getCode())) {
				mLayoutEducation.setVisibility(View.VISIBLE);
				mIvRequiredEducation.setVisibility(item.getRequired() == 1 ? View.VISIBLE : View.GONE);
				mTvEducation.setHint(item.getHint());
				mLayoutPart3.setVisibility(View.VISIBLE);
				divider3 = mDividerEducation;
			} else if ("PHONE".equals(item.getCode())) {
				// The phone and email sections have no divider bookkeeping. Their verify-code
				// markers follow the same required flag as the main field.
				mIvRequiredPhone.setVisibility(item.getRequired() == 1 ? View.VISIBLE : View.GONE);
				mIvRequiredPhoneVerifyCode.setVisibility(item.getRequired() == 1 ? View.VISIBLE : View.GONE);
				mEdtPhone.setHint(item.getHint());
				mLayoutPartPhone.setVisibility(View.VISIBLE);
				// Keeps the first watcher returned for the phone field, so startPhoneCountdown can
				// detach it later.
				phoneWatcher = CommonUtils.watchTextChanges(mTvGetPhoneVerifyCode, new EditText[] { mEdtPhone }).get(0);
				CommonUtils.bindClearOnInput(mEdtPhone, mIvClearPhone);
			} else if ("EMAIL".equals(item.getCode())) {
				mIvRequiredEmail.setVisibility(item.getRequired() == 1 ? View.VISIBLE : View.GONE);
				mIvRequiredEmailVerifyCode.setVisibility(item.getRequired() == 1 ? View.VISIBLE : View.GONE);
				mEdtEmail.setHint(item.getHint());
				mLayoutPartEmail.setVisibility(View.VISIBLE);
				emailWatcher = CommonUtils.watchTextChanges(mTvGetEmailVerifyCode, new EditText[] { mEdtEmail }).get(0);
				CommonUtils.bindClearOnInput(mEdtEmail, mIvClearEmail);
			}
		}

		if (divider1 != null) {
			divider1.setVisibility(View.GONE);
		}
		if (divider2 != null) {
			divider2.setVisibility(View.GONE);
		}
		if (divider3 != null) {
			divider3.setVisibility(View.GONE);
		}

		// The content container is shown only after every row has been configured.
		mLayoutContent.setVisibility(View.VISIBLE);
	}

	/**
	 * 提交注册
	 */
	public final void submit() {
		List<RegisterUserItemVo> options = new ArrayList<>();
		// Validation follows the order of registerItems, so the first failing item in that list
		// decides the message and the scroll target. Nothing is sent unless every item passes.
		for (int i = 0; i < registerItems.size(); i++) {
			RegisterItemVo item = registerItems.get(i);
			if ("USER_NAME".equals(item.getCode())) {
				// Values are trimmed before they are checked and sent, and this includes
				// passwords. For example, "  ab " becomes "ab", which passes the two-character
				// minimum.
				String username = mEdtUserName.getText().toString().trim();
				if (item.getRequired() == 1) {
					if (TextUtils.isEmpty(username)) {
						showMessage(getString(R.string.register_activity_013));
						// The row's offset inside its part is added to the part's own offset. For
						// example, a part at 300 with a row at 120 gives 420.
						scrollToField(mLayoutPart1.getTop() + mLayoutUserName.getTop(), mEdtUserName);
						return;
					}
					// The two-character minimum is enforced only when the item is required. An
					// optional username of one character is sent as it is.
					if (username.length() < 2) {
						showMessage(getString(R.string.register_activity_014));
						scrollToField(mLayoutPart1.getTop() + mLayoutUserName.getTop(), mEdtUserName);
						return;
					}
				}
				options.add(new RegisterUserItemVo("USER_NAME", username));
			} else if ("PASSWORD".equals(item.getCode())) {
				String password1 = mEdtPassword1.getText().toString().trim();
				String password2 = mEdtPassword2.getText().toString().trim();
				if (item.getRequired() == 1) {
					if (TextUtils.isEmpty(password1)) {
						showMessage(getString(R.string.register_activity_015));
						scrollToField(mLayoutPart1.getTop() + mLayoutPassword1.getTop(), mEdtPassword1);
						return;
					}
					if (TextUtils.isEmpty(password2)) {
						showMessage(getString(R.string.register_activity_016));
						scrollToField(mLayoutPart1.getTop() + mLayoutPassword1.getTop(), mEdtPassword2);
						return;
					}
					// Emptiness and matching are checked only when the item is required. Only the
					// first password is sent.
					if (!CommonUtils.equalsNullSafe(password1, password2)) {
						showMessage(getString(R.string.register_activity_017));
						scrollToField(mLayoutPart1.getTop() + mLayoutPassword1.getTop(), mEdtPassword2);
						return;
					}
				}
				options.add(new RegisterUserItemVo("PASSWORD", password1));
			} else if ("REAL_NAME".equals(item.getCode())) {
				String realName = mEdtRealName.getText().toString().trim();
				if (item.getRequired() == 1) {
					if (TextUtils.isEmpty(realName)) {
						showMessage(getString(R.string.register_activity_018));
						scrollToField(mLayoutPart2.getTop() + mLayoutRealName.getTop(), mEdtRealName);
						return;
					}
				}
				options.add(new RegisterUserItemVo("REAL_NAME", realName));
			} else if ("CERTIFY_NUMBER".equals(item.getCode())) {
				String IDNumber = mEdtIDNumber.getText().toString().trim();
				if (item.getRequired() == 1) {
					if (TextUtils.isEmpty(IDNumber)) {
						showMessage(getString(R.string.register_activity_019));
						scrollToField(mLayoutPart2.getTop() + mLayoutIDNumber.getTop(), mEdtIDNumber);
						return;
					}
				}
				options.add(new RegisterUserItemVo("CERTIFY_NUMBER", IDNumber));
			} else if ("DEPT_CODE".equals(item.getCode())) {
				String deptCode = mEdtDeptCode.getText().toString().trim();
				if (item.getRequired() == 1) {
					if (TextUtils.isEmpty(deptCode)) {
						showMessage(getString(R.string.register_activity_020));
						scrollToField(mLayoutPart2.getTop() + mLayoutDeptCode.getTop(), mEdtDeptCode);
						return;
					}
				}
				options.add(new RegisterUserItemVo("DEPT_CODE", deptCode));
			} else if ("POSITION".equals(item.getCode())) {
				if (item.getRequired() == 1 && departmentId == 0) {
					showMessage(getString(R.string.register_activity_021));
					// Rows for department, avatar, ID photo, gender and education pass null
					// because there is no text field to focus.
					scrollToField(mLayoutPart2.getTop() + mLayoutDepartment.getTop(), null);
					return;
				}
				options.add(new RegisterUserItemVo("POSITION", departmentId + ""));
			} else if ("AVATAR_URL".equals(item.getCode())) {
				if (item.getRequired() == 1 && TextUtils.isEmpty(avatarUrl)) {
					showMessage(getString(R.string.register_activity_022));
					scrollToField(mLayoutPart3.getTop() + mLayoutAvatar.getTop(), null);
					return;
				}
				options.add(new RegisterUserItemVo("AVATAR_URL", avatarUrl));
			} else if ("CERTIFY_PHOTO".equals(item.getCode())) {
				if (item.getRequired() == 1 && TextUtils.isEmpty(certifyPhotoUrl)) {
					showMessage(getString(R.string.register_activity_023));
					scrollToField(mLayoutPart3.getTop() + mLayoutIDPhoto.getTop(), null);
					return;
				}
				options.add(new RegisterUserItemVo("CERTIFY_PHOTO", certifyPhotoUrl));
			} else if ("NICK_NAME".equals(item.getCode())) {
				String nickname = mEdtNickname.getText().toString().trim();
				if (item.getRequired() == 1) {
					if (TextUtils.isEmpty(nickname)) {
						showMessage(getString(R.string.register_activity_024));
						scrollToField(mLayoutPart3.getTop() + mLayoutNickname.getTop(), mEdtNickname);
						return;
					}
				}
				options.add(new RegisterUserItemVo("NICK_NAME", nickname));
			} else if ("GENDER".equals(item.getCode())) {
				if (item.getRequired() == 1 && genderValue == 0) {
					showMessage(getString(R.string.register_activity_025));
					scrollToField(mLayoutPart3.getTop() + mLayoutSex.getTop(), null);
					return;
				}
				options.add(new RegisterUserItemVo("GENDER", genderValue + ""));
			} else if ("EDUCATION".equals(item.getCode())) {
				if (item.getRequired() == 1 && educationId == 0) {
					showMessage(getString(R.string.register_activity_026));
					scrollToField(mLayoutPart3.getTop() + mLayoutEducation.getTop(), null);
					return;
				}
				options.add(new RegisterUserItemVo("EDUCATION", educationId + ""));
			} else if ("PHONE".equals(item.getCode())) {
				String phone = mEdtPhone.getText().toString().trim();
				String code = mEdtPhoneVerifyCode.getText().toString().trim();
				// A phone number that is present is always checked for format and needs a code,
				// even when the item is optional. An empty optional phone skips both checks.
				if (item.getRequired() == 1 && TextUtils.isEmpty(phone)) {
					showMessage(getString(R.string.register_activity_007));
					scrollToField(mLayoutPartPhone.getTop(), mEdtPhone);
					return;
				}
				if (!TextUtils.isEmpty(phone)) {
					if (!CommonUtils.isPhoneNumber(phone)) {
						showMessage(getString(R.string.register_activity_008));
						scrollToField(mLayoutPartPhone.getTop(), mEdtPhone);
						return;
					}
					if (TextUtils.isEmpty(code)) {
						showMessage(getString(R.string.register_activity_027));
						scrollToField(mLayoutPartPhone.getTop(), mEdtPhoneVerifyCode);
						return;
					}
				}
				// Both pairs are added even when the phone is empty. For example, an optional,
				// blank phone sends PHONE "" together with whatever code text was typed.
				options.add(new RegisterUserItemVo("PHONE", phone));
				options.add(new RegisterUserItemVo("PHONE_CHECK_NUMBER", code));
			} else if ("EMAIL".equals(item.getCode())) {
				String email = mEdtEmail.getText().toString().trim();
				String code = mEdtEmailVerifyCode.getText().toString().trim();
				if (item.getRequired() == 1 && TextUtils.isEmpty(email)) {
					showMessage(getString(R.string.register_activity_011));
					scrollToField(mLayoutPartEmail.getTop(), mEdtEmail);
					return;
				}
				if (!TextUtils.isEmpty(email)) {
					if (!CommonUtils.isEmail(email)) {
						showMessage(getString(R.string.register_activity_012));
						scrollToField(mLayoutPartEmail.getTop(), mEdtEmail);
						return;
					}
					if (TextUtils.isEmpty(code)) {
						showMessage(getString(R.string.register_activity_028));
						scrollToField(mLayoutPartEmail.getTop(), mEdtEmailVerifyCode);
						return;
					}
				}
				// Email follows the same rules as phone: both pairs are always added, and the
				// checks apply only when an address was entered.
				options.add(new RegisterUserItemVo("EMAIL", email));
				options.add(new RegisterUserItemVo("EMAIL_CHECK_NUMBER", code));
			}
		}
		showLoading();
		ApiClient.submitRegisterItems(options, new RegisterSubmitCallback(this));
	}

	@Override
	public void onDataReady() {
		super.onDataReady();

		// Registering the event bus here is what lets onEventMainThread receive the avatar
		// PictureFolder events.
		registerEventBus();
		mHeader.setup(getString(R.string.register_activity_001), new RegisterFinishListener(this));

		mLayoutDepartment.setOnClickListener(this);
		mLayoutAvatar.setOnClickListener(this);
		mLayoutIDPhoto.setOnClickListener(this);
		mLayoutSex.setOnClickListener(this);
		mLayoutEducation.setOnClickListener(this);
		mTvGetPhoneVerifyCode.setOnClickListener(this);
		mTvGetEmailVerifyCode.setOnClickListener(this);
		mTvDone.setOnClickListener(this);

		ColorApplier.applyTextViewColor(mTvDone, ThemeUtils.getAccentColor(), false);

		// The field layout comes only from this request. RegisterItemsCallback receives the
		// activity so it can store the items and refresh the fields through the static helpers.
		showLoading();
		ApiClient.fetchRegisterItems(new RegisterItemsCallback(this));
	}

	/**
	 * 上传头像
	 */
	public final void uploadAvatar(String url) {
		// An empty path shows a message and starts no download or loading state.
		if (TextUtils.isEmpty(url)) {
			showMessage(getString(R.string.register_activity_002));
			return;
		}

		showLoading();
		// The listener is given the original path together with this activity. What happens once
		// the download ends is handled inside AvatarSelectListener.
		PictureDownloader downloader = new PictureDownloader(this, url, new AvatarSelectListener(this, url));
		downloader.startDownload();
	}

	/**
	 * 选择头像
	 */
	public final void selectAvatar() {
		new BottomMenuDialog(context, new String[] { getString(R.string.take_picture_camara), getString(R.string.take_picture_album) },
				new AvatarPickListener(this)).show();
	}

	/**
	 * 选择部门岗位
	 */
	public final void selectDepartmentPosition() {
		// The current departmentId is passed in, so the list can start from the existing choice.
		// The result comes back in onActivityResult with code 100.
		DepartmentPositionListActivity.launch(this, departmentId, 100);
	}

	/**
	 * 获取邮箱验证码
	 */
	public final void requestEmailVerifyCode() {
		String email = mEdtEmail.getText().toString().trim();
		// This repeats the emptiness and format checks that submit uses, so no code is requested
		// for an invalid address.
		if (TextUtils.isEmpty(email)) {
			showMessage(getString(R.string.register_activity_011));
			return;
		}
		if (!CommonUtils.isEmail(email)) {
			showMessage(getString(R.string.register_activity_012));
			return;
		}

		showLoading();
		ApiClient.sendEmailCode(email, new RegisterRequestCallback(this));
	}

	/**
	 * 获取手机验证码
	 */
	public final void requestPhoneVerifyCode() {
		String phone = mEdtPhone.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			showMessage(getString(R.string.register_activity_007));
			return;
		}
		if (!CommonUtils.isPhoneNumber(phone)) {
			showMessage(getString(R.string.register_activity_008));
			return;
		}

		showLoading();
		ApiClient.sendPhoneCode(phone, new RegisterVerifyCallback(this));
	}

	/**
	 * 邮箱验证码倒计时
	 */
	public final void startEmailCountdown() {
		// The button is disabled and the field's watcher is detached for the length of the
		// countdown. Re-enabling is left to the subscriber objects, which receive this activity.
		mTvGetEmailVerifyCode.setEnabled(false);
		mEdtEmail.removeTextChangedListener(emailWatcher);
		// interval(0, 1, SECONDS) emits its first tick at once, and take(60) limits it to values 0
		// through 59. The last tick therefore comes about 59 seconds in, and the completion action
		// then runs.
		emailCountdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).take(60).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RegisterEmailCountdownConsumer(this), new RegisterCountdownErrorConsumer(this), new RegisterEmailCodeResetAction(this));
	}

	/**
	 * 手机验证码倒计时
	 */
	public final void startPhoneCountdown() {
		mTvGetPhoneVerifyCode.setEnabled(false);
		// If no PHONE item was configured, phoneWatcher is still null here.
		mEdtPhone.removeTextChangedListener(phoneWatcher);
		phoneCountdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).take(60).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RegisterPhoneCountdownConsumer(this), new RegisterIgnoreErrorConsumer(this), new RegisterPhoneCodeResetAction(this));
	}

	/**
	 * 获取学历选项
	 */
	public final void selectEducation() {
		// Options are fetched lazily on first use. Once educationOptions is non-null, later taps
		// open the dialog directly without another request, and an empty list gives a dialog with
		// no entries.
		if (educationOptions == null) {
			showLoading();
			ApiClient.fetchRegisterOptions(new RegisterOptionsCallback(this));
		} else {
			showEducationOptions();
		}
	}

	/**
	 * 滚动到指定位置并定位到输入框
	 */
	public final void scrollToField(int top, EditText focusView) {
		// Posting to the scroll view's queue runs the scroll after work already queued, such as
		// layout. focusView may be null for rows without a text field.
		mScrollView.post(new ScrollToFieldRunnable(this, top, focusView));
	}

	public static Activity getHostContext(RegisterActivity activity) {
		return activity.activity;
	}

	/**
	 * Both getUserToken and getUserKey return the page name, the same value whose
	 * "AVATAR"-suffixed form onEventMainThread matches.
	 */
	public static String getUserToken(RegisterActivity activity) {
		return activity.getPageName();
	}

	public static String getUserKey(RegisterActivity activity) {
		return activity.getPageName();
	}

	public static ScrollView getScrollView(RegisterActivity activity) {
		return activity.mScrollView;
	}

	public static EditText getEmailField(RegisterActivity activity) {
		return activity.mEdtEmail;
	}

	public static Activity getHostActivity(RegisterActivity activity) {
		return activity.activity;
	}

	public static TextView getEmailCodeButton(RegisterActivity activity) {
		return activity.mTvGetEmailVerifyCode;
	}

	public static EditText getPhoneField(RegisterActivity activity) {
		return activity.mEdtPhone;
	}

	public static TextView getPhoneCodeButton(RegisterActivity activity) {
		return activity.mTvGetPhoneVerifyCode;
	}

	public static void triggerPhoneCountdown(RegisterActivity activity) {
		activity.startPhoneCountdown();
	}

	public static TextView getEducationLabel(RegisterActivity activity) {
		return activity.mTvEducation;
	}

	/**
	 * Shows the options dialog built from educationOptions.
	 */
	public static void showEducationPicker(RegisterActivity activity) {
		activity.showEducationOptions();
	}

	public static List<UserRegisterOptionVo> getEducationOptions(RegisterActivity activity) {
		return activity.educationOptions;
	}

	public static TextView getGenderLabel(RegisterActivity activity) {
		return activity.mTvSex;
	}

	public static Activity getActivity(RegisterActivity activity) {
		return activity.activity;
	}

	public static TextView getAvatarLabel(RegisterActivity activity) {
		return activity.mTvAvatar;
	}

	public static ImageView getAvatarView(RegisterActivity activity) {
		return activity.mIvAvatar;
	}

	public static void triggerEmailCountdown(RegisterActivity activity) {
		activity.startEmailCountdown();
	}

	public static void refreshFields(RegisterActivity activity) {
		activity.showFields();
	}

	public static List<RegisterItemVo> getRegisterItems(RegisterActivity activity) {
		return activity.registerItems;
	}

	/**
	 * Each setter stores the value and returns it. This lets a caller assign a value and use it in
	 * the same expression.
	 */
	public static List<RegisterItemVo> setRegisterItems(RegisterActivity activity, List<RegisterItemVo> registerItems) {
		activity.registerItems = registerItems;
		return activity.registerItems;
	}

	public static List<UserRegisterOptionVo> setEducationOptions(RegisterActivity activity, List<UserRegisterOptionVo> educationOptions) {
		activity.educationOptions = educationOptions;
		return activity.educationOptions;
	}

	public static int setGenderValue(RegisterActivity activity, int genderValue) {
		activity.genderValue = genderValue;
		return activity.genderValue;
	}

	public static TextWatcher setEmailWatcher(RegisterActivity activity, TextWatcher emailWatcher) {
		activity.emailWatcher = emailWatcher;
		return activity.emailWatcher;
	}

	public static long setEducationId(RegisterActivity activity, long educationId) {
		activity.educationId = educationId;
		return activity.educationId;
	}

	public static TextWatcher setPhoneWatcher(RegisterActivity activity, TextWatcher phoneWatcher) {
		activity.phoneWatcher = phoneWatcher;
		return activity.phoneWatcher;
	}

	public static String setAvatarUrl(RegisterActivity activity, String avatarUrl) {
		activity.avatarUrl = avatarUrl;
		return activity.avatarUrl;
	}

	/**
	 * All of these message helpers forward to showMessage, so the name chosen does not change how
	 * the message is shown.
	 */
	public static void showToast(RegisterActivity activity, String message) {
		activity.showMessage(message);
	}

	public static void showWarning(RegisterActivity activity, String message) {
		activity.showMessage(message);
	}

	public static void showNotice(RegisterActivity activity, String message) {
		activity.showMessage(message);
	}

	public static void showSuccess(RegisterActivity activity, String message) {
		activity.showMessage(message);
	}

	public static void showFailure(RegisterActivity activity, String message) {
		activity.showMessage(message);
	}

	public static void showTip(RegisterActivity activity, String message) {
		activity.showMessage(message);
	}

	public static void showAlert(RegisterActivity activity, String message) {
		activity.showMessage(message);
	}

	public static void showInfo(RegisterActivity activity, String message) {
		activity.showMessage(message);
	}

	public static void showHint(RegisterActivity activity, String message) {
		activity.showMessage(message);
	}

}
