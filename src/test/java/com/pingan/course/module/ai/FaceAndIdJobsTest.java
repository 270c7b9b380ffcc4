/*
 * Drives the component's ID-card and face-capture screens under Robolectric against the local
 * backend server, using card pictures and camera frames drawn in the JVM from one test face image.
 * Each test builds a screen, taps its views and polls for results with waitFor from
 * ComponentTestBase. It reads the started intent back from the shadow and builds the next screen
 * from it. Before a face screen is built, frontCamera registers a camera. showFace then drives
 * that screen's surface and preview callbacks, with faceFrame and withFace drawing the pictures
 * those callbacks and the card result consume.
 */
package com.pingan.course.module.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pingan.base.util.ImgHelperTemplate;
import com.pingan.zhiniao.ui.WebImageCache;
import com.pingan.course.module.ai.face.activity.FaceCaptureCheckActivity;
import com.pingan.course.module.ai.face.activity.FaceCaptureLoginActivity;
import com.pingan.course.module.ai.face.activity.FaceCaptureVerifyActivity;
import com.pingan.course.module.ai.mobile.AIMobileVerifyActivity;
import com.pingan.course.module.practicepartner.R;
import com.pingan.ComponentTestBase;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Face and ID jobs of the component against the backend stand-in; the face SDK is a stand-in. */
public class FaceAndIdJobsTest extends ComponentTestBase {

    /**
     * Runs before every test, so every screen starts with read and write storage granted; the
     * camera permission is granted only inside the tests that need it, which the no-camera test
     * relies on.
     */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void idCardEntryChecksTheNumberBeforeTheFaceCheck() throws Exception {
        signInComponent(); // the real-name check of a signed-in user
        // setup() runs create, start and resume, so the views and the select helper are bound
        // before the first tap.
        IDCardActivity activity = Robolectric.buildActivity(IDCardActivity.class).setup().get();
        // Tapping select_pic only starts the picture selection; the selected picture is handed in
        // below through mSelectHelper rather than through a real picker.
        tap(activity.findViewById(R.id.select_pic));
        // the picture the crop screen leaves, handed back as the crop screen's result: a card with its holder's photo
        java.awt.image.BufferedImage card = withFace(new java.awt.image.BufferedImage(480, 300, java.awt.image.BufferedImage.TYPE_INT_RGB),
                java.awt.Color.WHITE, 200, 10, 280);
        // Writes the JPEG to the file the screen reads after a crop, so the result callback below
        // finds a picture there; the face is 280 pixels square at x 200, y 10, which lies inside
        // the 480x300 card (200 + 280 = 480, 10 + 280 = 290).
        javax.imageio.ImageIO.write(card, "jpg", WebImageCache.getHeadImgFile(activity));
        // The data intent is null: the helper gets only the crop request code and RESULT_OK, and
        // the picture comes from the file written above.
        activity.mSelectHelper.onFragmentResult(ImgHelperTemplate.IMAGE_CROP, Activity.RESULT_OK, null);
        // mIdCardInfo is set after the card picture is processed off the test thread, so it is
        // polled rather than asserted at once.
        assertTrue(waitFor(() -> activity.mIdCardInfo != null));
        // The name and number fields show only once card info is in, which is why this follows the
        // wait.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.input_group).getVisibility());

        ((EditText) activity.findViewById(R.id.name_et)).setText("Zhang San");
        ((EditText) activity.findViewById(R.id.num_et)).setText("1101051949");
        // check_iv is ticked before the first next tap; the sleep after it keeps that next tap
        // outside the screen's click window.
        tap(activity.findViewById(R.id.check_iv));
        Thread.sleep(600); // the screen ignores taps closer than 500 ms
        tap(activity.findViewById(R.id.next_btn));
        // The ten-character number is refused by the screen itself: the error layout shows and
        // nothing is launched.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_card_error_layout).getVisibility());
        // getNextStartedActivity also takes the intent off the shadow's queue, so the call after
        // the second tap sees only that launch.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.num_et)).setText("11010519491231002X");
        Thread.sleep(600);
        tap(activity.findViewById(R.id.next_btn));
        Intent face = shadowOf(activity).getNextStartedActivity();
        // The face screen gets the entered number under KEY_ID and the card photo's address under
        // KEY_ID_CARD_PATH.
        assertEquals(FaceCaptureVerifyActivity.class.getName(), face.getComponent().getClassName());
        assertEquals("11010519491231002X", face.getStringExtra(FaceCaptureVerifyActivity.KEY_ID));
        // the card photo goes on by the address the server keeps it at, under the stand-in's own base
        String photo = face.getStringExtra(FaceCaptureVerifyActivity.KEY_ID_CARD_PATH);
        // The address is rooted at the server's base URL, so the face screen can fetch the photo
        // over HTTP; the message shows the address on failure.
        assertTrue(photo, photo.startsWith(stubserver.BackendServer.getBaseUrl() + "/files/"));
        assertTrue(new java.net.URL(photo).openStream().read() != -1); // served there (a file kept nowhere answers 404)

        // the face check: the face in the camera goes up with the card's photo, and the server's answer code is read. Robolectric's
        // (legacy) YuvImage makes a plain picture of the frame, with no face in it: the check says the face could not be read
        // and offers a manual review (not the generic error the app shows for an answer without its code)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registered before the face screen is built, because building it runs its setup, which
        // looks for the camera.
        frontCamera();
        FaceCaptureVerifyActivity verify = Robolectric.buildActivity(FaceCaptureVerifyActivity.class, face).setup().get();
        tap(verify.findViewById(R.id.start_capture_button));
        showFace(verify);
        // The upload and its answer arrive asynchronously, so the parse error dialog is polled
        // for.
        assertTrue(waitFor(() -> verify.mParseErrorDialog != null && verify.mParseErrorDialog.isShowing()));
        // A null mVerifyErrorDialog shows that the generic error branch never ran.
        assertNull(verify.mVerifyErrorDialog);
    }

