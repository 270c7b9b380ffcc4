/*
 * Shows a user's profile, passed in the "user" intent extra, and lets each editable row start its
 * own edit flow. onDataReady fills the views, attaches click listeners and, when start() asked for
 * it, opens the ID photo upload at once; onClick dispatches by comparing the tapped view with the
 * bound fields. Results come back in three ways: onActivityResult for the upload page (110),
 * nickname (120) and signature (130) editors; an event-bus PictureFolder for the avatar; and
 * callback classes for gender, education, avatar, ID photo and logout. The static methods at the
 * end give those callback classes access to fields and helpers.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserInfoVo;
import com.sylefen.saas_reconfiguration.modules.login.bean.UserRegisterOptionVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.dialog.BottomMenuDialog;
import app.dialog.ConfirmDialog;
import app.http.callbacks.ApiClient;
import app.picture.download.PictureDownloader;
import app.picture.model.PictureFolder;
import app.preferences.CompanyPrefs;
import app.preferences.ModulePrefs;
import app.preferences.UserPrefs;
import app.ui.util.CommonUtils;
import app.ui.util.EventPoster;
import app.ui.util.ImageLoader;
import app.usercenter.callback.AvatarPickListener;
import app.usercenter.callback.AvatarPickResultCallback;
import app.usercenter.callback.AvatarSetCallback;
import app.usercenter.callback.CertifyPhotoCallback;
import app.usercenter.callback.EducationPickListener;
import app.usercenter.callback.GenderPickListener;
import app.usercenter.callback.LogoutListener;
import app.usercenter.callback.PhoneDialListener;
import app.usercenter.callback.RegisterOptionsCallback;
import app.usercenter.callback.SexUpdateCallback;
import app.usercenter.callback.UserInfoCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * 我的-&个人信息
 */
public class UserInfoActivity extends BaseActivity2 {

    /**
     * Read from the intent in onDataReady and null when no extra was passed. View filling,
     * openDepartment and the apply methods skip their model work in that case.
     */
    public UserInfoVo userInfo;
    /**
     * Replaced in initData with the page name plus current millis. Avatar picks are matched
     * against this value with ".AVATAR" appended.
     */
    public String traceTag = "UserInfoActivity";

    /**
     * Education choices fetched on first use; null means not loaded yet. The picker's positions
     * follow this list's order.
     */
    public List<UserRegisterOptionVo> educationOptions;

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    // 头像
    @BindView(id = R.id.mLayoutAvatar)
    public View avatarLayout;
    @BindView(id = R.id.mIvAvatar)
    public ImageView avatarImage;
    // 证件照片
    @BindView(id = R.id.mLayoutIDPhoto)
    public View idPhotoLayout;
    @BindView(id = R.id.mLayoutIDPhotoTip)
    public View idPhotoTipLayout;
    @BindView(id = R.id.mIvIDPhoto)
    public ImageView idPhotoImage;
    // 别名
    @BindView(id = R.id.mLayoutNickname)
    public View nicknameLayout;
    @BindView(id = R.id.mTvNickname)
    public TextView nicknameText;
    @BindView(id = R.id.mIvNickname)
    public ImageView nicknameArrow;
    // 姓名
    @BindView(id = R.id.mTvRealName)
    public TextView realNameText;
    // 性别
    @BindView(id = R.id.mLayoutSex)
    public View sexLayout;
    @BindView(id = R.id.mTvSex)
    public TextView sexText;
    // 签名
    @BindView(id = R.id.mLayoutSignature)
    public View signatureLayout;
    @BindView(id = R.id.mTvSignature)
    public TextView signatureText;
    // 证件号
    @BindView(id = R.id.mTvIdNumber)
    public TextView idNumberText;
    // 用户名
    @BindView(id = R.id.mTvUserName)
    public TextView userNameText;
    // 邮箱
    @BindView(id = R.id.mTvEmail)
    public TextView emailText;
    // 所属公司
    @BindView(id = R.id.mTvCompany)
    public TextView companyText;
    // 所属部门
    @BindView(id = R.id.mLayoutDepartment)
    public View departmentLayout;
    @BindView(id = R.id.mTvDepartment)
    public TextView departmentText;
    // 所属岗位
    @BindView(id = R.id.mTvPosition)
    public TextView positionText;
    // 学历
    @BindView(id = R.id.mLayoutEducation)
    public View educationLayout;
    @BindView(id = R.id.mTvEducation)
    public TextView educationText;
    // 登出
    @BindView(id = R.id.mTvLogout)
    public TextView logoutText;

