/*
 * Handles the ID-card step before face verification. The user picks and crops a card photo, the
 * photo is shrunk to Base64 off the main thread and uploaded for recognition, and the recognized
 * number and name fill the form for checking and editing. The next button is enabled only while
 * checkCanNext sees the agreement ticked, a server image reference, and non-blank name and number.
 * Tapping it checks the number format and starts FaceCaptureVerifyActivity; that activity's OK or
 * cancel result is passed back and closes this screen. Back presses always go through a confirm
 * dialog.
 */
package com.pingan.course.module.ai;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.Group;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.base.activity.BaseTitleActivity;
import com.pingan.base.activity.widget.TitleBar;
import com.pingan.common.core.bean.webview.WebViewBackType;
import com.pingan.common.core.bean.webview.WebViewParam;
import com.pingan.common.core.bean.webview.WebViewType;
import com.pingan.common.core.env.EnvConfig;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.core.viewclicklock.ViewClickClockListener;
import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.component.Components;
import com.pingan.component.ZNComponent;
import com.pingan.course.module.ai.face.activity.FaceCaptureVerifyActivity;
import com.pingan.course.module.ai.face.utils.FaceBitmapUtil;
import com.pingan.course.module.ai.mobile.AIMobileVerifyActivity;
import com.pingan.course.module.ai.mobile.api.UploadIdentifyImageApi;
import com.pingan.course.module.ai.utils.IDCardSelectHelper;
import com.pingan.course.module.ai.utils.TextWatherAdapter;
import com.pingan.course.module.practicepartner.R;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.pingan.base.util.RegexUtils;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 上传身份证认证（实操伙伴）
 */
public class IDCardActivity extends BaseTitleActivity {

    public static final String TAG = "IDCardActivity";

    /**
     * Request code for the face-capture screen, matched in onActivityResult.
     */
    public static final int REQ_VERIFY_FACE = 1;

    public ImageView mSelectPicIv;
    public TextView mSelectPicTip;
    public ImageView mCardIv;
    public Group mInputGroup;
    public EditText mNumEt;
    public EditText mNameEt;
    public ImageView mCheckIv;
    public TextView mNoticeTv;
    public TextView mNextBtn;
    public ViewGroup mErrorCard;

    public IDCardSelectHelper mSelectHelper;

