/*
 * Runs a settings screen whose optional rows are switched on by a JSON list of page item configs,
 * stored in ModulePrefs under "V4M086" and matched by item code in bindMenuItems. initData reads
 * the "mobile" extra, and onDataReady then calls initView, which fills the phone, font, version,
 * cache size and language labels. Clicks open other screens, confirm dialogs, an update check or
 * the language picker. Public static helpers take the activity and forward to its fields or to
 * showMessage, downloadFile, subscribeData and uploadFile. The Disposable from subscribeData is
 * released in onDestroy.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.bean.AppModulePageItemConfigVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.dialog.ConfirmDialog;
import app.http.callbacks.ApiClient;
import app.preferences.ModulePrefs;
import app.preferences.UserPrefs;
import app.shortcut.UpdateManager;
import app.ui.util.CommonUtils;
import app.ui.util.FileUtils2;
import app.ui.util.GsonUtils;
import app.upload.PrimaryUploader;
import app.usercenter.callback.CacheClearListener;
import app.usercenter.callback.DailyLogConsumer;
import app.usercenter.callback.DailyLogSubscriber;
import app.usercenter.callback.MoreActionListener;
import app.usercenter.callback.MoreCallback;
import app.util.MessageUtils;
import app.usercenter.callback.MoreClearCallback;
import app.usercenter.callback.MoreFileCallback;
import app.usercenter.callback.MoreUploadCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 设置
 */

public class MoreActivity extends BaseActivity2 {

    @BindView(id = R.id.mLayoutReport)
    public RelativeLayout reportLayout;

    /**
     * Replaced in initData by the "mobile" intent extra, which is null when the extra is absent.
     * initView shows a fallback string when isNullOrEmptyText holds.
     */
    public String mobile = "";

    @BindView(id = R.id.mV4_HeaderView_Dark)
    public V4_HeaderViewDark header;

    // 绑定手机号
    @BindView(id = R.id.rl_bingding_phone, click = true)
    public RelativeLayout bindPhoneLayout;
    @BindView(id = R.id.tv_gobing)
    public TextView bindPhoneText;
    @BindView(id = R.id.tv_bingding_password)
    public TextView bindPasswordText;

    // 字体
    @BindView(id = R.id.rl_more_font, click = true)
    public RelativeLayout fontLayout;
    @BindView(id = R.id.more_font_size)
    public TextView fontSizeText;

    // 关于我们
    @BindView(id = R.id.rl_more_aboutus, click = true)
    public RelativeLayout aboutUsLayout;
    @BindView(id = R.id.more_aboutus)
    public TextView aboutUsText;

    // 清除缓存
    @BindView(id = R.id.rl_more_clean, click = true)
    public RelativeLayout cleanLayout;
    @BindView(id = R.id.more_clean)
    public TextView cleanText;

    // 检查更新
    @BindView(id = R.id.rl_more_update, click = true)
    public RelativeLayout updateLayout;
    @BindView(id = R.id.more_update)
    public TextView updateText;
    @BindView(id = R.id.more_size)
    public TextView sizeText;

    // 修改密码
    @BindView(id = R.id.rl_more_change, click = true)
    public RelativeLayout changePasswordLayout;
    @BindView(id = R.id.more_change_password)
    public TextView changePasswordText;

    // 帮助中心
    @BindView(id = R.id.rl_more_help, click = true)
    public RelativeLayout helpLayout;
    @BindView(id = R.id.more_change_help)
    public TextView helpText;
    /**
     * Stays empty unless the help-center item carries a HELP_CENTER_URL attribute. The help row
     * passes it to H5Activity either way.
     */
    public String helpUrl = "";

    // 功能介绍
    @BindView(id = R.id.rl_more_introduce, click = true)
    public RelativeLayout introduceLayout;
    @BindView(id = R.id.more_change_introduce)
    public TextView introduceText;

    // 版本号
    @BindView(id = R.id.tv_banben)
    public TextView versionText;

    //多语言
    @BindView(id = R.id.mLayoutLanguage)
    public RelativeLayout languageLayout;
    @BindView(id = R.id.mTvLanguage)
    public TextView languageText;