    @Override
    public void initData() {
        super.initData();
        traceTag = getPageName() + "(" + new DateTime().getMillis() + ")";
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.userinfo_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // Subscribes so that onEventMainThread can receive the avatar PictureFolder event.
        registerEventBus();
        header.initTitle(getString(R.string.user_info_activity_001), new UserInfoCallback(this));
        userInfo = (UserInfoVo) getIntent().getSerializableExtra("user");
        avatarLayout.setOnClickListener(this);
        idPhotoLayout.setOnClickListener(this);
        // When module flag "V4M050" is off (it defaults to on), the nickname row gets no listener
        // and its arrow is made invisible but keeps its space, so taps on the row do nothing.
        if (ModulePrefs.getBoolean3("V4M050", true)) {
            nicknameArrow.setVisibility(View.VISIBLE);
            nicknameLayout.setOnClickListener(this);
        } else {
            nicknameArrow.setVisibility(View.INVISIBLE);
        }
        sexLayout.setOnClickListener(this);
        signatureLayout.setOnClickListener(this);
        departmentLayout.setOnClickListener(this);
        educationLayout.setOnClickListener(this);
        logoutText.setOnClickListener(this);
        // Lets a caller open this page and jump straight to the ID photo upload; the result
        // returns through onActivityResult with code 110.
        if (getIntent().getBooleanExtra("openUploadIDActivity", false)) {
            UploadIDPhotoActivity.launchForResult(activity, 110);
        }
        if (userInfo != null) {
            ImageLoader.loadHeadImage(avatarImage, userInfo.getAvasterURL(), userInfo.getSex());
            // The ID photo row appears only when module flag "V4M122" is set (it defaults to off).
            // Within the row, either the tip or the image is visible, depending on whether a
            // certify photo URL exists.
            if (ModulePrefs.getBoolean3("V4M122", false)) {
                if (TextUtils.isEmpty(userInfo.getCertifyPhoto())) {
                    idPhotoTipLayout.setVisibility(View.VISIBLE);
                    idPhotoImage.setVisibility(View.GONE);
                } else {
                    idPhotoImage.setVisibility(View.VISIBLE);
                    ImageLoader.loadPlaceholderImage(idPhotoImage, userInfo.getCertifyPhoto());
                    idPhotoTipLayout.setVisibility(View.GONE);
                }
                idPhotoLayout.setVisibility(View.VISIBLE);
            } else {
                idPhotoLayout.setVisibility(View.GONE);
            }
            nicknameText.setText(userInfo.getNickName());
            realNameText.setText(userInfo.getRealName());
            sexText.setText(userInfo.getGender());
            signatureText.setText(userInfo.getRemark());
            idNumberText.setText(userInfo.getCertifyNumber());
            userNameText.setText(userInfo.getUsername());
            emailText.setText(userInfo.getEmail());
            companyText.setText(userInfo.getOrgName());
            // Only the last two path segments of the department are shown; see shortenDeptName.
            departmentText.setText(shortenDeptName(userInfo.getDeptFullName()));
            positionText.setText(userInfo.getPosition());
            educationText.setText(userInfo.getEducation());
        }
    }

    public final void showPhotoSourceDialog() {
        String[] items = new String[]{getString(R.string.take_picture_camara), getString(R.string.take_picture_album)};
        // Camera and album choices are handled by AvatarPickListener.
        new BottomMenuDialog(context, items, new AvatarPickListener(this)).show();
    }

