/*
 * Drives the practice component end to end and prints each screen's texts. The order of steps in
 * start() matters. The backend starts once per class. Sign-in comes before the feature refresh.
 * The downloader service's binder is registered before ZnDownloader is initialised. Components,
 * storage figures and permissions are all set before PracticeActivity opens. Rows of its list are
 * then tapped one by one until an intent for RobotCardActivity appears. The card is built from
 * that intent and its start button tapped, and the run waits for the button to leave its download
 * label. main runs the class through JUnitCore and exits with its result.
 */
package com.pingan;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.pingan.base.ZNApplication;
import com.pingan.base.module.http.api.learlogin.LoginZhiNiao;
import com.pingan.common.core.download.ZnDownloader;
import com.pingan.common.core.download.liulishuo.LiuLiShuoDownloaderStrategy;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.component.Components;
import com.pingan.component.MicroExpressionComponent;
import com.pingan.component.ZNComponent;
import com.pingan.course.module.auth.AuthController;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.PracticeActivity;
import com.pingan.course.module.practicepartner.activity.RobotCardActivity;
import com.pingan.jar.utils.common.LoginBusiness;
import com.pingan.jar.utils.common.LoginItem;
import com.sylefen.saas_reconfiguration.AppTestBase;
import com.sylefen.saas_reconfiguration.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import app.http.callbacks.ApiUrls;
import stubserver.BackendServer;

/**
 * The AI-practice component's start (README): the host's part, which the host app (not here) does, and no more. It
 * sets the component up on the application (ZNApplication.init), points HttpCore at the backend stand-in, signs in
 * through the component's own sign-in call (LoginZhiNiao, kept by LoginBusiness), asks for the switched-on features
 * (AuthController.refresh), hands in a downloader (the
 * component's own LiuLiShuoDownloaderStrategy on the served FileDownloader, whose service Android would bind),
 * registers the host's components (Components), opens PracticeActivity and prints its texts; then opens the robot
 * card, taps "Download resources" and prints the card once its resources are on the phone.
 * Not a test (its name is outside surefire's patterns): mvn -q test-compile exec:java -Dstart.class=com.pingan.StartPractice
 */
@RunWith(RobolectricTestRunner.class)
public class StartPractice {

    /**
     * Base URL of the backend, shared by the whole class and set once in startBackend.
     */
    static String backend;

    @BeforeClass
    public static void startBackend() {
        // Starts the backend and also points the app's own API URLs at it.
        backend = BackendServer.start();
        ApiUrls.useBackend(backend);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ZNApplication.init(app);
        HttpCore.setBaseUrl(backend);
        // Blocks until the component's login answers, then keeps its sid and phone as the login
        // screens do.
        LoginZhiNiao.Entity login = new LoginZhiNiao("alice", "alice123").build().blockingFirst().getBody();
        LoginItem item = LoginBusiness.getInstance().getLoginItem();
        item.setsId(login.sid);
        item.setTel(login.mobilePhone);
        LoginBusiness.getInstance().saveLoginItem(item);
        AuthController.getInstance().refresh(); // after its sign-in the host asks which features are switched on

        // the downloader, and its service as Android binds it (the library's manifest declares it)
        FileDownloadService.SeparateProcessService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        // Bind requests for this component name now receive the service's binder in the same
        // process.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        // The download strategy is set before init, so the initialised downloader uses it.
        ZnDownloader.getInstance().setDownload(new LiuLiShuoDownloaderStrategy());
        ZnDownloader.getInstance().init(app, false);
        // Each component interface is registered with its EMPTY value and an implementation named
        // by class name.
        Components.register(ZNComponent.class, ZNComponent.EMPTY, "com.pingan.zhiniao.ZNComponentImpl");
        Components.register(MicroExpressionComponent.class, MicroExpressionComponent.EMPTY,
                "com.pingan.module.microexpression.MicroExpressionComponentImpl");
        // the phone's storage: 512 MB free where the app keeps its files
        org.robolectric.shadows.ShadowStatFs.registerStats(app.getFilesDir(), 262144, 131072, 131072);
        // Storage and audio permissions are granted up front, so the screens find them already
        // held.
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO);

        PracticeActivity practice = Robolectric.buildActivity(PracticeActivity.class).setup().get();
        ListView list = practice.findViewById(R.id.listview);
        // The result is not asserted; the run goes on and prints whatever the list shows.
        AppTestBase.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 4);
        print(practice.getWindow().getDecorView(), "Screen: " + PracticeActivity.class.getName());

        // the list's exercise that opens a robot card, its row tapped as a finger does
        Intent next = null;
        // Starts at the first row after the headers and stops at the first tap that starts
        // RobotCardActivity or when the rows run out; intents for other screens are read off and
        // passed over.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() && (next == null || !RobotCardActivity.class.getName().equals(next.getComponent().getClassName())); i++) {
            com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn.tapRow(list, i);
            next = Shadows.shadowOf(practice).getNextStartedActivity();
        }
        // The card is built from the captured intent, so it receives the extras the tapped row
        // gave it.
        RobotCardActivity card = Robolectric.buildActivity(RobotCardActivity.class, next).setup().get();
        View start = card.findViewById(R.id.btn_robot_start);
        // Waits until the start button is visible and shows the download label.
        AppTestBase.waitFor(() -> start.isShown() && texts(start).contains(card.getString(R.string.robot_download_resource_btn)));
        print(card.getWindow().getDecorView(), "Screen: " + RobotCardActivity.class.getName());
        AppTestBase.tap(start);
        // the downloader's news reaches the screen in timed posts: the clock moves on as on a phone
        AppTestBase.waitInTime(java.time.Duration.ofMillis(100), 200,
                () -> start.isShown() && !texts(start).contains(card.getString(R.string.robot_download_resource_btn)));
        print(card.getWindow().getDecorView(), "After Download resources:");
    }

    /**
     * Collects every text under the view and joins them one per line.
     */
    static String texts(View view) {
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(view, texts);
        return String.join("\n", texts);
    }

    static void print(View screen, String title) {
        System.out.println(title);
        // Each text goes on its own line, indented by two spaces under the title.
        for (String text : texts(screen).split("\n")) {
            System.out.println("  " + text);
        }
    }

    /**
     * Runs the class with JUnitCore, prints each failure's stack trace and exits with 0 on
     * success, 1 otherwise.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartPractice.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
