/*
 * Logs a user in by face. When the base detector reports a face, the frame is compressed to a
 * base64 image on an io thread and sent, with the stored phone number, as a face-login request. A
 * successful login saves the returned info through the host bridge and finishes with result 110;
 * any failure shows a retry/exit dialog. One timer is armed each time detection starts; if it
 * fires it stops detection and shows that dialog. The timer is cancelled after a detected face, on
 * pause, on destroy and before the exit dialog first appears.
 */
package com.pingan.course.module.ai.face.activity;

import android.view.View;
import android.widget.Toast;

import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.base.bridge.BridgeFactory;
import com.pingan.base.module.http.api.learlogin.LoginWithFace;
import com.pingan.base.module.http.api.learlogin.LoginZhiNiao;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.course.module.ai.face.utils.FaceBitmapUtil;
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
import java.util.Timer;
import java.util.TimerTask;

public class FaceCaptureLoginActivity extends FaceCaptureActivity {

  /**
   * Milliseconds: 10 * 1000 = 10000, so the failure dialog appears ten seconds after detection
   * starts unless killTimer runs first.
   */
  public static final int VERIFY_TIMEOUT = 10 * 1000;

  /**
   * Null while no timeout is pending. killTimer cancels and clears it, so the next bgTimer builds
   * a new Timer, because a cancelled java.util.Timer rejects new tasks.
   */
  public Timer mTimer = null;
  /**
   * Built lazily on the first failure and reused for every later one.
   */
  public ZDialog mCaptureFailedDialog;

  @Override
  public void detectSuccess(PaFaceDetectFrame paFaceDetectFrame) {
    super.detectSuccess(paFaceDetectFrame);

    handleLogin(paFaceDetectFrame);

    // Cancelling here stops the timeout from stopping detection and showing the failure dialog
    // while the upload is still running.
    killTimer();
  }

  @Override
  public List<Integer> getDetectorMode() {
    ArrayList<Integer> detectModes = new ArrayList<>();
    detectModes.add(2010);
    return detectModes;
  }

  @Override
  public void initViews() {
    super.initViews();

    // The guide is hidden, so the login flow goes straight to the capture view.
    mGuideLayout.setVisibility(View.GONE);
  }

  @Override
  public void onActivityResume() {
    // Starts capturing on resume with no guide step; startDetector also arms the timeout.
    startPreview();
    startDetector();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    killTimer();
  }

  @Override
  public void onPause() {
    super.onPause();

    killTimer();
  }

  @Override
  public void showExitDialog() {
    // The timer is cancelled only when the exit dialog exists and is not yet showing, so the
    // countdown cannot open the failure dialog behind it.
    if (mExitDialog != null && !mExitDialog.isShowing()) {
      killTimer();
    }
    super.showExitDialog();
  }

  @Override
  public void startDetector() {
    super.startDetector();

    // Every detection start arms a fresh timeout.
    bgTimer();
  }

  // Stops detecting and offers a retry when no face is accepted within VERIFY_TIMEOUT.
  private void bgTimer() {
    // An existing Timer is reused; scheduling again adds a second pending task rather than
    // replacing the first.
    if (mTimer == null) {
      mTimer = new Timer();
    }

    mTimer.schedule(new TimerTask() {

      @Override
      public void run() {
        // TimerTask runs on the Timer's own background thread, so the dialog and logging are
        // posted to the UI thread.
        stopDetector();

        runOnUiThread(new Runnable() {

          @Override
          public void run() {
            showCaptureFailedDialog();
            collectLog();
          }
        });
      }
    }, VERIFY_TIMEOUT);
  }

  private void dismissCaptureFailedDialog() {
    if (mCaptureFailedDialog != null) {
      mCaptureFailedDialog.dismiss();
    }
  }

  private void handleLogin(PaFaceDetectFrame paFaceDetectFrame) {
    showWaveAnim();

    // Encoding runs on the io scheduler and the result is delivered on the main thread, so
    // uploadImage and showError run on the UI thread; 30 * 1024L = 30720 is the size argument
    // passed to frameToBase64.
    Observable.just(paFaceDetectFrame).subscribeOn(Schedulers.io()).flatMap(new Function<PaFaceDetectFrame, ObservableSource<String>>() {

      @Override
      public ObservableSource<String> apply(PaFaceDetectFrame frame) throws Exception {
        return Observable.just(FaceBitmapUtil.frameToBase64(frame, 30 * 1024L));
      }
    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {

      @Override
      public void accept(String image) throws Exception {
        uploadImage(image);
      }
    }, new Consumer<Throwable>() {

      @Override
      public void accept(Throwable throwable) throws Exception {
        // An encoding failure takes the same path as a network error: retry dialog, toast and log.
        showError(throwable);
      }
    });
  }

  /**
   * Can be called repeatedly; it does nothing when no timer is pending.
   */
  private void killTimer() {
    if (mTimer != null) {
      mTimer.cancel();
      mTimer = null;
    }
  }

  public void showCaptureFailedDialog() {
    if (mCaptureFailedDialog == null) {
      mCaptureFailedDialog =
          ZDialog.newOrangeStandardBuilder(this)
              .title(R.string.face_capture_failed_dialog_title)
              .content(R.string.face_capture_failed_dialog_content)
              .negativeText(R.string.face_capture_failed_dialog_exit_login)
              .positiveText(R.string.face_capture_failed_dialog_retry)
              .onNegative(new ZDialog.Callback() {

                @Override
                public void onClick() {
                  // Result 112 marks a user-chosen exit, distinct from 110 on a successful login.
                  setResult(112);
                  finish();
                }

              })
              .onPositive(new ZDialog.Callback() {

                @Override
                public void onClick() {
                  dismissCaptureFailedDialog();
                  // Retry closes the dialog and restarts detection.
                  restartDetector();
                }
              })
              .build();
    }
    if (!mCaptureFailedDialog.isShowing()) {
      mCaptureFailedDialog.show();
    }

    mCaptureFailedDialog.show();
  }

  private void showError(Throwable throwable) {
    stopWaveAnim();
    showCaptureFailedDialog();

    ToastN.show(this, throwable.getMessage(), Toast.LENGTH_SHORT);

    ZNLog.e(TAG, String.format("login failed : %s", throwable.toString()));
  }

  private void uploadImage(final String base64Image) {
    ZNApiSubscriber<GenericResp<LoginZhiNiao.Entity>> subscriber =
        new ZNApiSubscriber<GenericResp<LoginZhiNiao.Entity>>() {

          @Override
          public void onError(Throwable t) {
            showError(t);
            collectLog();
          }

          @Override
          public void onNext(GenericResp<LoginZhiNiao.Entity> genericResp) {
            // A failed response and a rejected login both lead to the same retry dialog; the wave
            // animation is stopped after every branch.
            if (genericResp.isSuccess()) {
              if (genericResp.getBody().isLoginSuccess()) {
                // Login info is saved through the host bridge before the activity finishes with
                // result 110.
                BridgeFactory.getInstance().getHostBridge().saveLoginInfo(genericResp.getBody());
                setResult(110);
                finish();
              } else {
                showCaptureFailedDialog();
              }
            } else {
              showCaptureFailedDialog();
            }
            stopWaveAnim();
          }
        };
    ZNApiExecutor.execute(new LoginWithFace(LoginBusiness.getInstance().getTel(), base64Image).build(),
        subscriber, this);
  }
}