    public final void pickIdPhoto() {
        // An existing ID photo cannot be replaced from here: the user gets an acknowledge-only
        // dialog. The upload page opens only when no photo is set.
        if (!TextUtils.isEmpty(userInfo.getCertifyPhoto())) {
            String notice = getString(R.string.user_info_activity_005);
            String author = getString(R.string.user_info_activity_006);
            String extra = CompanyPrefs.getCompanySlogan("");
            // A non-empty company slogan from CompanyPrefs is placed between the notice and author
            // text and made clickable through PhoneDialListener.
            if (TextUtils.isEmpty(extra)) {
                ConfirmDialog dialog = new ConfirmDialog(context, notice + author, null);
                dialog.setOnlySure();
                dialog.show();
            } else {
                Spannable pureContent = new SpannableString(notice + " " + extra + " " + author);
                // The span starts after the notice and its following space and covers exactly the
                // slogan. With a 10-character notice and a 6-character slogan it runs from 11 to
                // 17, leaving the surrounding spaces unstyled.
                pureContent.setSpan(new PhoneDialListener(this, getResources().getColor(R.color.v4_sup_4385f5), extra), notice.length() + 1, notice.length() + extra.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ConfirmDialog dialog = new ConfirmDialog(context, "", null);
                dialog.setContentSpannable(pureContent);
                dialog.setOnlySure();
                dialog.show();
            }
        } else {
            UploadIDPhotoActivity.launchForResult(activity, 110);
        }
    }

    public final void editNickname() {
        // Request code 120 here and 130 in editSignature pick the onActivityResult branch that
        // reads the "TEXT" extra.
        TextUpdateActivity.startNicknameEdit(activity, nicknameText.getText().toString(), 120);
    }

    public final void pickSex() {
        String[] items = new String[]{getString(R.string.user_info_activity_007), getString(R.string.user_info_activity_008)};
        new BottomMenuDialog(context, items, new GenderPickListener(this)).show();
    }

    public final void editSignature() {
        TextUpdateActivity.startRemarkEdit(activity, signatureText.getText().toString(), 130);
    }

    public final void openDepartment() {
        if (userInfo != null) {
            DepartmentActivity.launch(context, userInfo.getDeptFullName());
        }
    }

    public final void pickEducation() {
        // While the list is null, each tap shows loading and requests the register options again.
        // Once the list is set, the picker opens straight away.
        if (educationOptions == null) {
            showLoading();
            ApiClient.getRegisterOptions(new RegisterOptionsCallback(this));
        } else {
            showEducationPicker();
        }
    }

    public final void showEducationPicker() {
        // Names are added in list order, so a picked index lines up with educationOptions.
        List<String> items = new ArrayList<>();
        for (int i = 0; i < educationOptions.size(); i++) {
            items.add(educationOptions.get(i).getName());
        }
        new BottomMenuDialog(context, items, new EducationPickListener(this)).show();
    }

    public final void confirmLogout() {
        new ConfirmDialog(context, getString(R.string.user_info_activity_011), getString(R.string.user_info_activity_012), new LogoutListener(this)).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled editors or uploads leave the page
        // unchanged.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            uploadIdPhoto(data.getStringExtra("url"));
        } else if (requestCode == 120 && resultCode == RESULT_OK) {
            applyNickname(data.getStringExtra("TEXT"));
        } else if (requestCode == 130 && resultCode == RESULT_OK) {
            applySignature(data.getStringExtra("TEXT"));
        }
    }

    public void onEventMainThread(PictureFolder folder) {
        // Ignores null folders, empty image lists and any folder not named traceTag + ".AVATAR",
        // so pictures chosen for other pages or instances are skipped. Only the first image is
        // used.
        if (folder == null) {
            return;
        }
        List<String> list = folder.getImages();
        if (list == null || list.isEmpty()) {
            return;
        }
        if (!CommonUtils.equalsNullSafe(folder.getName(), traceTag + ".AVATAR")) {
            return;
        }
        String imageUrl = list.get(0);
        uploadAvatar(imageUrl);
    }

    public final void uploadAvatar(String imageUrl) {
        // An empty URL reports an error message instead of starting a download.
        if (TextUtils.isEmpty(imageUrl)) {
            showMessage(getString(R.string.user_info_activity_002));
            return;
        }
        showLoading();
        // AvatarPickResultCallback receives the original URL along with this activity.
        new PictureDownloader(this, imageUrl, new AvatarPickResultCallback(this, imageUrl)).startDownload();
    }