    public ZDialog mExitDialog;
    /**
     * Local path of the current cropped image. It is deleted before a new pick and in onDestroy,
     * so temporary crops do not pile up.
     */
    public String mSelPath;
    /**
     * Stays null until an upload returns a successful body. The next button does nothing while it
     * is null.
     */
    public UploadIdentifyImageApi.Entity mIdCardInfo;
    /**
     * Tracks only the decode-and-compress chain. The upload call itself is not held here.
     */
    public Disposable mSubscribe;
    /**
     * The image reference returned by the server, not a local file. checkCanNext requires it, so
     * the form cannot go forward before a successful upload.
     */
    public String mIDCardPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard);
        initView();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissExitDialog();
        if (!TextUtils.isEmpty(mSelPath)) {
            FileUtils.delete(mSelPath);
        }
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
    }

    /**
     * 身份证号格式及姓名非空的简单校验
     *
     * @return 是否通过
     */
    private boolean simpleCheckIDCardInfo() {
        // Checks run in order: empty raw text, then the 18-character ID pattern on the trimmed
        // number, then a non-blank trimmed name. Input that is only whitespace passes the first
        // check but fails the pattern.
        if (TextUtils.isEmpty(mNumEt.getText().toString())) {
            return false;
        }
        boolean validIdNumber = RegexUtils.isIDCard18(mNumEt.getText().toString().trim());
        if (!validIdNumber) {
            return false;
        }

        return !TextUtils.isEmpty(mNameEt.getText().toString().trim());
    }


    private void initView() {
        mSelectPicIv = (ImageView) findViewById(R.id.select_pic);
        mSelectPicTip = (TextView) findViewById(R.id.select_pic_tip);
        mCardIv = (ImageView) findViewById(R.id.card_iv);
        mInputGroup = (Group) findViewById(R.id.input_group);
        mNumEt = (EditText) findViewById(R.id.num_et);
        mNameEt = (EditText) findViewById(R.id.name_et);
        mCheckIv = (ImageView) findViewById(R.id.check_iv);
        mNoticeTv = (TextView) findViewById(R.id.notice_tv);
        mNextBtn = (TextView) findViewById(R.id.next_btn);
        mErrorCard = (ViewGroup) findViewById(R.id.id_card_error_layout);
    }

    private void initListener() {
        mSelectPicIv.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                goSelPic();
            }
        });

        mCardIv.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                goSelPic();
            }
        });
        // 识别成功后才允许点击身份证图片重新选择
        mCardIv.setClickable(false);

        mNumEt.addTextChangedListener(new TextWatherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                ZNLog.e(TAG, s.toString());
                // Keeps digits from the first 18 characters. An x or X is kept only at index 17 or
                // as the last character typed. For example, "1102a5x" becomes "11025x", because
                // 'a' is dropped and the final 'x' is kept. "12x3" becomes "123", because that 'x'
                // is neither at index 17 nor last.
                StringBuilder filterString = new StringBuilder();
                if (s.length() > 0) {
                    for (int i = 0; i < Math.min(s.length(), 18); i++) {
                        if (Character.isDigit(s.charAt(i))) {
                            filterString.append(s.charAt(i));
                        } else if (i == 17 || i == s.length() - 1) {
                            if (String.valueOf(s.charAt(i)).equalsIgnoreCase("x")) {
                                filterString.append(s.charAt(i));
                            }
                        }
                    }
                }
                if (!s.toString().equals(filterString.toString())) {
                    // The watcher is removed before setText so the replacement does not call
                    // afterTextChanged again and loop. The cursor is moved to the end, and then
                    // the watcher is put back.
                    mNumEt.removeTextChangedListener(this);
                    mNumEt.setText(filterString);
                    mNumEt.setSelection(filterString.length());
                    mNumEt.addTextChangedListener(this);
                }
                // Runs after every change. This also covers the filtered text, because that
                // setText ran while the watcher was removed.
                checkCanNext();
            }
        });

        mNameEt.addTextChangedListener(new TextWatherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                ZNLog.e(TAG, s.toString());
                checkCanNext();
            }
        });

        mNextBtn.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                KeyboardUtils.hideSoftInput(IDCardActivity.this);
                // Ignored until recognition has returned card info, whatever the button's enabled
                // state.
                if (mIdCardInfo == null) {
                    return;
                }
                if (simpleCheckIDCardInfo()) {
                    mErrorCard.setVisibility(View.GONE);
                    findViewById(R.id.title_tv).setVisibility(View.VISIBLE);
                    // Passes the number and name untrimmed, the verifyFrom value from this
                    // screen's own launch intent (0 if absent), and the server image reference.
                    FaceCaptureVerifyActivity.start(IDCardActivity.this, mNumEt.getText().toString(),
                            mNameEt.getText().toString(), REQ_VERIFY_FACE, getIntent().
                                    getIntExtra(AIMobileVerifyActivity.KEY_VERIFY_FROM, 0), mIdCardInfo.getIdentifyImage());
                } else {
                    // On a failed check, the error card replaces the title and focus goes back to
                    // the number field.
                    mErrorCard.setVisibility(View.VISIBLE);
                    findViewById(R.id.title_tv).setVisibility(View.INVISIBLE);
                    mNumEt.requestFocus();
                }

            }
        });

        mCheckIv.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                ZNLog.e(TAG, mCheckIv.isSelected() + "");
                // The agreement state is kept in the view's selected flag. It is flipped, the
                // button is re-evaluated, and then the icon is swapped to match.
                mCheckIv.setSelected(!mCheckIv.isSelected());
                checkCanNext();
                mCheckIv.setImageResource(mCheckIv.isSelected() ? R.drawable.ai_icon_agree_check : R.drawable.ai_icon_agree);
            }
        });

        mNoticeTv.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                showProtocol();
            }
        });

    }

    private void showProtocol() {
        WebViewParam param = new WebViewParam();
        param.setType(WebViewType.NORMAL);
        param.setTitle(getString(R.string.ai_software_service_protocol));
        // The protocol page address is the environment's H5_HOST setting plus a fixed page path.
        param.setUrl(EnvConfig.getConfig("H5_HOST") + "app/static/concealAgreement.html");
        param.setBackType(WebViewBackType.BACKSPACE);
        Components.find(ZNComponent.class).gotoWebview(this, param);
    }

    private void checkCanNext() {
        // Only presence is checked here. The number's format is checked later, when next is
        // tapped.
        if (mCheckIv.isSelected() && !TextUtils.isEmpty(mIDCardPath) && !TextUtils.isEmpty(mNameEt.getText().toString().trim()) && !TextUtils.isEmpty(mNumEt.getText().toString().trim())) {
            mNextBtn.setEnabled(true);
        } else {
            mNextBtn.setEnabled(false);
        }
    }

    private void goSelPic() {
        // The earlier crop is deleted before a new selection starts. The helper is created once
        // and then reused, and its crop callback starts recognition with the new file.
        if (!TextUtils.isEmpty(mSelPath)) {
            FileUtils.delete(mSelPath);
        }
        KeyboardUtils.hideSoftInput(this);
        if (mSelectHelper == null) {
            mSelectHelper = new IDCardSelectHelper(this, new IDCardSelectHelper.ImageCropListener() {
                @Override
                public void onCropFinish(String outPutFile) {
                    mSelPath = outPutFile;
                    checkIdCard(mSelPath);
                }
            }, null);
        }
        mSelectHelper.selectImg();
    }

    private void checkIdCard(String outPutFile) {
        addWaiting();
        // Shows the waiting indicator, then decodes the file and compresses it to Base64 with a
        // limit of 200 * 1024 = 204800 on the io thread, then recycles the bitmap. The string is
        // delivered on the main thread for upload. Any exception in this chain reaches the error
        // consumer, which hides the indicator and shows a toast.
        mSubscribe = Observable.just(outPutFile).subscribeOn(Schedulers.io()).flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(String s) throws Exception {
                Bitmap bitmap = ImageUtils.getBitmap(s);
                String base64Str = FaceBitmapUtil.compressBitmap2Base64UTF(bitmap, 200 * 1024L);
                bitmap.recycle();
                return Observable.just(base64Str);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String base64Str) throws Exception {
                uploadImage(base64Str);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                cancelWaiting();
                ToastN.show(IDCardActivity.this, R.string.my_course_upload_error, 1);
            }
        });
    }

    private void uploadImage(String base64Str) {
        ZNApiExecutor.execute(new UploadIdentifyImageApi(base64Str).build()
                , new ZNApiSubscriber<GenericResp<UploadIdentifyImageApi.Entity>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        cancelWaiting();
                        // Even after a network error the input fields are shown, so the user can
                        // type the data in by hand. mIDCardPath is still unset, though, so next
                        // stays disabled.
                        mInputGroup.setVisibility(View.VISIBLE);
                        ToastN.show(IDCardActivity.this, R.string.network_error, 1);
                    }

                    @Override
                    public void onNext(GenericResp<UploadIdentifyImageApi.Entity> response) {
                        cancelWaiting();
                        // A successful body is accepted even when isVerifySuccess is false; the
                        // user only gets a toast warning. A missing or failed response shows a
                        // toast and changes nothing else.
                        if (response != null && response.isSuccess() && response.getBody() != null) {
                            mIdCardInfo = response.getBody();
                            if (!mIdCardInfo.isVerifySuccess()) {
                                ToastN.show(IDCardActivity.this, R.string.ai_id_card_parse_fail, 1);
                            }
                            mInputGroup.setVisibility(View.VISIBLE);
                            // The server reference is what enables next, while the preview is
                            // loaded from the local crop path.
                            mIDCardPath = mIdCardInfo.getIdentifyImage();
                            // These setText calls trigger the number and name watchers, so the
                            // recognized number is filtered and the button state is updated.
                            mNumEt.setText(mIdCardInfo.getNationalId());
                            mNameEt.setText(mIdCardInfo.getName());
                            mSelectPicIv.setVisibility(View.GONE);
                            mSelectPicTip.setVisibility(View.GONE);
                            Glide.with(IDCardActivity.this).load(mSelPath).into(mCardIv);
                            mCardIv.setBackgroundResource(R.drawable.ai_default_id_card_frame_bg);
                            // From now on, tapping the card preview starts a new selection in
                            // place of the hidden pick button.
                            mCardIv.setClickable(true);

                        } else {
                            ToastN.show(IDCardActivity.this, R.string.ai_id_card_parse_fail, 1);
                        }
                    }
                }, IDCardActivity.this);
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        setBaseTile(getResources().getString(R.string.ai_upload_id_card));
    }

    @Override
    public void onTitleClick(View view) {
        // Only the header back button is handled, and it goes to the same confirm dialog as the
        // system back key.
        if (view.getId() == R.id.header_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; only the dialog's confirm button does.
        showExitDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZNLog.d(TAG, "requestCode:" + requestCode + "  resultCode:" + resultCode);
        switch (requestCode) {
            case REQ_VERIFY_FACE:
                // OK and cancel are passed to this screen's caller and close it. Any other result
                // code leaves the screen open.
                if (RESULT_OK == resultCode) {
                    setResult(RESULT_OK);
                    finish();
                } else if (RESULT_CANCELED == resultCode) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
        }
    }

    private void dismissExitDialog() {
        if (mExitDialog != null) {
            mExitDialog.dismiss();
        }
    }

    public void showExitDialog() {
        // The dialog is built once and reused. The isShowing check keeps repeated back presses
        // from showing it twice.
        if (mExitDialog == null) {
            mExitDialog = ZDialog.newOrangeStandardBuilder(this)
                    .content(R.string.ai_exit_tip)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.confirm)
                    .onNegative(new ZDialog.Callback() {
                        @Override
                        public void onClick() {
                            mExitDialog.dismiss();
                        }
                    })
                    .onPositive(new ZDialog.Callback() {
                        @Override
                        public void onClick() {
                            // Finishing here sets no result, so the caller receives Android's
                            // default RESULT_CANCELED.
                            mExitDialog.dismiss();
                            finish();
                        }
                    }).build();
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }
}
