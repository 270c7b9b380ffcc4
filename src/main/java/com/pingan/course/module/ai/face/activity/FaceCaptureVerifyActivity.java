/*
 * Verifies the user's identity by comparing a captured face with an ID number, a name and an
 * ID-card image path taken from the launching intent. A guide screen comes first, and its button
 * starts preview and detection. Each detected frame is kept in mVerifyFrame, encoded to base64 on
 * an io thread and sent in an ID comparison request. The response code selects success handling,
 * an info-error dialog, a parse-error dialog that offers manual review of the kept frame, or a
 * generic retry dialog. The caller gets RESULT_OK on success and RESULT_CANCELED or
 * RESULT_CODE_GO_ID_CARD otherwise; the dialogs are built lazily and dismissed on destroy.
 */
package com.pingan.course.module.ai.face.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.base.bridge.BridgeFactory;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.course.module.ai.face.api.ApplyArtificialVerifyApi;
import com.pingan.course.module.ai.face.api.IdComparisonApi;
import com.pingan.course.module.ai.face.utils.FaceBitmapUtil;
import com.pingan.course.module.ai.face.views.OpenFaceDectSuccessDialog;
import com.pingan.course.module.ai.face.views.VerifySuccessToast;
import com.pingan.course.module.ai.mobile.AIMobileVerifyActivity;
import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.utils.common.LoginBusiness;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FaceCaptureVerifyActivity extends FaceCaptureActivity {

  /**
   * Intent extra keys: start writes them and initData reads them back.
   */
  public final static String KEY_ID = "id";
  public final static String KEY_NAME = "name";
  public final static String KEY_ID_CARD_PATH = "id_card_path";
  /**
   * Tells the caller to return to the ID card step; it is set on comparison or encoding errors and
   * when the user confirms the ID info was wrong.
   */
  public static final int RESULT_CODE_GO_ID_CARD = 10002;

  public ZDialog mArtificialDialog;
  public String mId;
  public ZDialog mInfoErrorDialog;
  public String mIdCardPath;
  public String mName;
  public ZDialog mParseErrorDialog;
  public TextView mTitleText;
  /**
   * The last frame sent for comparison, kept so that manual review from the parse-error dialog can
   * send the same face.
   */
  public PaFaceDetectFrame mVerifyFrame;
  public ZDialog mVerifyErrorDialog;
  public ZDialog mVerifySuccessDialog;

  /**
   * Uses the same encode pipeline as handleCapture, but sends the image to doArtificial and shows
   * a waiting indicator instead of the wave animation.
   */
  private void applyArtificialVerify(PaFaceDetectFrame paFaceDetectFrame) {
    addWaiting();
    Observable.just(paFaceDetectFrame)
        .subscribeOn(Schedulers.io())
        .flatMap(new Function<PaFaceDetectFrame, ObservableSource<String>>() {

          @Override
          public ObservableSource<String> apply(PaFaceDetectFrame frame) throws Exception {
            return Observable.just(FaceBitmapUtil.frameToBase64UTF(frame, 30 * 1024L));
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<String>() {

          @Override
          public void accept(String image) throws Exception {
            doArtificial(image);
          }
        }, new Consumer<Throwable>() {

          @Override
          public void accept(Throwable throwable) throws Exception {
            showComparisonError(throwable);
          }
        });
  }

  /**
   * Tolerates null, so it can run before a dialog is first built and again in onDestroy.
   */
  private void checkDismiss(ZDialog mDialog) {
    if (mDialog != null && mDialog.isShowing()) {
      mDialog.dismiss();
    }
  }

  /**
   * Swaps the guide layout for the capture layout and clears the title set in initViews.
   */
  private void dismissGuide() {
    mCaptureLayout.setVisibility(View.VISIBLE);
    mGuideLayout.setVisibility(View.GONE);
    mTitleText.setText("");
  }

  /**
   * Any response counts as accepted here: the status column is set to 2, while a passed comparison
   * sets 1. A request error cancels the waiting indicator and falls back to the parse-error
   * dialog, where the user can retry detection or request manual review again.
   */
  private void doArtificial(String base64) {
    ZNApiExecutor.execute(new ApplyArtificialVerifyApi(base64, mName, mId, mIdCardPath).build(),
        new ZNApiSubscriber<GenericResp<ApplyArtificialVerifyApi.Entity>>() {

          @Override
          public void onError(Throwable e) {
            showArtificialError();
          }

          @Override
          public void onNext(GenericResp<ApplyArtificialVerifyApi.Entity> entityGenericResp) {
            cancelWaiting();
            showArtificialDialog();
            BridgeFactory.getInstance()
                .getHostBridge()
                .updateSuperviseStatusColumn(2);
          }
        }, this);
  }

  private void doComparison(String base64) {
    ZNApiExecutor.execute(new IdComparisonApi(mId, mName, base64, mIdCardPath).build(),
        new ZNApiSubscriber<GenericResp<IdComparisonApi.Entity>>() {

          @Override
          public void onError(Throwable t) {
            showComparisonError(t);
            collectLog();
          }

          @Override
          public void onNext(GenericResp<IdComparisonApi.Entity> entityResp) {
            // A null response, a null body or an unsuccessful flag all map to the generic retry
            // dialog.
            if (entityResp != null && entityResp.getBody() != null && entityResp.isSuccess()) {
              int result = entityResp.getBody().getCode();
              if (result == 23000) { // 人脸验证成功
                BridgeFactory.getInstance()
                    .getHostBridge()
                    .updateSuperviseStatusColumn(1);
                // Marks the face image as uploaded for the logged-in user's id.
                BridgeFactory.getInstance()
                    .getHostBridge()
                    .updateFaceImageUploadColumn(LoginBusiness.getInstance().getLoginItem().getUmId(),
                        true);
                handleVerifySuccess();
              } else if (result == 23401) { // 身份信息有误

                showInfoErrorDialog();
              } else if (result == 23405) { // 人脸解析跟比对失败
                showParseErrorDialog();
              } else {
                showVerifyErrorDialog();
              }
            } else {
              showVerifyErrorDialog();
            }
            // The wave animation stops after every branch, including success, where the activity
            // may already be finishing.
            stopWaveAnim();
          }
        }, this);
  }

  private void handleCapture(PaFaceDetectFrame paFaceDetectFrame) {
    // The frame is stored before encoding, so the parse-error dialog's manual-review button has it
    // even if this comparison fails.
    mVerifyFrame = paFaceDetectFrame;
    showWaveAnim();
    Observable.just(paFaceDetectFrame)
        .subscribeOn(Schedulers.io())
        .flatMap(new Function<PaFaceDetectFrame, ObservableSource<String>>() {

          @Override
          public ObservableSource<String> apply(PaFaceDetectFrame frame) throws Exception {
            // 30 * 1024L = 30720 is the size argument passed to frameToBase64UTF.
            return Observable.just(FaceBitmapUtil.frameToBase64UTF(frame, 30 * 1024L));
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<String>() {

          @Override
          public void accept(String image) throws Exception {
            doComparison(image);
          }
        }, new Consumer<Throwable>() {

          @Override
          public void accept(Throwable throwable) throws Exception {
            showComparisonError(throwable);
          }
        });
  }

  private void handleVerifySuccess() {
    String btnStr = "";
    // The verify-from extra defaults to 0. A value of 0 shows a toast and finishes at once with
    // RESULT_OK; 1, 2 or 3 pick the button text; any other value leaves the text empty and still
    // uses the standard dialog. For example, from = 2 gives the continue-test text in the standard
    // dialog.
    int from = getIntent().getIntExtra(AIMobileVerifyActivity.KEY_VERIFY_FROM, 0);
    if (from == 0) {
      VerifySuccessToast.show(getApplicationContext(), getString(R.string.ai_verify_pass));
      setResult(Activity.RESULT_OK);
      finish();
      return;
    }
    if (from == 1) {
      btnStr = getString(R.string.ai_real_name_continue_course);
    }
    if (from == 2) {
      btnStr = getString(R.string.ai_real_name_continue_test);
    }
    if (from == 3) {
      btnStr = getString(R.string.ai_real_name_continue_practice);
    }

    checkDismiss(mVerifySuccessDialog);
    // Source 3 builds a new OpenFaceDectSuccessDialog on every call instead of caching one.
    if (from == 3) {
      OpenFaceDectSuccessDialog dialog =
          new OpenFaceDectSuccessDialog(this, new OpenFaceDectSuccessDialog.CallBack() {

            @Override
            public void comfirm() {
              setResult(Activity.RESULT_OK);
              finish();
            }
          }, getString(R.string.ai_face_verify_success_mark), btnStr);
      dialog.show();
    } else {
      // Built once with the button text of the first call; later calls reuse it unchanged.
      if (mVerifySuccessDialog == null) {
        mVerifySuccessDialog =
            ZDialog.newOrangeStandardBuilder(this)
                .title(R.string.ai_real_name_verify_success)
                .content(R.string.ai_real_name_verify_success_tips)
                .positiveText(btnStr)
                .onPositive(new ZDialog.Callback() {

                  @Override
                  public void onClick() {
                    setResult(Activity.RESULT_OK);
                    finish();
                  }
                })
                .build();
      }
      // Made non-cancelable, so the only way out is the button, which sets RESULT_OK.
      mVerifySuccessDialog.setCancelable(false);
      mVerifySuccessDialog.show();
    }
  }

  /**
   * Any extra that is absent is read as null and passed unchanged to both requests.
   */
  private void initData() {
    mId = getIntent().getStringExtra(KEY_ID);
    mName = getIntent().getStringExtra(KEY_NAME);
    mIdCardPath = getIntent().getStringExtra(KEY_ID_CARD_PATH);
  }

  private void showArtificialDialog() {
    checkDismiss(mArtificialDialog);
    if (mArtificialDialog == null) {
      mArtificialDialog =
          ZDialog.newOrangeStandardBuilder(this)
              .title(R.string.ai_go_artificia_verify)
              .content(R.string.ai_face_artificial_tip)
              .negativeText(R.string.ai_call_help)
              .positiveText(R.string.confirm)
              .onNegative(new ZDialog.Callback() {

                @Override
                public void onClick() {
                  // Dismisses the dialog, cancels and finishes, then opens the dialer with a fixed
                  // number; FLAG_ACTIVITY_NEW_TASK lets the dialer start from an activity that is
                  // finishing.
                  mArtificialDialog.dismiss();
                  setResult(Activity.RESULT_CANCELED);
                  finish();
                  Intent loginIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                  loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  startActivity(loginIntent);
                }
              })
              .onPositive(new ZDialog.Callback() {

                @Override
                public void onClick() {
                  mArtificialDialog.dismiss();
                  setResult(Activity.RESULT_CANCELED);
                  finish();
                }
              })
              .build();
    }
    mArtificialDialog.setCancelable(false);
    mArtificialDialog.show();
  }

  /**
   * A manual-review request error becomes a toast plus the parse-error dialog, so the user is
   * offered a retry instead of being dropped.
   */
  private void showArtificialError() {
    cancelWaiting();
    ToastN.show(this, R.string.network_error, Toast.LENGTH_LONG);

    showParseErrorDialog();
  }

  /**
   * Comparison and encoding errors end the activity with RESULT_CODE_GO_ID_CARD rather than
   * offering a retry; finish() only schedules closing, so the toast after it still appears.
   */
  private void showComparisonError(Throwable throwable) {
    stopWaveAnim();
    setResult(RESULT_CODE_GO_ID_CARD);
    finish();

    ToastN.show(this, R.string.network_error, Toast.LENGTH_LONG);

    ZNLog.e(TAG, String.format("upload face image failed : %s", throwable.toString()));
  }

  private void showInfoErrorDialog() {
    checkDismiss(mInfoErrorDialog);
    if (mInfoErrorDialog == null) {
      mInfoErrorDialog =
          ZDialog.newOrangeStandardBuilder(this)
              .title(R.string.face_capture_failed_dialog_title)
              .content(R.string.ai_face_verify_info_error_tip)
              .negativeText(R.string.cancel)
              .positiveText(R.string.ai_verify_id_card_confirm)
              .onNegative(new ZDialog.Callback() {

                @Override
                public void onClick() {
                  mInfoErrorDialog.dismiss();
                  // Finishes without setting a result here, unlike the positive button.
                  finish();
                }
              })
              .onPositive(new ZDialog.Callback() {

                @Override
                public void onClick() {
                  mInfoErrorDialog.dismiss();
                  setResult(RESULT_CODE_GO_ID_CARD);
                  finish();
                }
              })
              .build();
    }
    mInfoErrorDialog.setCancelable(false);
    mInfoErrorDialog.show();
  }

  private void showParseErrorDialog() {
    checkDismiss(mParseErrorDialog);
    if (mParseErrorDialog == null) {
      mParseErrorDialog =
          ZDialog.newOrangeStandardBuilder(this)
              .title(R.string.face_capture_failed_dialog_title)
              .content(R.string.ai_face_verify_parse_error_tip)
              .negativeText(R.string.ai_verify_again)
              .positiveText(R.string.ai_artificia_verify)
              .onNegative(new ZDialog.Callback() {

                @Override
                public void onClick() {
                  mParseErrorDialog.dismiss();
                  // Retrying restarts detection; the next detected frame replaces mVerifyFrame.
                  startDetector();
                }
              })
              .onPositive(new ZDialog.Callback() {

                @Override
                public void onClick() {
                  mParseErrorDialog.dismiss();
                  // Sends the frame from the last comparison for manual review.
                  applyArtificialVerify(mVerifyFrame);
                }
              })
              .build();
    }
    mParseErrorDialog.setCancelable(false);
    mParseErrorDialog.show();
  }

  private void showVerifyErrorDialog() {
    checkDismiss(mVerifyErrorDialog);
    if (mVerifyErrorDialog == null) {
      mVerifyErrorDialog =
          ZDialog.newOrangeStandardBuilder(this)
              .title(R.string.face_capture_failed_dialog_title)
              .content(R.string.ai_face_verify_normal_error_tip)
              .negativeText(R.string.cancel)
              .positiveText(R.string.ai_verify_again)
              .onNegative(new ZDialog.Callback() {

                @Override
                public void onClick() {
                  mVerifyErrorDialog.dismiss();
                  setResult(Activity.RESULT_CANCELED);
                  finish();
                }
              })
              .onPositive(new ZDialog.Callback() {

                @Override
                public void onClick() {
                  mVerifyErrorDialog.dismiss();
                  startDetector();
                }
              })
              .build();
    }
    mVerifyErrorDialog.setCancelable(false);
    mVerifyErrorDialog.show();
  }

  /**
   * The caller receives the outcome in onActivityResult under requestCode.
   */
  public static void start(Activity activity, String id, String name, int requestCode, int verifyFrom, String idCardPath) {
    Intent intent = new Intent(activity, FaceCaptureVerifyActivity.class);
    intent.putExtra(KEY_ID, id);
    intent.putExtra(KEY_NAME, name);
    intent.putExtra(KEY_ID_CARD_PATH, idCardPath);
    intent.putExtra(AIMobileVerifyActivity.KEY_VERIFY_FROM, verifyFrom);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  public void detectSuccess(PaFaceDetectFrame paFaceDetectFrame) {
    // super.detectSuccess is not called; every detected frame goes straight to comparison.
    handleCapture(paFaceDetectFrame);
  }

  @Override
  public List<Integer> getDetectorMode() {
    // Two modes are requested here, where the login activity requests only 2010.
    ArrayList<Integer> detectModes = new ArrayList<Integer>();
    detectModes.add(2010);
    detectModes.add(2000);
    return detectModes;
  }

  @Override
  public void initViews() {
    super.initViews();

    mTitleText = (TextView) findViewById(R.id.title_content);
    // dismissGuide clears this title once capturing begins.
    mTitleText.setText(getString(R.string.face_capture_title));

    Button button = (Button) findViewById(R.id.start_capture_button);
    button.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Preview starts before the layout swap, and detection starts after it.
        startPreview();
        dismissGuide();
        startDetector();
      }
    });
    // Intent data is loaded after the views, so it is ready before the guide button can start a
    // comparison.
    initData();
  }

  @Override
  public void onActivityResume() {
    // While the guide is visible, capturing starts from its button instead.
    if (mGuideLayout.getVisibility() != View.VISIBLE) {
      startPreview();
      startDetector();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Each cached dialog that is still showing is dismissed when the activity is destroyed.
    checkDismiss(mArtificialDialog);
    checkDismiss(mInfoErrorDialog);
    checkDismiss(mParseErrorDialog);
    checkDismiss(mVerifyErrorDialog);
    checkDismiss(mVerifySuccessDialog);
  }
}