    @Override
    public void onDataReady() {
        super.onDataReady();
        // initView reads mobile, so it depends on initData having stored the extra before this
        // callback.
        initView();
    }

    @Override
    public void initData() {
        super.initData();
        mobile = getIntent().getStringExtra("mobile");
    }

    public final void initView() {
        // Only these two rows get listeners here; the other clickable rows are declared with click
        // = true in their BindView annotations.
        reportLayout.setOnClickListener(this);
        languageLayout.setOnClickListener(this);

        String title = getString(R.string.more_activity_001);
        header.setup(title, new MoreCallback(this));

        if (CommonUtils.isNullOrEmptyText(mobile)) {
            bindPhoneText.setText(getString(R.string.more_activity_002));
        } else {
            bindPhoneText.setText(mobile);
        }

        // 更新文字大小显示
        updateFontTypeText();

        // The "[]" default yields an empty list when nothing is stored, so no configurable row is
        // changed and each keeps the visibility set in its layout.
        List<AppModulePageItemConfigVo> configs = GsonUtils.fromJsonArray(ModulePrefs.getString4("V4M086", "[]"), AppModulePageItemConfigVo[].class);
        bindMenuItems(configs);

        // 版本号
        versionText.setText(getString(R.string.more_activity_003, "3.9.3"));
        // 计算缓存大小
        long size = 0;
        // The cache figure sums four directories, each counted only if it exists, through the
        // recursive getFolderSize. The bytes are divided by 1024 twice and printed with two
        // decimals, so 5,767,168 bytes shows as "5.50M" and no cache at all as "0.00M".
        File kjCacheFile = new File(FileUtils2.getKjCacheDir());
        if (kjCacheFile.exists()) {
            size += getFolderSize(kjCacheFile);
        }
        File tipCacheFile = new File(FileUtils2.getCachePath());
        if (tipCacheFile.exists()) {
            size += getFolderSize(tipCacheFile);
        }
        File cacheFile = new File(FileUtils2.getCacheDir());
        if (cacheFile.exists()) {
            size += getFolderSize(cacheFile);
        }
        File cacheImageFile = new File(FileUtils2.getImageCacheDir());
        if (cacheImageFile.exists()) {
            size += getFolderSize(cacheImageFile);
        }
        DecimalFormat df = new DecimalFormat("######0.00");
        String value = df.format((double) size / 1024 / 1024);
        sizeText.setText(value + "M");

        updateLanguageText();
    }