    @Test
    public void faceCaptureWithoutTheCameraClosesWithItsMessage() throws Exception {
        // No camera permission is granted in this test, since @Before grants storage only, so each
        // of the three face screens takes its permission-failure path.
        for (Class<? extends Activity> screen : new Class[]{FaceCaptureCheckActivity.class, FaceCaptureLoginActivity.class, FaceCaptureVerifyActivity.class}) {
            // Waiting past one second means this screen's toast is not suppressed, so
            // getTextOfLatestToast reads the one from this iteration.
            Thread.sleep(1100); // the app shows one toast a second
            // An empty intent is enough: the screen closes on the permission check before it reads
            // any extra.
            Activity activity = Robolectric.buildActivity(screen, new Intent()).setup().get();
            // The screen is already finishing when setup returns, and the toast text is read from
            // the app's own string resource.
            assertTrue(activity.isFinishing());
            assertEquals(activity.getString(R.string.permission_camera_get_fail), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void faceCheckOpensTheFrontCameraAsksForAFaceAndPassesWithOneInTheFrame() throws Exception {
        signInComponent();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        frontCamera();
        // as the robot card's face check dialog opens it before a supervised course practice
        Intent intent = new Intent().putExtra(AIMobileVerifyActivity.KEY_VERIFY_FROM, FaceCaptureCheckActivity.VERIFY_FROM_COURSE);
        FaceCaptureCheckActivity activity = Robolectric.buildActivity(FaceCaptureCheckActivity.class, intent).setup().get();
        // The condition is already true, so this returns on its first check; its result is not
        // asserted.
        waitFor(() -> true);
        tap(activity.findViewById(R.id.start_capture_button));
        showFace(activity);
        // the server keeps the picture as alice's face: the check succeeds and the course goes on
        assertTrue(waitFor(() -> activity.mVerifySuccessDialog != null && activity.mVerifySuccessDialog.isShowing()));
        // The success dialog's right button reads the continue-course text because the intent says
        // the check comes from a course.
        TextView goOn = activity.mVerifySuccessDialog.findViewById(R.id.right_btn);
        assertEquals(activity.getString(R.string.ai_real_name_continue_course), goOn.getText().toString());
        tap(goOn);
        // Tapping it sets RESULT_OK and finishes, which is how the caller learns the course may go
        // on.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /**
     * Under Robolectric no cameras exist until one is added; this registers index 0 as
     * front-facing so the face screens find a front camera.
     */
    private static void frontCamera() {
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
    }

    /** The front camera, started by the tap on start, sees no face, then one: the face frame goes up to the server. */
    private static void showFace(com.pingan.course.module.ai.face.activity.FaceCaptureActivity activity) throws Exception {
        // cmaeraCanUse must already be true after the start tap; otherwise no camera is opened and
        // the field read below would find none.
        assertTrue(activity.cmaeraCanUse);
        // the surface becomes ready as the system reports it: the preview starts on it
        for (android.view.SurfaceHolder.Callback callback : shadowOf(activity.mSurfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(activity.mSurfaceView.getHolder());
        }
        // mCamera is private to the surface view's class and read by reflection; getDeclaredField
        // looks only at that exact class, so the field must be declared there.
        java.lang.reflect.Field opened = activity.mSurfaceView.getClass().getDeclaredField("mCamera");
        opened.setAccessible(true);
        android.hardware.Camera camera = (android.hardware.Camera) opened.get(activity.mSurfaceView);
        assertTrue(shadowOf(camera).isPreviewing());
        // Each frame is 640 * 480 * 3 / 2 = 460800 bytes, the NV21 size (a full luma plane plus
        // half as much interleaved chroma); sixteen blank frames are fifteen skipped plus one
        // checked, which yields the tip below.
        for (int frame = 0; frame < 16; frame++) { // the first 15 frames are skipped
            shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        }
        // The exact English text is compared, so this depends on the default string resources.
        assertEquals("Keep your face inside the frame", activity.mTipsText.getText().toString());
        assertNull(activity.mWaveImageTop.getAnimation());
        shadowOf(camera).invokePreviewCallback(faceFrame());
        // The wave animation starting is the visible sign that the face frame was accepted and
        // sent.
        assertNotNull(activity.mWaveImageTop.getAnimation()); // the check passed: the face frame goes up to the server
    }

    /** A 640x480 NV21 frame: the test picture's luma in the middle, gray around it, no colour. */
    private static byte[] faceFrame() throws Exception {
        // The face is 480 pixels square at x 80, y 0 on a 640x480 gray ground: 80 + 480 + 80 =
        // 640, so it is centred and fills the height.
        java.awt.image.BufferedImage frame = withFace(new java.awt.image.BufferedImage(640, 480, java.awt.image.BufferedImage.TYPE_BYTE_GRAY),
                java.awt.Color.GRAY, 80, 0, 480);
        // A TYPE_BYTE_GRAY raster is one byte per pixel, row by row: 307200 bytes, exactly the
        // NV21 luma plane; copyOf pads it with zeros to the full 460800.
        byte[] nv21 = java.util.Arrays.copyOf(((java.awt.image.DataBufferByte) frame.getRaster().getDataBuffer()).getData(), 640 * 480 * 3 / 2);
        // The chroma bytes from 307200 to the end are set to 128, the neutral value, so the frame
        // has no colour; left at zero they would tint it.
        java.util.Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 128);
        return nv21;
    }

    /** The picture on a plain ground with the test face (size x size) drawn at x, y. */
    private static java.awt.image.BufferedImage withFace(java.awt.image.BufferedImage picture, java.awt.Color ground, int x, int y, int size) throws Exception {
        java.awt.Graphics2D g = picture.createGraphics();
        g.setColor(ground);
        // The whole picture is filled first, so everything outside the face has the ground colour.
        g.fillRect(0, 0, picture.getWidth(), picture.getHeight());
        // The resource is read on every call and scaled to size x size by drawImage.
        g.drawImage(javax.imageio.ImageIO.read(FaceAndIdJobsTest.class.getResource("/face/astronaut.jpg")), x, y, size, size, null);
        g.dispose();
        return picture;
    }
}