    public final void updateAvatarUrl(String fileUrl) {
        // Sends only the user id and the new avatar URL; AvatarSetCallback is given the same URL.
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId());
        params.put("avatarURL", fileUrl);
        ApiClient.updateUserInfo(params, new AvatarSetCallback(this, fileUrl));
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. The branches compare view identity, so a view not listed
        // here matches none of them.
        super.onClick(v);
        if (v == avatarLayout) {
            showPhotoSourceDialog();
        } else if (v == idPhotoLayout) {
            pickIdPhoto();
        } else if (v == nicknameLayout) {
            editNickname();
        } else if (v == sexLayout) {
            pickSex();
        } else if (v == signatureLayout) {
            editSignature();
        } else if (v == departmentLayout) {
            openDepartment();
        } else if (v == educationLayout) {
            pickEducation();
        } else if (v == logoutText) {
            confirmLogout();
        }
    }

    /**
     * Nickname and signature edits are only published through EventPoster here; no ApiClient
     * request is made.
     */
    public final void saveUserInfo(UserInfoVo info) {
        EventPoster.postEvent(info);
    }

    public final void applyNickname(String nickname) {
        // The label updates even when userInfo is null; the event is posted only when there is a
        // model to change.
        nicknameText.setText(nickname);
        if (userInfo != null) {
            userInfo.setNickName(nickname);
            saveUserInfo(userInfo);
        }
    }

    public final void applySignature(String signature) {
        signatureText.setText(signature);
        if (userInfo != null) {
            userInfo.setRemark(signature);
            saveUserInfo(userInfo);
        }
    }

    public final void updateGender(int position) {
        showLoading();
        // Position 1 selects string 007 as the label and any other value selects string 008. The
        // position itself is sent as the gender parameter, so 1 goes out as "1".
        final String newSex = position == 1 ? getString(R.string.user_info_activity_007) : getString(R.string.user_info_activity_008);
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId());
        params.put("gender", String.valueOf(position));
        ApiClient.updateUserInfo(params, new SexUpdateCallback(this, newSex, position));
    }

    public final void uploadIdPhoto(String idPhoto) {
        // The URL comes from the upload page's "url" result, and CertifyPhotoCallback receives it
        // as well.
        showLoading();
        ApiClient.updateCertifyPhoto(idPhoto, new CertifyPhotoCallback(this, idPhoto));
    }

    public static void start(Context context, UserInfoVo userInfo, boolean openUploadIDActivity) {
        // Starts the page without expecting a result; the user object is read back in onDataReady
        // with getSerializableExtra.
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("user", userInfo);
        intent.putExtra("openUploadIDActivity", openUploadIDActivity);
        context.startActivity(intent);
    }

    /**
     * input=/.../.../../../part1/part2
     * output=part1/part2
     */
    public static String shortenDeptName(String input) {
        // Null or empty input yields an empty string.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // The -1 limit keeps trailing empty segments, so "a/b/" splits into a, b and an empty
        // string and returns "b/". A leading slash gives an empty first part, so "/x/y" returns
        // "x/y".
        String[] parts = input.split("/", -1);
        if (parts.length < 2) {
            // With no slash, the whole input comes back unchanged.
            return parts[0];
        }
        return parts[parts.length - 2] + "/" + parts[parts.length - 1];
    }

    /*
     * Accessors for the callback classes.
     */
    public static Activity getActivity(UserInfoActivity activity) {
        // These three return the instance itself as an Activity.
        return activity;
    }

    public static Activity getHostActivity(UserInfoActivity activity) {
        return activity;
    }

    public static Activity getCurrentActivity(UserInfoActivity activity) {
        return activity;
    }

    public static String getTraceTag(UserInfoActivity activity) {
        return activity.traceTag;
    }

    public static UserInfoVo getUserInfo(UserInfoActivity activity) {
        return activity.userInfo;
    }

    public static List<UserRegisterOptionVo> getEducationOptions(UserInfoActivity activity) {
        return activity.educationOptions;
    }

    public static void setEducationOptions(UserInfoActivity activity, List<UserRegisterOptionVo> options) {
        // Lets outside code store the loaded options so that later pickEducation calls skip the
        // request.
        activity.educationOptions = options;
    }

    public static ImageView getAvatarImage(UserInfoActivity activity) {
        return activity.avatarImage;
    }

    public static ImageView getIdPhotoImage(UserInfoActivity activity) {
        return activity.idPhotoImage;
    }

    public static View getIdPhotoTipLayout(UserInfoActivity activity) {
        return activity.idPhotoTipLayout;
    }

    public static TextView getSexText(UserInfoActivity activity) {
        return activity.sexText;
    }

    public static TextView getEducationText(UserInfoActivity activity) {
        return activity.educationText;
    }

    public static void invokeSaveUserInfo(UserInfoActivity activity, UserInfoVo info) {
        activity.saveUserInfo(info);
    }

    public static void invokeShowEducationPicker(UserInfoActivity activity) {
        activity.showEducationPicker();
    }

    public static void invokeUpdateGender(UserInfoActivity activity, int position) {
        activity.updateGender(position);
    }

    public static void updateAvatar(UserInfoActivity activity, String fileUrl) {
        activity.updateAvatarUrl(fileUrl);
    }

    public static void showAlert(UserInfoActivity activity, String message) {
        // Every show helper from here to the end routes to the same showMessage call; they differ
        // only in name.
        activity.showMessage(message);
    }

    public static void showDialogMessage(UserInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showError(UserInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showHint(UserInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showInfo(UserInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showNotice(UserInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showPrompt(UserInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showStatus(UserInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showSuccess(UserInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showTipMessage(UserInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showToast(UserInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showWarning(UserInfoActivity activity, String message) {
        activity.showMessage(message);
    }
}