    // 显示确认框
    public final void showConfirmDialog() {
        // Opened from the report row. The confirm choice is handled by MoreActionListener, and the
        // button text is replaced after construction.
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.more_activity_006), getString(R.string.more_activity_007), new MoreActionListener(this));
        dialog.setSureText(getString(R.string.more_activity_008));
        dialog.show();
    }

    public Disposable disposable;

    public final void subscribeData() {
        MessageUtils.showLoading(this);
        // The DailyLogSubscriber source runs on an io thread, and its result reaches
        // DailyLogConsumer on the main thread. The Disposable is kept so onDestroy can cancel it.
        disposable = Observable.create(new DailyLogSubscriber(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DailyLogConsumer(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked: a result equal to bindResultCode puts the "mobilephone"
        // extra into the phone label.
        if (resultCode == bindResultCode) {
            String phone = data.getStringExtra("mobilephone");
            bindPhoneText.setText(phone);
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_usercenter_more);
    }

    /**
     * Request code sent to BingingPhoneActivity, and the result code that onActivityResult looks
     * for.
     */
    public int bindRequestCode = 10008;
    public int bindResultCode = 10009;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayoutReport:
                showConfirmDialog();
                break;
            case R.id.rl_more_update:// 检查更新
                UpdateManager.requestUpdateInfo(this, true, new MoreUploadCallback(MoreActivity.this));
                break;
            case R.id.rl_more_font:// 设置字体大小
                Intent intent = new Intent(this, TypeFontActivity.class);
                // Request code 100 is not read in onActivityResult. The font label is refreshed by
                // onResume when this screen returns to the front.
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_more_change:// 修改密码
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.rl_bingding_phone:// 绑定手机号
                Intent bindingintent = new Intent(this, BingingPhoneActivity.class);
                // Sends the label as it stands, which is either the bound number or the fallback
                // text.
                bindingintent.putExtra("bingding", bindPhoneText.getText().toString());
                startActivityForResult(bindingintent, bindRequestCode);
                break;
            case R.id.rl_more_help:// 帮助中心
                // helpUrl is empty here when no HELP_CENTER_URL attribute was configured.
                H5Activity.startWithHeaderFlag(context, helpUrl, false);
                break;
            case R.id.rl_more_aboutus:// 关于我们
                startActivity(new Intent(this, HtmlAboutActivity.class));
                break;
            case R.id.rl_more_clean:// 清除缓存
                // The dialog's confirm action goes to a CacheClearListener built with this
                // activity.
                new ConfirmDialog(this, getString(R.string.more_activity_004), new CacheClearListener(this)).show();
                break;
            case R.id.rl_more_introduce:// 功能介绍
                startActivity(new Intent(this, HtmlPowerActivity.class));
                break;
            case R.id.mLayoutLanguage:
                //语言设置
                LanguageActivity.start(context);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when subscribeData never ran, since the field is only set there.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Byte range handed to ApiClient.download. Both stay 0 unless setFileStart or setFileEnd
     * changed them first.
     */
    public long fileStart = 0;
    public long fileEnd = 0;

    @Override
    public void onResume() {
        // 更新文字大小显示
        updateFontTypeText();
        super.onResume();
    }

    public final void updateFontTypeText() {
        // The stored value is the view id of a font row, with the middle row as the default. An id
        // that matches no row shows the same label as the middle one.
        int id = UserPrefs.getInt4("V4U033", R.id.font_rl_middle);
        String font;
        if (id == R.id.font_rl_biggest) {
            font = getString(R.string.font_size_001);
        } else if (id == R.id.font_rl_big) {
            font = getString(R.string.font_size_002);
        } else if (id == R.id.font_rl_middle) {
            font = getString(R.string.font_size_003);
        } else if (id == R.id.font_rl_small) {
            font = getString(R.string.font_size_004);
        } else {
            font = getString(R.string.font_size_003);
        }
        // Looked up by id on each call rather than held in a bound field.
        TextView tvFont = (TextView) findViewById(R.id.more_font_type);
        tvFont.setText(font);
    }

    /**
     * 多语言
     */
    public final void updateLanguageText(){
        // Codes 2, 3 and 4 get their own labels; 1 and any other value fall through to the last
        // branch. The stored code is read again for each test.
        if(UserPrefs.getLanguage() == 2){
            languageText.setText(getString(R.string.language_activity_004));
        }else if (UserPrefs.getLanguage() == 3){
            languageText.setText(getString(R.string.language_activity_005));
        }else if (UserPrefs.getLanguage() == 4){
            languageText.setText(getString(R.string.language_activity_006));
        }else {
            languageText.setText(getString(R.string.language_activity_003));
        }
    }

    public static TextView getSizeText(MoreActivity activity) {
        return activity.sizeText;
    }

    /**
     * showToast, showNotice, showError, showTip, showHint, showMessage and showInfo all forward to
     * the same instance showMessage, so they differ only in name.
     */
    public static void showToast(MoreActivity activity, String msg) {
        activity.showMessage(msg);
    }

    public static void showNotice(MoreActivity activity, String msg) {
        activity.showMessage(msg);
    }

    public static void showError(MoreActivity activity, String msg) {
        activity.showMessage(msg);
    }

    public static void showTip(MoreActivity activity, String msg) {
        activity.showMessage(msg);
    }

    /**
     * Starts a download of the given url.
     */
    public static void startDownload(MoreActivity activity, String url) {
        activity.downloadFile(url);
    }

    public static void showHint(MoreActivity activity, String msg) {
        activity.showMessage(msg);
    }

    public static void showMessage(MoreActivity activity, String msg) {
        activity.showMessage(msg);
    }

    public static void loadData(MoreActivity activity) {
        activity.subscribeData();
    }

    /**
     * The range comes from fileStart and fileEnd as they are at call time, so setFileStart and
     * setFileEnd must run first to get a partial range. MoreClearCallback receives the result.
     */
    public final void downloadFile(String url) {
        ApiClient.download(url, fileStart, fileEnd, new MoreClearCallback(this));
    }

    /**
     * Returns the value it stored, so a caller can use the assignment as an expression.
     */
    public static long setFileStart(MoreActivity activity, long value) {
        activity.fileStart = value;
        return value;
    }

    public static long setFileEnd(MoreActivity activity, long value) {
        activity.fileEnd = value;
        return value;
    }

    /**
     * Adds file lengths depth first; directories add nothing themselves. listFiles returns null
     * for a path that is not a readable directory, which counts as 0. A folder with a 100-byte
     * file and a subfolder holding a 50-byte file gives 150.
     */
    public final long getFolderSize(File file) {
        long size = 0;
        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        }
        return size;
    }

    public static void uploadFileFrom(MoreActivity activity, File file) {
        activity.uploadFile(file);
    }

    // 上传文件
    public final void uploadFile(File file) {
        // The uploader gets the context, the file and the fixed "5" argument, and reports to
        // MoreFileCallback.
        PrimaryUploader uploader = new PrimaryUploader(context, file, "5");
        uploader.upload(new MoreFileCallback(this));
    }

    /**
     * Each item is matched by code to one row, which gets the item's name as its label and is made
     * visible. Codes that match nothing, and "FUN_MINE_PAGE_MORE_INTRODUCE", are passed over. A
     * repeated code overwrites the earlier label.
     */
    public final void bindMenuItems(List<AppModulePageItemConfigVo> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            AppModulePageItemConfigVo vo = list.get(i);
            if (vo.getItemCode().equals("FUN_MINE_PAGE_MORE_MOD_PASSWORD")) {
                changePasswordText.setText(vo.getItemName());
                changePasswordLayout.setVisibility(View.VISIBLE);
                continue;
            }
            if (vo.getItemCode().equals("FUN_MINE_PAGE_MORE_BIND_MOBILE")) {
                // The item name goes to bindPasswordText, leaving bindPhoneText to hold the number
                // or its fallback.
                bindPasswordText.setText(vo.getItemName());
                bindPhoneLayout.setVisibility(View.VISIBLE);
                continue;
            }
            if (vo.getItemCode().equals("FUN_MINE_PAGE_MORE_HELP_CENTER")) {
                helpText.setText(vo.getItemName());
                helpLayout.setVisibility(View.VISIBLE);
                int attrSize = vo.getAttributes().size();
                // Every attribute is scanned without stopping, so when HELP_CENTER_URL occurs more
                // than once the last value wins.
                for (int j = 0; j < attrSize; j++) {
                    if (vo.getAttributes().get(j).getAttrCode().equals("HELP_CENTER_URL")) {
                        helpUrl = vo.getAttributes().get(j).getAttrValue();
                    }
                }
                continue;
            }
            if (vo.getItemCode().equals("FUN_MINE_PAGE_MORE_FUN_INTRODUCE")) {
                introduceText.setText(vo.getItemName());
                introduceLayout.setVisibility(View.VISIBLE);
                continue;
            }
            if (vo.getItemCode().equals("FUN_MINE_PAGE_MORE_WORD_SIZE")) {
                fontSizeText.setText(vo.getItemName());
                fontLayout.setVisibility(View.VISIBLE);
                continue;
            }
            if (vo.getItemCode().equals("FUN_MINE_PAGE_MORE_CLEAN_CACHE")) {
                cleanText.setText(vo.getItemName());
                cleanLayout.setVisibility(View.VISIBLE);
                continue;
            }
            if (vo.getItemCode().equals("FUN_MINE_PAGE_MORE_CHECK_UPDATE")) {
                updateText.setText(vo.getItemName());
                updateLayout.setVisibility(View.VISIBLE);
                continue;
            }
            if (vo.getItemCode().equals("FUN_MINE_PAGE_MORE_ABOUT_US")) {
                aboutUsText.setText(vo.getItemName());
                aboutUsLayout.setVisibility(View.VISIBLE);
                continue;
            }
            if (vo.getItemCode().equals("FUN_MINE_PAGE_MORE_INTRODUCE")) {
                continue;
            }
        }
    }

    /*
     * Accessors for the callback classes.
     */
    public static void showInfo(MoreActivity activity, String message) {
        activity.showMessage(message);
    }
}
